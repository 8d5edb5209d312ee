/*
 * Shows up to 30 title/body pairs read from two '#'-separated text files on external storage.
 * onCreateView inflates the layout and fills three parallel lists (row containers, title views,
 * body views) in which index i always means the i-th row. It then starts ReadFile2, which reads
 * title.txt and text.txt from a "news2" folder under a directory named by
 * GetNewJoobo.mostRecentDate and stores the split entries in titleList and textList. On the UI
 * thread the task shows one container and title per title entry and one body per text entry,
 * pairing them only by position. The lists must be filled before the task is started.
 */
package com.jalsarix.milyang;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Holds view lookups and file results as instance fields, so the background task and the UI
 * callback can share them through the enclosing fragment.
 */
public class TextMenu2 extends Fragment {

    /**
     * Root of the inflated layout, kept so the view lists can be filled from it; onViewCreated's
     * parameter of the same name shadows this field.
     */
    private View view;
    /**
     * Written by the background task and read on the UI thread. It stays null if title.txt cannot
     * be opened or read, and nothing clears it before a new read.
     */
    String[] titleList;
    /**
     * Filled only after title.txt was read successfully, so if text.txt fails, titles can appear
     * while this stays null and no body text is shown.
     */
    String[] textList;
    Bitmap myBitmap;
    /**
     * These three lists are parallel: position i in each refers to the same row, and each holds
     * exactly 30 entries after onCreateView.
     */
    ArrayList<TextView> titleTextViews;
    ArrayList<TextView> textViews;
    ArrayList<RelativeLayout> relativeLayouts;

