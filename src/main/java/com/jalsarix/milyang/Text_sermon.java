/*
 * Shows a sermon screen. sermon/title.txt, in the date folder named by GetNewJoobo.mostRecentDate,
 * sets the toolbar title, and sermon/text.txt fills the text view. Both reads share one try block,
 * so if title.txt fails, the toolbar and body stay unset and only the error is logged.
 */
package com.jalsarix.milyang;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Text_sermon extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text2);
        try
        {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator+ GetNewJoobo.mostRecentDate+ File.separator + "sermon" + File.separator + "title.txt";
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String data = "";
            String temp;
            while((temp = br.readLine()) != null) {
                // Each line gets "\n" added back, so the title keeps its line breaks.
                data += temp + "\n";
            }
            // The toolbar is installed only after the title file has been read;
            // getSupportActionBar depends on this call.
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Every line gets "\n" added, so this cuts off the final newline plus the closing '#'.
            // A one-line title "Abc#" becomes "Abc", and an empty file an empty title.
            setTitle(data.substring(0,Math.max(0, data.length()-2)));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator+ GetNewJoobo.mostRecentDate+ File.separator + "sermon" + File.separator + "text.txt";
            BufferedReader br2 = new BufferedReader(new InputStreamReader(new FileInputStream(path2)));
            data = "";
            String temp2;
            while((temp2 = br2.readLine()) != null) {
                data += temp2 + "\n";
            }
            // Every '#' is removed, and then each '$' becomes a line break: "First$Second#" shows
            // as two lines.
            String text = data.replace("#","").trim();
            TextView txt=(CharacterWrapTextView)findViewById(R.id.text);
            text = text.replace("$","\n").trim();
            txt.setText(text);

        }
        catch (IOException e) {
            Log.e("Log", e.getLocalizedMessage());

        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back and closes this screen.
        onBackPressed();
        return true;
    }
}
