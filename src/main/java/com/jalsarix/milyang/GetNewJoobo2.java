package com.jalsarix.milyang;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Start-up step of church 2: lists its bulletins from its server (the stored ones when the server can't
 * be reached), takes the newest stored one of them as the current bulletin, then opens MainActivity2.
 * With nothing stored, mostRecentDate stays unset.
 */
public class GetNewJoobo2 extends AppCompatActivity {

    static final String LIST_URL = "https://bulletin.example/app/curl/list.txt";

    static String mostRecentDate;
    static String mostRecentName;
    static ArrayList<String> names = new ArrayList<String>();
    static ArrayList<String> dates = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new ListTask().execute();
    }

    class ListTask extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            return Splash.listDates(LIST_URL);
        }

        @Override
        protected void onPostExecute(ArrayList<String> listed) {
            dates = listed;
            names = Splash.namesOf(listed);
            for (int i = 0; i < dates.size(); i++) {
                if (new File(Splash.basePath(), dates.get(i)).exists()) {
                    mostRecentDate = dates.get(i);
                    mostRecentName = names.get(i);
                    break;
                }
            }
            startActivity(new Intent(GetNewJoobo2.this, MainActivity2.class));
            finish();
        }
    }
}
