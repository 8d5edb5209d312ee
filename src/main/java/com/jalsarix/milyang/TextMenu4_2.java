/*
 * Shows up to thirty news items in a fragment, reading their titles and bodies from two
 * '#'-separated text files on external storage. onCreateView inflates tab_news3 and gathers the
 * title text views, body text views and row layouts into three parallel lists in a fixed 1..30
 * order. It then starts the ReadFile2 task, which reads both files on a background thread into the
 * titleList and textList fields. The task's onPostExecute runs on the UI thread and walks those
 * arrays by position to reveal and fill the matching rows, so the lists must be complete before
 * the task starts.
 */
package com.jalsarix.milyang;

import android.app.AlertDialog;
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

public class TextMenu4_2 extends Fragment {

    private View view;
    /**
     * Filled by ReadFile2 in the background and read in onPostExecute. It stays null if the file
     * cannot be read, and since it is a field it can still hold an earlier run's values when a
     * later read fails.
     */
    String[] titleList;
    String[] textList;

    /**
     * Index i in each of these three lists belongs to row i+1 of the layout, and onPostExecute
     * relies on that alignment when it fills rows by position.
     */
    ArrayList<TextView> titleTextViews;
    ArrayList<TextView> textViews;
    ArrayList<RelativeLayout> relativeLayouts;

    Bitmap myBitmap;

    File imgFile, imgFile2, imgFile22, imgFile3, imgFile33, imgFile4, imgFile44;

    AlertDialog alert;
    String Save_Path;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. All
     * setup is done in onCreateView instead.
     */
    public TextMenu4_2() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // container only supplies layout parameters.
        view = inflater.inflate(R.layout.tab_news3, container, false);

        titleTextViews = new ArrayList<TextView>();

        // findViewById returns null for an id missing from tab_news3. Such a null would be stored
        // in the list and only fail later, when onPostExecute sets text on that row.
        TextView title1 = (TextView)view.findViewById(R.id.title1);
        TextView title2 = (TextView)view.findViewById(R.id.title2);
        TextView title3 = (TextView)view.findViewById(R.id.title3);
        TextView title4 = (TextView)view.findViewById(R.id.title4);
        TextView title5 = (TextView)view.findViewById(R.id.title5);

        TextView title6 = (TextView)view.findViewById(R.id.title6);
        TextView title7 = (TextView)view.findViewById(R.id.title7);
        TextView title8 = (TextView)view.findViewById(R.id.title8);
        TextView title9 = (TextView)view.findViewById(R.id.title9);
        TextView title10 = (TextView)view.findViewById(R.id.title10);

        TextView title11 = (TextView)view.findViewById(R.id.title11);
        TextView title12 = (TextView)view.findViewById(R.id.title12);
        TextView title13 = (TextView)view.findViewById(R.id.title13);
        TextView title14 = (TextView)view.findViewById(R.id.title14);
        TextView title15 = (TextView)view.findViewById(R.id.title15);

        TextView title16 = (TextView)view.findViewById(R.id.title16);
        TextView title17 = (TextView)view.findViewById(R.id.title17);
        TextView title18 = (TextView)view.findViewById(R.id.title18);
        TextView title19 = (TextView)view.findViewById(R.id.title19);
        TextView title20 = (TextView)view.findViewById(R.id.title20);

        TextView title21 = (TextView)view.findViewById(R.id.title21);
        TextView title22 = (TextView)view.findViewById(R.id.title22);
        TextView title23 = (TextView)view.findViewById(R.id.title23);
        TextView title24 = (TextView)view.findViewById(R.id.title24);
        TextView title25 = (TextView)view.findViewById(R.id.title25);

        TextView title26 = (TextView)view.findViewById(R.id.title26);
        TextView title27 = (TextView)view.findViewById(R.id.title27);
        TextView title28 = (TextView)view.findViewById(R.id.title28);
        TextView title29 = (TextView)view.findViewById(R.id.title29);
        TextView title30 = (TextView)view.findViewById(R.id.title30);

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

        textViews = new ArrayList<TextView>();

        // Each body view is cast to CharacterWrapTextView, so a layout element of another type
        // throws ClassCastException here, even though the list only keeps the TextView type.
        TextView text1 = (CharacterWrapTextView)view.findViewById(R.id.text1);
        TextView text2 = (CharacterWrapTextView)view.findViewById(R.id.text2);
        TextView text3 = (CharacterWrapTextView)view.findViewById(R.id.text3);
        TextView text4 = (CharacterWrapTextView)view.findViewById(R.id.text4);
        TextView text5 = (CharacterWrapTextView)view.findViewById(R.id.text5);

        TextView text6 = (CharacterWrapTextView)view.findViewById(R.id.text6);
        TextView text7 = (CharacterWrapTextView)view.findViewById(R.id.text7);
        TextView text8 = (CharacterWrapTextView)view.findViewById(R.id.text8);
        TextView text9 = (CharacterWrapTextView)view.findViewById(R.id.text9);
        TextView text10 = (CharacterWrapTextView)view.findViewById(R.id.text10);

