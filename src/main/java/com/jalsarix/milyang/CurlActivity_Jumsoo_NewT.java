/*
 * Counts the files ending in .aaa in the current bulletin's quiz folder as the right answers and
 * shows that count against the "counter" extra. Its send button passes both counts, the "mp49"
 * extra and the bulletin's folder name to AskToSend, then closes. The folder comes from date(),
 * which a subclass overrides to read another church's current bulletin.
 */
package com.jalsarix.milyang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The quiz score: the right answers (the quiz/<n>.aaa files of the bulletin) out of the questions
 * answered ("counter"); its button sends the score on through AskToSend.
 */
public class CurlActivity_Jumsoo_NewT extends AppCompatActivity {

    /** The folder name of the bulletin whose quiz was taken. */
    String date() {
        // Read on each call, so it gives GetNewJoobo.mostRecentDate as it stands when the screen
        // is built and again when the button is pressed.
        return GetNewJoobo.mostRecentDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumsoo);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final Intent intent = getIntent();
        final String counter = intent.getStringExtra("counter");
        setTitle(intent.getStringExtra("name"));

        File quiz = new File(Splash.basePath() + File.separator + date() + File.separator + "quiz");
        // list returns null when the folder is missing or can't be read. The filter keeps only
        // names ending in .aaa, so 1.aaa and 3.aaa count as two right answers.
        String[] right = quiz.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".aaa");
            }
        });
        // A missing quiz folder counts as zero right answers rather than failing.
        final String correct = String.valueOf(right == null ? 0 : right.length);

        ((TextView) findViewById(R.id.text)).setText(counter + "문제 중 " + correct + "문제를 맞혔습니다");
        ((Button) findViewById(R.id.send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(CurlActivity_Jumsoo_NewT.this, AskToSend.class);
                send.putExtra("counter", counter);
                send.putExtra("mp49", intent.getStringExtra("mp49"));
                // The counts travel as strings: counter as it came in, and the right-answer count
                // under ss46.
                send.putExtra("ss46", correct);
                send.putExtra("namee", date());
                startActivity(send);
                // Finishing closes the score screen, so going back does not return to it.
                finish();
            }
        });
    }
}