    String Save_Path;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tab_offer, container, false);



        titleTextViews = new ArrayList<>();

        // findViewById returns null for an id missing from tab_offer. A null stored here would
        // only fail later, with a NullPointerException in onPostExecute when that slot gets text.
        TextView title1 =  (TextView) view.findViewById(R.id.title1);
        TextView title2 =  (TextView) view.findViewById(R.id.title2);
        TextView title3 =  (TextView) view.findViewById(R.id.title3);
        TextView title4 =  (TextView) view.findViewById(R.id.title4);
        TextView title5 =  (TextView) view.findViewById(R.id.title5);
        TextView title6 =  (TextView) view.findViewById(R.id.title6);
        TextView title7 =  (TextView) view.findViewById(R.id.title7);
        TextView title8 =  (TextView) view.findViewById(R.id.title8);
        TextView title9 =  (TextView) view.findViewById(R.id.title9);
        TextView title10 =  (TextView) view.findViewById(R.id.title10);
        TextView title11 =  (TextView) view.findViewById(R.id.title11);
        TextView title12 =  (TextView) view.findViewById(R.id.title12);
        TextView title13 =  (TextView) view.findViewById(R.id.title13);
        TextView title14 =  (TextView) view.findViewById(R.id.title14);
        TextView title15 =  (TextView) view.findViewById(R.id.title15);
        TextView title16 =  (TextView) view.findViewById(R.id.title16);
        TextView title17 =  (TextView) view.findViewById(R.id.title17);
        TextView title18 =  (TextView) view.findViewById(R.id.title18);
        TextView title19 =  (TextView) view.findViewById(R.id.title19);
        TextView title20 =  (TextView) view.findViewById(R.id.title20);
        TextView title21 =  (TextView) view.findViewById(R.id.title21);
        TextView title22 =  (TextView) view.findViewById(R.id.title22);
        TextView title23 =  (TextView) view.findViewById(R.id.title23);
        TextView title24 =  (TextView) view.findViewById(R.id.title24);
        TextView title25 =  (TextView) view.findViewById(R.id.title25);
        TextView title26 =  (TextView) view.findViewById(R.id.title26);
        TextView title27 =  (TextView) view.findViewById(R.id.title27);
        TextView title28 =  (TextView) view.findViewById(R.id.title28);
        TextView title29 =  (TextView) view.findViewById(R.id.title29);
        TextView title30 =  (TextView) view.findViewById(R.id.title30);



        // The order of these adds sets the index that the file entries map to: title entry 0 goes
        // to title1, entry 29 to title30.
        titleTextViews.add(title1);
        titleTextViews.add(title2);
        titleTextViews.add(title3);
        titleTextViews.add(title4);
        titleTextViews.add(title5);
        titleTextViews.add(title6);
        titleTextViews.add(title7);
        titleTextViews.add(title8);
        titleTextViews.add(title9);
        titleTextViews.add(title10);
        titleTextViews.add(title11);
        titleTextViews.add(title12);
        titleTextViews.add(title13);
        titleTextViews.add(title14);
        titleTextViews.add(title15);
        titleTextViews.add(title16);
        titleTextViews.add(title17);
        titleTextViews.add(title18);
        titleTextViews.add(title19);
        titleTextViews.add(title20);
        titleTextViews.add(title21);
        titleTextViews.add(title22);
        titleTextViews.add(title23);
        titleTextViews.add(title24);
        titleTextViews.add(title25);
        titleTextViews.add(title26);
        titleTextViews.add(title27);
        titleTextViews.add(title28);
        titleTextViews.add(title29);
        titleTextViews.add(title30);

        textViews = new ArrayList<>();


        // The cast throws ClassCastException if a layout view is not a CharacterWrapTextView.
        // Since only TextView methods are called on them, the views are stored as plain TextView.
        TextView text1 =  (CharacterWrapTextView) view.findViewById(R.id.text1);
        TextView text2 =  (CharacterWrapTextView) view.findViewById(R.id.text2);
        TextView text3 =  (CharacterWrapTextView) view.findViewById(R.id.text3);
        TextView text4 =  (CharacterWrapTextView) view.findViewById(R.id.text4);
        TextView text5 =  (CharacterWrapTextView) view.findViewById(R.id.text5);
        TextView text6 =  (CharacterWrapTextView) view.findViewById(R.id.text6);
        TextView text7 =  (CharacterWrapTextView) view.findViewById(R.id.text7);
        TextView text8 =  (CharacterWrapTextView) view.findViewById(R.id.text8);
        TextView text9 =  (CharacterWrapTextView) view.findViewById(R.id.text9);
        TextView text10 =  (CharacterWrapTextView) view.findViewById(R.id.text10);
        TextView text11 =  (CharacterWrapTextView) view.findViewById(R.id.text11);
        TextView text12 =  (CharacterWrapTextView) view.findViewById(R.id.text12);
        TextView text13 =  (CharacterWrapTextView) view.findViewById(R.id.text13);
        TextView text14 =  (CharacterWrapTextView) view.findViewById(R.id.text14);
        TextView text15 =  (CharacterWrapTextView) view.findViewById(R.id.text15);
        TextView text16 =  (CharacterWrapTextView) view.findViewById(R.id.text16);
        TextView text17 =  (CharacterWrapTextView) view.findViewById(R.id.text17);
        TextView text18 =  (CharacterWrapTextView) view.findViewById(R.id.text18);
        TextView text19 =  (CharacterWrapTextView) view.findViewById(R.id.text19);
        TextView text20 =  (CharacterWrapTextView) view.findViewById(R.id.text20);
        TextView text21 =  (CharacterWrapTextView) view.findViewById(R.id.text21);
        TextView text22 =  (CharacterWrapTextView) view.findViewById(R.id.text22);
        TextView text23 =  (CharacterWrapTextView) view.findViewById(R.id.text23);
        TextView text24 =  (CharacterWrapTextView) view.findViewById(R.id.text24);
        TextView text25 =  (CharacterWrapTextView) view.findViewById(R.id.text25);
        TextView text26 =  (CharacterWrapTextView) view.findViewById(R.id.text26);
        TextView text27 =  (CharacterWrapTextView) view.findViewById(R.id.text27);
        TextView text28 =  (CharacterWrapTextView) view.findViewById(R.id.text28);
        TextView text29 =  (CharacterWrapTextView) view.findViewById(R.id.text29);
        TextView text30 =  (CharacterWrapTextView) view.findViewById(R.id.text30);

        textViews.add(text1);
        textViews.add(text2);
        textViews.add(text3);
        textViews.add(text4);
        textViews.add(text5);
        textViews.add(text6);
        textViews.add(text7);
        textViews.add(text8);
        textViews.add(text9);
        textViews.add(text10);
        textViews.add(text11);
        textViews.add(text12);
        textViews.add(text13);
        textViews.add(text14);
        textViews.add(text15);
        textViews.add(text16);
        textViews.add(text17);
        textViews.add(text18);
        textViews.add(text19);
        textViews.add(text20);
        textViews.add(text21);
        textViews.add(text22);
        textViews.add(text23);
        textViews.add(text24);
        textViews.add(text25);
        textViews.add(text26);
        textViews.add(text27);
        textViews.add(text28);
        textViews.add(text29);
        textViews.add(text30);

        // The containers are looked up by ordinal-word ids, so index 0 is firstTitle and index 29
        // is thirtythTitle, matching title1 and title30.
        relativeLayouts = new ArrayList<>();
        RelativeLayout r1 =(RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout r2 =  (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout r3=  (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout r4=  (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout r5=  (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout r6=  (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout r7=  (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout r8=  (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout r9=  (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout r10=  (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout r11=  (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout r12=  (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout r13=  (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout r14=  (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout r15=  (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout r16=  (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout r17=  (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout r18=  (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout r19=  (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout r20=  (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout r21=  (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout r22=  (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout r23=  (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout r24=  (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout r25=  (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout r26=  (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout r27=  (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout r28=  (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout r29=  (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout r30=  (RelativeLayout) view.findViewById(R.id.thirtythTitle);


        relativeLayouts.add(r1);
        relativeLayouts.add(r2);
        relativeLayouts.add(r3);
        relativeLayouts.add(r4);
        relativeLayouts.add(r5);
        relativeLayouts.add(r6);
        relativeLayouts.add(r7);
        relativeLayouts.add(r8);
        relativeLayouts.add(r9);
        relativeLayouts.add(r10);
        relativeLayouts.add(r11);
        relativeLayouts.add(r12);
        relativeLayouts.add(r13);
        relativeLayouts.add(r14);
        relativeLayouts.add(r15);
        relativeLayouts.add(r16);
        relativeLayouts.add(r17);
        relativeLayouts.add(r18);
        relativeLayouts.add(r19);
        relativeLayouts.add(r20);
        relativeLayouts.add(r21);
        relativeLayouts.add(r22);
        relativeLayouts.add(r23);
        relativeLayouts.add(r24);
        relativeLayouts.add(r25);
        relativeLayouts.add(r26);
        relativeLayouts.add(r27);
        relativeLayouts.add(r28);
        relativeLayouts.add(r29);
        relativeLayouts.add(r30);


        // Must run after all three lists are filled, since onPostExecute indexes into them. A new
        // task is started each time the view is created, and each one reads both files again.
        new ReadFile2().execute();

        return view;
    }

    /**
     * The String params and the Integer result are not used to carry data. Results pass through
     * the fragment's titleList and textList fields, which this inner class reaches through its
     * reference to the fragment.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            // Does nothing beyond the base call, so no progress UI is shown before reading.
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Never changed, so the task always reports 0, even when reading fails.
            Integer result = 0;
            try {
                /** Reading the '#'-separated title and text files **/
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"Android"
                        + File.separator+"data"+File.separator+"com.jalsarix.milyang"
                        + File.separator+GetNewJoobo.mostRecentDate+File.separator+"news2"+File.separator+"title"+".txt";

                // If title.txt is missing, this throws FileNotFoundException, which the
                // IOException handler catches. Neither list is then assigned and text.txt is not
                // attempted.
                FileInputStream fis = new FileInputStream(path);
                // No charset is given, so the platform default decoding is used.
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp;
                String content="";
                // readLine strips line terminators and the lines are joined with nothing between
                // them, so line breaks in the file disappear and only '#' separates entries. For
                // example, "A\nB#C" becomes "AB#C", which splits to ["A B"-less "AB", "C"].
                while ((temp = bufferReader.readLine()) != null)
                    content += temp;
                // Closing the BufferedReader also closes the wrapped stream. If readLine throws
                // first, this close is skipped.
                bufferReader.close();

                // All U+FEFF byte-order marks are removed before splitting. split drops trailing
                // empty strings, so "A#B#" gives ["A","B"], but a leading "#A" keeps an empty
                // first entry. Empty content gives [""], which still makes slot 0 visible with a
                // blank title.
                titleList = content.replace("\uFEFF","").split("#");

                path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"Android"
                        + File.separator+"data"+File.separator+"com.jalsarix.milyang"
                        + File.separator+GetNewJoobo.mostRecentDate+File.separator+"news2"+File.separator+"text"+".txt";

                // Same path shape, with text.txt in place of title.txt. A failure here leaves
                // titleList already set for this run.
                fis = new FileInputStream(path);
                bufferReader = new BufferedReader(new InputStreamReader(fis));

                content="";
                while ((temp = bufferReader.readLine()) != null)
                    content += temp;
                bufferReader.close();

                // Split the same way as the titles. '$' inside an entry is kept here and turned
                // into a line break only when displayed.
                textList = content.replace("\uFEFF","").split("#");



            } catch (IOException e) {
            }

            // Reached both after success and after a caught IOException, so onPostExecute runs
            // either way and relies on the null checks.
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // This runs on the UI thread after doInBackground. Only 30 slots exist, so entries
            // past the 30th are not shown.
            int counter = 0;

            // A null list means title.txt was never read, and no rows are touched.
            if (titleList != null) {
                for (String c : titleList) {
                    // Only the container for slot i is made visible here. The body text view is
                    // shown separately in the second loop, so a title without a matching text
                    // entry shows just its heading.
                    // Entries past the layout's rows are not shown.
                    if (counter == relativeLayouts.size()) break;
                    // Only switches rows to VISIBLE and never hides them, so rows shown by an
                    // earlier, longer read stay visible after a shorter one.
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // trim removes whitespace around each entry, so "  Notice " shows as "Notice".
                    titleTextViews.get(counter).setText(c.trim());
                    counter++;
                }
            }

            // Reset so text entry i goes to the same row index as title entry i; the files are
            // matched by position only, not by any key.
            counter = 0;

            // Checked separately from titleList, because text.txt can fail after title.txt
            // succeeded.
            if (textList != null) {
                for (String c : textList) {
                    // Entries past the layout's rows are not shown.
                    if (counter == textViews.size()) break;
                    // The body view is made visible independently of its container. If that
                    // container sits inside a row that was never shown, it may stay hidden.
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // '$' acts as a line break marker, and trim runs after the replace. For
                    // example, "Line1$Line2$" becomes "Line1\nLine2\n", which trims to
                    // "Line1\nLine2".
                    textViews.get(counter).setText(c.replace("$","\n").trim());
                    counter++;
                }
            }


        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only forwards to the base class; all setup happens in onCreateView.
        super.onViewCreated(view, savedInstanceState);

    }

}