        TextView text11 = (CharacterWrapTextView)view.findViewById(R.id.text11);
        TextView text12 = (CharacterWrapTextView)view.findViewById(R.id.text12);
        TextView text13 = (CharacterWrapTextView)view.findViewById(R.id.text13);
        TextView text14 = (CharacterWrapTextView)view.findViewById(R.id.text14);
        TextView text15 = (CharacterWrapTextView)view.findViewById(R.id.text15);

        TextView text16 = (CharacterWrapTextView)view.findViewById(R.id.text16);
        TextView text17 = (CharacterWrapTextView)view.findViewById(R.id.text17);
        TextView text18 = (CharacterWrapTextView)view.findViewById(R.id.text18);
        TextView text19 = (CharacterWrapTextView)view.findViewById(R.id.text19);
        TextView text20 = (CharacterWrapTextView)view.findViewById(R.id.text20);

        TextView text21 = (CharacterWrapTextView)view.findViewById(R.id.text21);
        TextView text22 = (CharacterWrapTextView)view.findViewById(R.id.text22);
        TextView text23 = (CharacterWrapTextView)view.findViewById(R.id.text23);
        TextView text24 = (CharacterWrapTextView)view.findViewById(R.id.text24);
        TextView text25 = (CharacterWrapTextView)view.findViewById(R.id.text25);

        TextView text26 = (CharacterWrapTextView)view.findViewById(R.id.text26);
        TextView text27 = (CharacterWrapTextView)view.findViewById(R.id.text27);
        TextView text28 = (CharacterWrapTextView)view.findViewById(R.id.text28);
        TextView text29 = (CharacterWrapTextView)view.findViewById(R.id.text29);
        TextView text30 = (CharacterWrapTextView)view.findViewById(R.id.text30);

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

        relativeLayouts = new ArrayList<RelativeLayout>();

        // These are the containers whose visibility the title loop in onPostExecute switches on,
        // one per title. Ids are matched to indices by the order of the add calls below, not by
        // their names.
        RelativeLayout r1 = (RelativeLayout)view.findViewById(R.id.firstTitle);
        RelativeLayout r2 = (RelativeLayout)view.findViewById(R.id.secondTitle);
        RelativeLayout r3 = (RelativeLayout)view.findViewById(R.id.thirdTitle);
        RelativeLayout r4 = (RelativeLayout)view.findViewById(R.id.fourthTitle);
        RelativeLayout r5 = (RelativeLayout)view.findViewById(R.id.fifthTitle);

        RelativeLayout r6 = (RelativeLayout)view.findViewById(R.id.sixthTitle);
        RelativeLayout r7 = (RelativeLayout)view.findViewById(R.id.seventhTitle);
        RelativeLayout r8 = (RelativeLayout)view.findViewById(R.id.eighthTitle);
        RelativeLayout r9 = (RelativeLayout)view.findViewById(R.id.ninethTitle);
        RelativeLayout r10 = (RelativeLayout)view.findViewById(R.id.tenthTitle);

        RelativeLayout r11 = (RelativeLayout)view.findViewById(R.id.eleventhTitle);
        RelativeLayout r12 = (RelativeLayout)view.findViewById(R.id.twelvethTitle);
        RelativeLayout r13 = (RelativeLayout)view.findViewById(R.id.thirteenthTitle);
        RelativeLayout r14 = (RelativeLayout)view.findViewById(R.id.fourteenthTitle);
        RelativeLayout r15 = (RelativeLayout)view.findViewById(R.id.fifteenthTitle);

        RelativeLayout r16 = (RelativeLayout)view.findViewById(R.id.sixteenthTitle);
        RelativeLayout r17 = (RelativeLayout)view.findViewById(R.id.seventeenthTitle);
        RelativeLayout r18 = (RelativeLayout)view.findViewById(R.id.eighteenthTitle);
        RelativeLayout r19 = (RelativeLayout)view.findViewById(R.id.nineteenthTitle);
        RelativeLayout r20 = (RelativeLayout)view.findViewById(R.id.twentythTitle);

        RelativeLayout r21 = (RelativeLayout)view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout r22 = (RelativeLayout)view.findViewById(R.id.twentysecondTitle);
        RelativeLayout r23= (RelativeLayout)view.findViewById(R.id.twentythirdTitle);
        RelativeLayout r24 = (RelativeLayout)view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout r25 = (RelativeLayout)view.findViewById(R.id.twentyfifthTitle);

        RelativeLayout r26 = (RelativeLayout)view.findViewById(R.id.twentysixthTitle);
        RelativeLayout r27 = (RelativeLayout)view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout r28 = (RelativeLayout)view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout r29 = (RelativeLayout)view.findViewById(R.id.twentyninethTitle);
        RelativeLayout r30 = (RelativeLayout)view.findViewById(R.id.thirtythTitle);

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

