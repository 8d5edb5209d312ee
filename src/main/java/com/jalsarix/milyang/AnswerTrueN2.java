/*
 * Records a correct answer and returns to ShowTest2. The right-answer sound plays at 500 ms. At
 * 1000 ms a one-byte marker file named after number minus one is written into a quiz folder, and
 * ShowTest2 then opens with counter raised by one. The folder comes from external storage, the
 * package's data directory and the static GetNewJoobo2.mostRecentDate, which must already be set
 * when this screen starts. The number, mp49 and name extras are forwarded as received.
 */
package com.jalsarix.milyang;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AnswerTrueN2 extends Activity {

    Button button;
    TextView textview;
    int true_sound;
    String mp49;
    String Save_Path;
    /**
     * Static: shared by all instances and kept after this screen is gone.
     */
    static String previousNumber;
    String name;
    int counter;
    String number;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //For Hiding Title
        setContentView(R.layout.answertrue);

        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        mp49 = intent.getStringExtra("mp49");
        name = intent.getStringExtra("name");
        String counterString = intent.getStringExtra("counter");
        counter = Integer.parseInt(counterString);
        // number and counter must both be integer strings; number "8" yields previousNumber "7"
        // and so the file 7.aaa.
        int number1 = Integer.parseInt(number) - 1;
        previousNumber = String.valueOf(number1);
        final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        true_sound = soundPool.load(this, R.raw.ddd, 1);
        /*****True Sound****************************/
        //To delay sounds
        Handler mHandler2 = new Handler();
        mHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                soundPool.play(true_sound, 1, 1, 0, 0, 1);
            }
        }, 500);

        // The path is built only while external storage is mounted.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"
                    + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "quiz";

        }

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                File savefile = new File(Save_Path + "/" + previousNumber+".aaa");
                FileOutputStream fos = null;
                // If the file cannot be opened, the error is printed and the code still goes on to
                // ShowTest2.
                try {
                    fos = new FileOutputStream(savefile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (fos != null) {
                    try {
                        // Writes one zero byte; opening the stream truncates any earlier file, so
                        // the result is always a one-byte file.
                        fos.write(0);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(AnswerTrueN2.this, ShowTest2.class);

                intent.putExtra("number",number);
                intent.putExtra("mp49",mp49);
                intent.putExtra("name",name);
                intent.putExtra("counter", String.valueOf(counter + 1));

                startActivity(intent);
                finish();
            }
        }, 1000);
    }

}
