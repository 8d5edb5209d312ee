/*
 * Plays the wrong-answer sound, then hands control back to ShowTest so the quiz moves on to its
 * next step. Two delayed posts on the main thread set the order: the sound at 500 ms and the
 * hand-off at 1000 ms. The number, mp49 and name extras pass through unchanged, and counter goes
 * on raised by one.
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

public class AnswerFalseN extends Activity {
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
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric counter extra,
        // before any sound or hand-off is scheduled.
        counter = Integer.parseInt(counterString);

        // SoundPool.load returns at once and decodes in the background, and playing an unloaded
        // sample gives no sound, so the 500 ms delay below leaves time for loading.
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
                Intent intent = new Intent(AnswerFalseN.this, ShowTest.class);

                intent.putExtra("number",number);
                intent.putExtra("mp49",mp49);
                intent.putExtra("name",name);
                // Counter leaves as a string, just as it arrived: "3" comes in and "4" goes out.
                intent.putExtra("counter", String.valueOf(counter + 1));

                startActivity(intent);
                // finish drops this screen, so Back from ShowTest does not return here.
                finish();
            }
        }, 1000);
    }
}
