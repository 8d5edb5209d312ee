/*
 * Shows a page whose toolbar title and body come from sermon/title.txt and sermon/text.txt, under
 * the folder named by GetNewJoobo2.mostRecentDate on external storage. The title is read first and
 * the toolbar installed, then the body is read, stripped of every '#', and has '$' turned into
 * line breaks before it is shown. One try covers all steps, and an IOException ends it silently,
 * so a missing title file leaves the toolbar and body unset.
 */
package com.jalsarix.milyang;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Text2_sermon extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text2);
        try {

            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android"
                    + File.separator + "data"
                    + File.separator + "com.jalsarix.milyang"
                    + File.separator + GetNewJoobo2.mostRecentDate
                    + File.separator + "sermon"
                    + File.separator + "title.txt";
            BufferedReader input_txt = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String temp;
            String mResponse = "";

                // Each line is re-terminated with "\n", so line breaks survive and the cut below
                // always finds a trailing "\n" to remove.
                while ((temp = input_txt.readLine()) != null) {
                    mResponse = mResponse + temp + "\n";
                }


            //toolbar삽입!!!!
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // getSupportActionBar below depends on this toolbar having been installed first.
            setSupportActionBar(toolbar);
            // Removes the appended "\n" plus the closing '#', for example "ABC#\n" becomes "ABC".
            // An empty file gives an empty title.
            setTitle(mResponse.substring(0,Math.max(0, mResponse.length()-2)));//text파일에서 읽어온 것.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //back button네비게이션
            getSupportActionBar().setDisplayShowHomeEnabled(true); //home 표시
            //toolbar 삽입끝!!


            //SDCARD에서 파일 읽어들이기
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android"
                    + File.separator + "data"
                    + File.separator + "com.jalsarix.milyang"
                    + File.separator + GetNewJoobo2.mostRecentDate
                    + File.separator + "sermon"
                    + File.separator + "text.txt";
            BufferedReader input2_txt = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String temp2;
            String mResponse2 = "";

                while ((temp2 = input2_txt.readLine()) != null) {
                    mResponse2 = mResponse2 + temp2 + "\n";
                }
                // '#' is stripped anywhere in the text, then '$' becomes a line break.
                // "Word$Next#\n" is shown as "Word" and "Next" on separate lines.
                String body = mResponse2.replace("#", "").trim();

            // The cast needs R.id.text to be a CharacterWrapTextView. Otherwise a
            // ClassCastException escapes the IOException handler.
            TextView txt = (CharacterWrapTextView) findViewById(R.id.text);
                txt.setText(body.replace("$", "\n").trim());


        } catch (IOException e) {
        }

    }

    /**
     * The Up arrow goes back like the back key, and returning true reports the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
