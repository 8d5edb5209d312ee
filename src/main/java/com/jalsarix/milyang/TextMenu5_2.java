/*
 * Shows up to 30 title and body entries read from two text files on external storage. onCreateView
 * inflates the layout and gathers its title text views, body text views and title row layouts into
 * three index-aligned lists, then starts ReadFile2. ReadFile2 reads title.txt and text.txt on a
 * background thread from a folder named by GetNewJoobo2.mostRecentDate, and splits each file on
 * '#' into titleList and textList. onPostExecute then runs on the UI thread, putting entry i into
 * slot i and making that slot visible. The view lists must be filled before the task starts,
 * because onPostExecute indexes them.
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

public class TextMenu5_2 extends Fragment {
    String Save_Path;
    /**
     * Entries of title.txt after the '#' split, and null until the first successful read. The
     * background thread sets this field and onPostExecute reads it. It outlives view recreation,
     * so a later read that throws leaves the previous entries in place.
     */
    String[] titleList;
    /**
     * Entries of text.txt after the same split. This field is not assigned if reading either file
     * throws, because the title read comes first in the same try block.
     */
    String[] textList;
    private View view;

    File imgFile;
    File imgFile2;
    File imgFile22;
    File imgFile3;
    File imgFile33;
    File imgFile4;
    File imgFile44;

    Bitmap myBitmap;
    AlertDialog alert;

    /**
     * Title text views in layout order. Index i pairs with index i of relativeLayouts, which holds
     * the row that onPostExecute makes visible for title i.
     */
    ArrayList<TextView> titleTextViews;
    /**
     * Body text views, index-aligned with the other two lists. onPostExecute sets visibility on
     * these views directly rather than on an enclosing row.
     */
    ArrayList<TextView> textViews;
    ArrayList<RelativeLayout> relativeLayouts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the view is returned so the fragment machinery
        // can attach it.
        view = inflater.inflate(R.layout.tab_news, container, false);

        // The add order below defines the slot numbering: entry 0 of title.txt goes to title1 and
        // entry 29 to title30.
        titleTextViews = new ArrayList<>();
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
        // Each body view is cast to CharacterWrapTextView, so these ids must belong to views of
        // that class or the cast throws ClassCastException. The list stores them as plain
        // TextView.
        TextView text1 = (CharacterWrapTextView) view.findViewById(R.id.text1);
        TextView text2 = (CharacterWrapTextView) view.findViewById(R.id.text2);
        TextView text3 = (CharacterWrapTextView) view.findViewById(R.id.text3);
        TextView text4 = (CharacterWrapTextView) view.findViewById(R.id.text4);
        TextView text5 = (CharacterWrapTextView) view.findViewById(R.id.text5);
        TextView text6 = (CharacterWrapTextView) view.findViewById(R.id.text6);
        TextView text7 = (CharacterWrapTextView) view.findViewById(R.id.text7);
        TextView text8 = (CharacterWrapTextView) view.findViewById(R.id.text8);
        TextView text9 = (CharacterWrapTextView) view.findViewById(R.id.text9);
        TextView text10 = (CharacterWrapTextView) view.findViewById(R.id.text10);
        TextView text11 = (CharacterWrapTextView) view.findViewById(R.id.text11);
        TextView text12 = (CharacterWrapTextView) view.findViewById(R.id.text12);
        TextView text13 = (CharacterWrapTextView) view.findViewById(R.id.text13);
        TextView text14 = (CharacterWrapTextView) view.findViewById(R.id.text14);
        TextView text15 = (CharacterWrapTextView) view.findViewById(R.id.text15);
        TextView text16 = (CharacterWrapTextView) view.findViewById(R.id.text16);
        TextView text17 = (CharacterWrapTextView) view.findViewById(R.id.text17);
        TextView text18 = (CharacterWrapTextView) view.findViewById(R.id.text18);
        TextView text19 = (CharacterWrapTextView) view.findViewById(R.id.text19);
        TextView text20 = (CharacterWrapTextView) view.findViewById(R.id.text20);
        TextView text21 = (CharacterWrapTextView) view.findViewById(R.id.text21);
        TextView text22 = (CharacterWrapTextView) view.findViewById(R.id.text22);
        TextView text23 = (CharacterWrapTextView) view.findViewById(R.id.text23);
        TextView text24 = (CharacterWrapTextView) view.findViewById(R.id.text24);
        TextView text25 = (CharacterWrapTextView) view.findViewById(R.id.text25);
        TextView text26 = (CharacterWrapTextView) view.findViewById(R.id.text26);
        TextView text27 = (CharacterWrapTextView) view.findViewById(R.id.text27);
        TextView text28 = (CharacterWrapTextView) view.findViewById(R.id.text28);
        TextView text29 = (CharacterWrapTextView) view.findViewById(R.id.text29);
        TextView text30 = (CharacterWrapTextView) view.findViewById(R.id.text30);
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

        relativeLayouts = new ArrayList<>();
        // Rows are matched by position, so firstTitle is slot 0 and thirtythTitle is slot 29,
        // lining up with title1 and title30 above.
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

        // Started last so that all three lists are complete before onPostExecute can index them.
        // Each call to onCreateView starts a new read.
        new ReadFile2().execute();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads the two files off the UI thread and hands the parsed entries to onPostExecute through
     * the fragment's titleList and textList fields rather than through its result.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(String... params) {

            Integer result = 0;
            try {

                // The folder is external
                // storage/Android/data/com.jalsarix.milyang/<mostRecentDate>/news5, where
                // mostRecentDate is the static value of GetNewJoobo2 at the moment this runs. A
                // missing folder or file makes FileInputStream throw FileNotFoundException, an
                // IOException, which skips straight to the catch.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news5" + File.separator + "title.txt";
                FileInputStream fis = new FileInputStream(path);
                // InputStreamReader without a charset decodes with the platform default charset.
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp;
                String text = "";
                // readLine strips line terminators, and the lines are concatenated with nothing
                // between them, so line breaks in the file carry no meaning and only '#' separates
                // entries. For 'A#B' on one line and 'C' on the next, text becomes 'A#BC'.
                while ((temp = bufferReader.readLine()) != null) {
                    text += temp;
                }
                bufferReader.close();
                // Entries in the file are separated by '#'
                text = text.replace("\uFEFF", "");
                // With U+FEFF removed just above, the first title does not begin with that mark.
                // split drops trailing empty strings, so 'A#B#' gives two entries and 'A##B' gives
                // three with an empty middle one. An empty file gives one empty entry.
                titleList = text.split("#");

                // Built the same way as path but ends in text.txt. It is reached only if title.txt
                // was read without an exception.
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news5" + File.separator + "text.txt";
                FileInputStream fis2 = new FileInputStream(path2);
                BufferedReader bufferReader2 = new BufferedReader(new InputStreamReader(fis2));
                String temp2;
                String text2 = "";
                while ((temp2 = bufferReader2.readLine()) != null) {
                    text2 += temp2;
                }
                bufferReader2.close();
                // Same U+FEFF removal as for the titles. A '$' inside an entry survives the split
                // and becomes a line break in onPostExecute.
                text2 = text2.replace("\uFEFF", "");
                // Title and body counts are never compared. If text.txt has more entries than
                // title.txt, extra body views become visible without matching title rows.
                textList = text2.split("#");

            } catch (IOException e) {
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Entry i of title.txt goes into slot i; entries past the 30 slots are not shown.
            // Slots past the last entry keep their layout visibility. A missing
            // title.txt leaves titleList null, and no title is shown.
            int counter = 0;
            // For 'Alpha # Beta', slots 0 and 1 get 'Alpha' and 'Beta', because trim removes the
            // spaces around the '#'.
            if (titleList != null) {
                for (String str : titleList) {
                    // Entries past the layout's rows are not shown.
                    if (counter == relativeLayouts.size()) break;
                    // Visibility is set on the row layout rather than on the title text view, so a
                    // row whose entry is empty still becomes visible with blank text.
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    titleTextViews.get(counter).setText(str.trim());
                    counter++;
                }
            }
            counter = 0;
            // Filled independently of the titles, with the counter reset to 0 just above.
            if (textList != null) {
                for (String str : textList) {
                    // Entries past the layout's rows are not shown.
                    if (counter == textViews.size()) break;
                    // The '$' replacement runs before trim, so a '$' at either end becomes a
                    // newline that trim then removes: '$Hi$' shows as 'Hi'. A '$' in the middle,
                    // as in 'Hi$there', stays as a line break between the two words.
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // '$' marks a line break inside an entry
                    textViews.get(counter).setText(str.replace("$", "\n").trim());
                    counter++;
                }
            }
        }

    }

}