        // Started only after all three lists are complete, because onPostExecute reads them. The
        // task hands its output back through the titleList and textList fields, not through its
        // result.
        new ReadFile2().execute();

        return view;
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * A non-static inner class, so it can write the fragment's titleList and textList fields
     * directly. Its Integer result carries no information.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        /**
         * Nothing needs preparing on the UI thread before the read starts.
         */
        protected void onPreExecute() {

        }

        /**
         * Runs off the UI thread. Both reads share one try block, so if title.txt is missing or
         * fails, text.txt is never attempted. Any IOException is swallowed, and onPostExecute then
         * shows only what the fields allow.
         */
        protected Integer doInBackground(String... params) {

            Integer result = 0;
            FileInputStream fis;
            try {
                // The path is <external
                // storage>/Android/data/com.jalsarix.milyang/<mostRecentDate>/news4/title.txt. It is
                // built the same way as path2 below, differing only in the file name.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        +  File.separator + "Android"
                        +  File.separator + "data"
                        +  File.separator + "com.jalsarix.milyang"
                        +  File.separator + GetNewJoobo2.mostRecentDate
                        +  File.separator + "news4"
                        +  File.separator + "title.txt";
                // If GetNewJoobo2.mostRecentDate is null, string concatenation puts the word null
                // into the path, and the open fails into the catch below. That field therefore has
                // to be set before this task runs.
                fis = new FileInputStream(path);

                BufferedReader bufferReader = new BufferedReader(
                        new InputStreamReader(fis));
                String temp;
                String content = "";

                // readLine strips line terminators and the lines are joined with nothing between
                // them. For example, lines "A#B" and "C" become "A#BC", so entries must be
                // separated by '#' rather than by newlines.
                while ((temp = bufferReader.readLine()) != null) {
                    content += temp;
                }
                // Closing the buffered reader also closes the wrapped InputStreamReader and
                // FileInputStream.
                bufferReader.close();

                // Titles are separated by '#'; the BOM is stripped first
                titleList = content.replace("\uFEFF","").split("#");

                // The body file sits in the same folder as the title file, and is reached only if
                // title.txt was read without error.
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath()
                        +  File.separator + "Android"
                        +  File.separator + "data"
                        +  File.separator + "com.jalsarix.milyang"
                        +  File.separator + GetNewJoobo2.mostRecentDate
                        +  File.separator + "news4"
                        +  File.separator + "text.txt";

                FileInputStream fis2 = new FileInputStream(path2);

                BufferedReader bufferReader2 = new BufferedReader(
                        new InputStreamReader(fis2));
                String temp2;
                String content2 = "";

                while ((temp2 = bufferReader2.readLine()) != null) {
                    content2 += temp2;
                }
                bufferReader2.close();

                // Parsed the same way as the titles. String.split drops trailing empty strings, so
                // "A#B#" yields two entries. An empty file yields one empty entry and a leading
                // '#' yields an empty first entry, and each such empty entry still reveals a row.
                textList = content2.replace("\uFEFF","").split("#");

            } catch (IOException ignored) {
            }

            // Always 0 here; onPostExecute ignores it and reads the fields instead.
            return result;
        }

        /**
         * Runs on the UI thread after doInBackground, so the views can be touched here. Titles and
         * bodies are matched only by position. If text.txt has fewer entries than title.txt, the
         * later rows get a title while their body view keeps whatever the layout set.
         */
        protected void onPostExecute(Integer result) {
            // A shared row index, used first for titles and then for bodies.
            int counter = 0;
            if (titleList != null) {
                // The i-th title goes to the i-th row and layout, so every list must keep the
                // 1..30 order built in onCreateView.
                for(String s : titleList)
                {
                    // Rows are made visible only for as many entries as the file holds; the rest
                    // keep the visibility set in tab_news3.
                    // Entries past the layout's rows are not shown.
                    if (counter == relativeLayouts.size()) break;
                    // For example, with titleList ["A","B","C"], rows 1 to 3 become visible with
                    // titles "A", "B" and "C", while rows 4 to 30 are not touched.
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // trim removes spaces around the separators, so "A # B" gives the titles "A"
                    // and "B".
                    titleTextViews.get(counter).setText(s.trim());
                    counter++;
                }
            }

            // Reset so that bodies start again at row 1, no matter how many titles were placed.
            counter = 0;
            if (textList != null) {
                // '$' marks a line break in the text file
                for(String text : textList)
                {
                    // Entries past the layout's rows are not shown.
                    if (counter == textViews.size()) break;
                    // Only the body view's own visibility changes here; the row layout around it
                    // is made visible only by the title loop above.
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // Because readLine removed the file's own line breaks, '$' is the only way to
                    // get a break, so "Line1$Line2 " becomes "Line1\nLine2". The replacement
                    // happens before trim, so a '$' at either end turns into a newline that trim
                    // then removes.
                    textViews.get(counter).setText(text.replace("$", "\n").trim());
                    counter++;
                }
            }
        }

    }


}
