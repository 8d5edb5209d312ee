/*
 * Shows up to 30 title-and-text rows whose content comes from two '#'-separated files on external
 * storage. onCreateView inflates the layout and gathers the title views, text views and row
 * containers into three lists, where index i means row i+1 in each list. It then starts ReadFile2,
 * which reads title.txt and text.txt from a folder named by GetNewJoobo2.mostRecentDate and stores
 * the split segments in titleList and textList. Back on the UI thread, the task's onPostExecute
 * copies segment i into row i. The three lists must be filled before the task starts, because
 * onPostExecute indexes them.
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

public class TextMenu2_2 extends Fragment {
    private View view;
    Bitmap myBitmap;
    /**
     * Title views in row order; the position in this list decides which segment of title.txt a
     * view receives.
     */
    ArrayList<TextView> titleTextViews;
    /**
     * Body views in row order, paired by position with segments of text.txt.
     */
    ArrayList<TextView> textViews;
    /**
     * Row containers, paired by position with titleTextViews; a container is made visible when its
     * title segment exists.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    /**
     * Written by ReadFile2 on its worker thread and read in onPostExecute; stays null if reading
     * fails before the split.
     */
    String[] textList;
    String[] titleList;
    String Save_Path;

    /**
     * Builds the fixed set of 30 rows by looking up each view id, then starts the file read; the
     * view is returned before the files are loaded, so rows show their layout defaults until
     * onPostExecute runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.tab_offer, container, false);

        //Title
        titleTextViews = new ArrayList<TextView>();
        TextView title1 = (TextView) view.findViewById(R.id.title1);
        TextView title2 = (TextView) view.findViewById(R.id.title2);
        TextView title3 = (TextView) view.findViewById(R.id.title3);
        TextView title4 = (TextView) view.findViewById(R.id.title4);
        TextView title5 = (TextView) view.findViewById(R.id.title5);
        TextView title6 = (TextView) view.findViewById(R.id.title6);
        TextView title7 = (TextView) view.findViewById(R.id.title7);
        TextView title8 = (TextView) view.findViewById(R.id.title8);
        TextView title9 = (TextView) view.findViewById(R.id.title9);
        TextView title10 = (TextView) view.findViewById(R.id.title10);
        TextView title11 = (TextView) view.findViewById(R.id.title11);
        TextView title12 = (TextView) view.findViewById(R.id.title12);
        TextView title13 = (TextView) view.findViewById(R.id.title13);
        TextView title14 = (TextView) view.findViewById(R.id.title14);
        TextView title15 = (TextView) view.findViewById(R.id.title15);
        TextView title16 = (TextView) view.findViewById(R.id.title16);
        TextView title17 = (TextView) view.findViewById(R.id.title17);
        TextView title18 = (TextView) view.findViewById(R.id.title18);
        TextView title19 = (TextView) view.findViewById(R.id.title19);
        TextView title20 = (TextView) view.findViewById(R.id.title20);
        TextView title21 = (TextView) view.findViewById(R.id.title21);
        TextView title22 = (TextView) view.findViewById(R.id.title22);
        TextView title23 = (TextView) view.findViewById(R.id.title23);
        TextView title24 = (TextView) view.findViewById(R.id.title24);
        TextView title25 = (TextView) view.findViewById(R.id.title25);
        TextView title26 = (TextView) view.findViewById(R.id.title26);
        TextView title27 = (TextView) view.findViewById(R.id.title27);
        TextView title28 = (TextView) view.findViewById(R.id.title28);
        TextView title29 = (TextView) view.findViewById(R.id.title29);
        TextView title30 = (TextView) view.findViewById(R.id.title30);

        // The order of these adds is the mapping from title.txt segments to views: segment 0 goes
        // to title1, segment 29 to title30.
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


        //Text
        textViews = new ArrayList<TextView>();
        // The casts require these ids to be CharacterWrapTextView in R.layout.tab_offer; any other
        // view type there throws ClassCastException here.
        final CharacterWrapTextView text1 = (CharacterWrapTextView) view.findViewById(R.id.text1);
        final CharacterWrapTextView text2 = (CharacterWrapTextView) view.findViewById(R.id.text2);
        final CharacterWrapTextView text3 = (CharacterWrapTextView) view.findViewById(R.id.text3);
        final CharacterWrapTextView text4 = (CharacterWrapTextView) view.findViewById(R.id.text4);
        final CharacterWrapTextView text5 = (CharacterWrapTextView) view.findViewById(R.id.text5);
        final CharacterWrapTextView text6 = (CharacterWrapTextView) view.findViewById(R.id.text6);
        final CharacterWrapTextView text7 = (CharacterWrapTextView) view.findViewById(R.id.text7);
        final CharacterWrapTextView text8 = (CharacterWrapTextView) view.findViewById(R.id.text8);
        final CharacterWrapTextView text9 = (CharacterWrapTextView) view.findViewById(R.id.text9);
        final CharacterWrapTextView text10 = (CharacterWrapTextView) view.findViewById(R.id.text10);
        final CharacterWrapTextView text11 = (CharacterWrapTextView) view.findViewById(R.id.text11);
        final CharacterWrapTextView text12 = (CharacterWrapTextView) view.findViewById(R.id.text12);
        final CharacterWrapTextView text13 = (CharacterWrapTextView) view.findViewById(R.id.text13);
        final CharacterWrapTextView text14 = (CharacterWrapTextView) view.findViewById(R.id.text14);
        final CharacterWrapTextView text15 = (CharacterWrapTextView) view.findViewById(R.id.text15);
        final CharacterWrapTextView text16 = (CharacterWrapTextView) view.findViewById(R.id.text16);
        final CharacterWrapTextView text17 = (CharacterWrapTextView) view.findViewById(R.id.text17);
        final CharacterWrapTextView text18 = (CharacterWrapTextView) view.findViewById(R.id.text18);
        final CharacterWrapTextView text19 = (CharacterWrapTextView) view.findViewById(R.id.text19);
        final CharacterWrapTextView text20 = (CharacterWrapTextView) view.findViewById(R.id.text20);
        final CharacterWrapTextView text21 = (CharacterWrapTextView) view.findViewById(R.id.text21);
        final CharacterWrapTextView text22 = (CharacterWrapTextView) view.findViewById(R.id.text22);
        final CharacterWrapTextView text23 = (CharacterWrapTextView) view.findViewById(R.id.text23);
        final CharacterWrapTextView text24 = (CharacterWrapTextView) view.findViewById(R.id.text24);
        final CharacterWrapTextView text25 = (CharacterWrapTextView) view.findViewById(R.id.text25);
        final CharacterWrapTextView text26 = (CharacterWrapTextView) view.findViewById(R.id.text26);
        final CharacterWrapTextView text27 = (CharacterWrapTextView) view.findViewById(R.id.text27);
        final CharacterWrapTextView text28 = (CharacterWrapTextView) view.findViewById(R.id.text28);
        final CharacterWrapTextView text29 = (CharacterWrapTextView) view.findViewById(R.id.text29);
        final CharacterWrapTextView text30 = (CharacterWrapTextView) view.findViewById(R.id.text30);

        // Stored as plain TextView, since onPostExecute only calls setVisibility and setText.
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

        //Relative Layout
        relativeLayouts = new ArrayList<RelativeLayout>();
        // The container ids use ordinal names, so row n is looked up by its spelled-out ordinal
        // (for example, twentythTitle is row 20).
        RelativeLayout r1 = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout r2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout r3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout r4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout r5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout r6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout r7 = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout r8 = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout r9 = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout r10 = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout r11 = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout r12 = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout r13 = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout r14 = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout r15 = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout r16 = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout r17 = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout r18 = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout r19 = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout r20 = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout r21 = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout r22 = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout r23 = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout r24 = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout r25 = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout r26 = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout r27 = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout r28 = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout r29 = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout r30 = (RelativeLayout) view.findViewById(R.id.thirtythTitle);

        // Added in row order so that index i lines up with titleTextViews index i.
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

        // Started only after all three lists are filled, because onPostExecute indexes them; a new
        // task runs each time the view is created.
        new ReadFile2().execute();

        return view;
    }

    /**
     * Adds nothing beyond the superclass call; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * An inner class, so it can assign the fragment's titleList and textList and reach its view
     * lists; the String arguments are not read.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... arg0) {

            // Stays 0 on every path; onPostExecute does not look at it.
            Integer result = 0;


            try {
                // Resolves to <external
                // storage>/Android/data/com.jalsarix.milyang/<mostRecentDate>/news2/title.txt.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news2" + File.separator + "title.txt";
                // Read title.txt from external storage
                FileInputStream fis = new FileInputStream(path);
                // No charset is given, so the platform default decodes the file.
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp = "";
                String content = "";
                // readLine strips line terminators and the lines are joined with nothing between
                // them, so line breaks in the file do not survive. For example, "A#\nB#" becomes
                // "A#B#", which is why '#' rather than newlines separates entries.
                while ((temp = bufferReader.readLine()) != null) {
                    content += temp;
                }
                bufferReader.close();

                content = content + "";
                // Removes every U+FEFF byte-order mark, which a default decoder keeps as a
                // character; without this the first title would start with an invisible character.
                content = content.replace("\ufeff", "");
                // split treats "#" as a regex and drops trailing empty strings: "A#B#" gives
                // ["A","B"], an empty file gives [""] (one empty title), and a leading '#' gives
                // an empty first entry.
                titleList = content.split("#");

                //Read text.txt
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news2" + File.separator + "text.txt";
                // Same steps as for title.txt. If title.txt is missing, its exception skips this
                // read too and both arrays stay null. If only this file fails, titleList is set
                // and textList is not.
                FileInputStream fis2 = new FileInputStream(path2);
                BufferedReader bufferReader2 = new BufferedReader(new InputStreamReader(fis2));
                String temp2 = "";
                String content2 = "";
                while ((temp2 = bufferReader2.readLine()) != null) {
                    content2 += temp2;
                }
                bufferReader2.close();

                content2 = content2 + "";
                content2 = content2.replace("\ufeff", "");
                // Title and text segment counts are not checked against each other; pairing is by
                // position only.
                textList = content2.split("#");

            } catch (IOException e) {

            }


            // Any IOException above lands in the empty catch, so a read failure shows up only as
            // null arrays in onPostExecute.
            return result;
        }


        /**
         * Runs on the UI thread after doInBackground, so the view updates here are made on the
         * thread that owns the views.
         */
        protected void onPostExecute(Integer result) {

            int counter = 0;
            // Null means title.txt could not be read, and no row is changed.
            if (titleList != null) {
                for(String title : titleList){
                    // Rows beyond the number of segments are left as the layout defines them.
                    // Entries past the layout's rows are not shown.
                    if (counter == relativeLayouts.size()) break;
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // Surrounding whitespace is dropped, so "  Notice " is shown as "Notice".
                    titleTextViews.get(counter).setText(title.trim());
                    counter++;
                }
            }

            // The count restarts at row 0, because text segments are placed independently of how
            // many titles were found.
            counter = 0;
            if (textList != null) {
                for(String text : textList){
                    // Entries past the layout's rows are not shown.
                    if (counter == textViews.size()) break;
                    // The body view is made visible on its own, separately from its row container
                    // in relativeLayouts.
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // '$' marks a line break, since real newlines were lost while reading. For
                    // example, "one$two$" becomes "one\ntwo\n", and trim then removes the trailing
                    // newline.
                    textViews.get(counter).setText(text.replace("$","\n").trim());
                    counter++;
                }
            }

        }

    }

}
