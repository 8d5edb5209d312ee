package com.jalsarix.milyang;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

/**
 * Start-up step of church 2: lists its bulletins from its server (the stored ones when the server can't
 * be reached), takes the newest stored one of them as the current bulletin, then opens MainActivity2.
 * With nothing stored, mostRecentDate stays unset. It shows and lists as Splash does.
 */
public class GetNewJoobo2 extends Splash {

    static String mostRecentDate;
    static String mostRecentName;
    static ArrayList<String> names = new ArrayList<String>();
    static ArrayList<String> dates = new ArrayList<String>();

    @Override
    String listUrl() {
        return "https://bulletin.example/app/curl/list.txt";
    }

    @Override
    void onListed(ArrayList<String> listed) {
        // The list is stored in church 2's own fields, not in GetNewJoobo's.
        dates = listed;
        names = namesOf(listed);
        // Dates are newest first, so the first stored one found is the newest stored. Bulletins
        // that are listed but not stored are skipped.
        for (int i = 0; i < dates.size(); i++) {
            if (new File(basePath(), dates.get(i)).exists()) {
                mostRecentDate = dates.get(i);
                mostRecentName = names.get(i);
                break;
            }
        }
        startActivity(new Intent(this, MainActivity2.class));
        finish();
    }
}
