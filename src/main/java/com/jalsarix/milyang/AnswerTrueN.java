/*
 * Records a correct answer and returns to ShowTest. It plays the right-answer sound after 500 ms.
 * At 1000 ms it writes a one-byte marker file named after number minus one into a quiz folder,
 * then starts ShowTest with counter raised by one. The folder path joins external storage, the
 * package's data directory and the static GetNewJoobo.mostRecentDate, so that value must be set
 * before this screen starts. The number, mp49 and name extras are passed through unchanged.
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

public class AnswerTrueN extends Activity {

    Button button;
    TextView textview;
    int true_sound;
    String mp49;
    String Save_Path;
    /**
     * Static, so every instance shares it and it keeps its last value after the screen closes.
     */
    static String previousNumber;
    int counter;
    String name;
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
        // Both number and counter must parse as integers; the marker uses number minus one, so "5"
        // gives previousNumber "4" and the file 4.aaa.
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

        // Save_Path is assigned only when external storage reports MEDIA_MOUNTED.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"
                    + File.separator + GetNewJoobo.mostRecentDate + File.separator + "quiz";

        }

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                File savefile = new File(Save_Path + "/" + previousNumber+".aaa");
                FileOutputStream fos = null;
                // A file that cannot be opened is only logged; the hand-off to ShowTest below
                // still runs, so a failed write does not stop the quiz.
                try {
                    fos = new FileOutputStream(savefile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (fos != null) {
                    try {
                        // The content is a single zero byte; FileOutputStream truncates an
                        // existing file, so a repeated answer leaves the same one-byte file.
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

                Intent intent = new Intent(AnswerTrueN.this, ShowTest.class);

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
