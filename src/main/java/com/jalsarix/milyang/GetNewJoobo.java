/*
 * Finds the newest content folder in the app's external data folder and records it in static
 * fields that other screens read, such as GetNewJoobo.mostRecentDate in their book and quiz paths.
 * It lists that folder's entries, drops "files" and "cache", sorts the other names in reverse
 * string order and takes the first. A display label built from that name goes into mostRecentName.
 * Splash then starts and this activity finishes.
 */
package com.jalsarix.milyang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class GetNewJoobo extends AppCompatActivity {

    TextView text;

    String Save_Path;
    static String mostRecentDate;
    static String mostRecentName;
    private ProgressBar pDialog;
    static ArrayList<String> names = new ArrayList<String>();
    static ArrayList<String> dates = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The static lists are replaced on every creation, so nothing carries over from an earlier
        // launch.
        dates = new ArrayList<String>();
        names = new ArrayList<String>();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        pDialog = (ProgressBar) findViewById(R.id.progress_bar);
        text = (TextView) findViewById(R.id.text);


        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang";
        }

        // An entry named "null" would sort above every digit name in reverse order and be taken as
        // newest, so it is deleted first. With no card this path itself becomes "null/null".
        File file = new File(Save_Path + "/null");
        if (file.exists()) {
            file.delete();
        }
        ArrayList<File> arrayListFiles;
        ArrayList<String> fileNums = new ArrayList<String>();
        File[] listOfFiles = Save_Path == null ? null : new File(Save_Path).listFiles();

        File fileFolder = new File(Save_Path + File.separator + "files");
        File fileFolder2 = new File(Save_Path + File.separator + "cache");

        // With no card or no folder there is nothing stored.
        arrayListFiles = new ArrayList<File>(Arrays.asList(listOfFiles == null ? new File[0] : listOfFiles));
        // File.equals compares paths, and the listed children have exactly these paths, so both
        // folders are removed. Left in, "files" and "cache" would outrank digit names.
        arrayListFiles.remove(fileFolder);
        arrayListFiles.remove(fileFolder2);

        for(int i = 0; i < arrayListFiles.size(); i++) {
            fileNums.add(arrayListFiles.get(i).getName());
        }

        // date-named folders sorted newest first
        // Reverse string order equals newest-first only while names have fixed width with digits
        // from most to least significant.
        Collections.sort(fileNums, new Descending());

        // With nothing stored, mostRecentDate stays unset and the main screen opens with no pages.
        if (!fileNums.isEmpty()) {
            mostRecentDate = fileNums.get(0);
            // Names are read as yyyyMMdd, so characters 4-5 are the month and 6-7 the day. A name
            // shorter than eight characters throws here.
            String month = mostRecentDate.substring(4,6);
            String date = mostRecentDate.substring(6,8);
            mostRecentName = month+"월 "+date+"일 주보";
        }


        Intent i = new Intent(this, Splash.class);
        startActivity(i);
        finish();

    }

    class Descending implements Comparator<String>  {
        @Override
        public int compare(String o1, String o2) {
            return o2.compareTo(o1);
        }
    }

}
