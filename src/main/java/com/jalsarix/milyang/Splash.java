package com.jalsarix.milyang;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Start-up step after GetNewJoobo: lists church 1's bulletins from its server into GetNewJoobo.names and
 * dates, then opens MainActivity, with NewDialogFile over it when the newest listed bulletin is not stored.
 * Its static helpers serve the other start-up screens.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new ListTask().execute();
    }

    /** Where this church's server lists its bulletins. */
    String listUrl() {
        return ZipDown.FILE_URL + "list.txt";
    }

    /** Takes the listed dates, newest first, and opens the church's main screen. */
    void onListed(ArrayList<String> dates) {
        // The fields are replaced, not appended to, so entries from an earlier listing don't stay.
        GetNewJoobo.dates = dates;
        GetNewJoobo.names = namesOf(dates);
        // MainActivity starts first so that NewDialogFile opens over it.
        startActivity(new Intent(this, MainActivity.class));
        // Only the newest listed date is checked. An empty list opens MainActivity alone.
        if (!dates.isEmpty() && !new File(basePath(), dates.get(0)).exists()) {
            startActivity(new Intent(this, NewDialogFile.class));
        }
        finish();
    }

    class ListTask extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            // Reading runs off the main thread, and onListed then runs on the main thread.
            return listDates(listUrl());
        }

        @Override
        protected void onPostExecute(ArrayList<String> dates) {
            onListed(dates);
        }
    }

    /** The folder that holds one folder per stored bulletin. */
    static String basePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
                + File.separator + "data" + File.separator + "com.jalsarix.milyang";
    }

    /** The dates a server lists, newest first; the stored dates when it can't be read. */
    static ArrayList<String> listDates(String listUrl) {
        ArrayList<String> dates = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(listUrl).openStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Only lines of exactly eight digits count, so blank lines and other text are
                // skipped. The server's order is kept.
                if (line.trim().matches("\\d{8}")) {
                    dates.add(line.trim());
                }
            }
            reader.close();
        } catch (Exception e) {
            // Any failure, even after some lines were read, drops those lines and falls back to
            // the stored folders.
            dates = storedDates();
        }
        return dates;
    }

    /** The stored bulletin folders, newest first. */
    static ArrayList<String> storedDates() {
        ArrayList<String> dates = new ArrayList<String>();
        File[] files = new File(basePath()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && file.getName().matches("\\d{8}")) {
                    dates.add(file.getName());
                }
            }
        }
        // Eight-digit names sorted in reverse as strings put the largest first, which is the
        // newest.
        Collections.sort(dates, Collections.<String>reverseOrder());
        return dates;
    }

    /** The drawer's names of the dates, as GetNewJoobo names a bulletin. */
    static ArrayList<String> namesOf(ArrayList<String> dates) {
        ArrayList<String> names = new ArrayList<String>();
        for (String date : dates) {
            // Characters 5-6 and 7-8 become month and day, so "12345678" gives "56월 78일 주보". Every
            // entry must be at least eight characters, or substring throws.
            names.add(date.substring(4, 6) + "월 " + date.substring(6, 8) + "일 주보");
        }
        return names;
    }
}
