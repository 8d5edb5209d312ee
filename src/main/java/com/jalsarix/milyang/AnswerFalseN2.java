/*
 * Plays the wrong-answer sound, then returns to ShowTest2 so the quiz there can continue. Two
 * delayed posts on the main thread order the work: the sound plays after 500 ms and the hand-off
 * happens after 1000 ms. The number, mp49 and name extras are passed on unchanged, and counter is
 * passed on one higher.
 */
package com.jalsarix.milyang;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AnswerFalseN2 extends Activity {
    Button button;
    TextView textview;
    int false_sound;
    String mp49;
    String Save_Path;
    String name;
    int counter;
    String number;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //For Hiding Title
        setContentView(R.layout.answerfalse);

        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        mp49 = intent.getStringExtra("mp49");
        name = intent.getStringExtra("name");
        String counterString = intent.getStringExtra("counter");
        // A missing or non-numeric counter extra makes parseInt throw here, before any sound or
        // hand-off is scheduled.
        counter = Integer.parseInt(counterString);

        // load works in the background and a sample played before it loads stays silent; the
        // half-second delay gives it time.
        final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        false_sound = soundPool.load(this, R.raw.fff, 1);

        /*****False Sound****************************/
        //To delay sounds
        Handler mHandler2 = new Handler();
        mHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                soundPool.play(false_sound, 1, 1, 0, 0, 1);
            }
        }, 500);

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AnswerFalseN2.this, ShowTest2.class);

                intent.putExtra("number",number);
                intent.putExtra("mp49",mp49);
                intent.putExtra("name",name);
                // Counter is parsed in and written back out as a string: "3" in gives "4" out.
                intent.putExtra("counter", String.valueOf(counter + 1));

                startActivity(intent);
                // Finishing keeps this screen off the back stack behind ShowTest2.
                finish();
            }
        }, 1000);
    }
}
