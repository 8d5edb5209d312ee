/*
 * Shows up to 30 news entries, each a title row and a body text, loaded from two text files on
 * external storage. When the view is created, the fragment gathers the title views, body views and
 * row layouts into three parallel lists, so index i in each list belongs to entry i. It then
 * starts a ReadFile2 task, which reads title.txt and text.txt off the UI thread and stores their
 * '#'-separated pieces in the titleList and textList fields. When the task finishes, its UI-thread
 * step walks both arrays and fills and reveals the matching rows by index.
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

public class TextMenu5 extends Fragment {
    private View view;
    /**
     * Body views in the order text1 to text30, filled by index from textList after the files are
     * read.
     */
    ArrayList<TextView> textViews;
    /**
     * Title views title1 to title30, where index i pairs with index i of relativeLayouts; the
     * title loop checks only the layout list's size, so both lists must keep the same order and
     * length.
     */
    ArrayList<TextView> titleTextViews;
    /**
     * Row containers that are made visible as titles arrive; the title loop's upper bound comes
     * from this list's size.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    /**
     * Set by the background task from text.txt and null until a read succeeds; onPostExecute
     * checks for null before using it.
     */
    String[] textList;
    /**
     * Set by the background task from title.txt; like textList, it stays null when the read fails.
     */
    String[] titleList;
    String Save_Path;

    File imgFile;
    File imgFile2;
    File imgFile3;
    File imgFile4;
    File imgFile22;
    File imgFile33;
    File imgFile44;
    Bitmap myBitmap;
    AlertDialog alert;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout holding up to 30 title rows and body texts.
        view = inflater.inflate(R.layout.tab_news3, container, false);

        // Views are looked up one by one and added in numeric order, so list position 0 holds
        // title1 and position 29 holds title30; reordering the adds would put titles on the wrong
        // rows.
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
        // Each body view is cast to CharacterWrapTextView, so the layout must declare these ids
        // with that type or the cast throws ClassCastException; they are kept as plain TextView
        // because only setText and setVisibility are called on them.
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
        // The row ids are spelled out in words, but the adds below still run from first to
        // thirtieth, which keeps this list aligned by index with the title and body lists.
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

        // The task starts only after all three lists are filled, because onPostExecute indexes
        // into them. The view is returned at once and the text appears later, when the task
        // completes, and a new task runs each time the view is inflated.
        new ReadFile2().execute();
        return view;
    }

    /**
     * Reads both files in doInBackground, off the UI thread, and writes to the views in
     * onPostExecute, which AsyncTask runs on the UI thread; the two steps share data only through
     * the fragment's titleList and textList fields.
     */
    public class ReadFile2 extends AsyncTask<String , Void ,  Integer> {
        @Override
        protected void onPreExecute(){

        }


        @Override
        protected Integer doInBackground(String... urls) {
            Integer result = 0;
            try {

                // For example, when mostRecentDate holds a folder name D, the file is at the
                // external storage root followed by
                // /Android/data/com.jalsarix.milyang/D/news5/title.txt; the static value is read
                // when the task runs, not when it is created.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" +File.separator+ "data" +File.separator+ "com.jalsarix.milyang" +File.separator+ GetNewJoobo.mostRecentDate +File.separator+ "news5" +File.separator+ "title.txt";
                FileInputStream fis = new FileInputStream(path);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String line = "";
                String content = "";
                // readLine strips line terminators, and the loop joins the lines with nothing
                // between them, so only '#' separates entries: "A", newline, "B#C" becomes "AB#C"
                // and then the titles "AB" and "C".
                while((line = bufferReader.readLine()) != null){
                    content+=line;
                }
                bufferReader.close();
                // Removes any U+FEFF byte order mark, which a file saved with one carries at its
                // start, so the first title does not begin with an invisible character.
                content = content.replace("\ufeff","");
                // String.split drops trailing empty strings, so "A#B#" gives two titles, but a
                // leading '#' yields an empty first entry that still reveals row 1 with blank
                // text.
                titleList = content.split("#");

                // This read is inside the same try, so a failure on title.txt skips this file too,
                // while a failure here keeps the titles already parsed.
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" +File.separator+ "data" +File.separator+ "com.jalsarix.milyang" +File.separator+ GetNewJoobo.mostRecentDate +File.separator+ "news5" +File.separator+ "text.txt";
                FileInputStream fis2 = new FileInputStream(path2);
                BufferedReader bufferReader2 = new BufferedReader(new InputStreamReader(fis2));
                String line2 = "";
                String content2 = "";
                while((line2 = bufferReader2.readLine()) != null){
                    content2+=line2;
                }
                bufferReader2.close();
                // Same byte order mark removal as for the titles, so the first body does not start
                // with an invisible character.
                content2 = content2.replace("\ufeff","");

                // Newlines in text.txt are lost when the lines are joined, so body line breaks are
                // written as '$' and restored in onPostExecute; for example, "X#Y$Z" gives the
                // bodies "X" and "Y$Z".
                textList = content2.split("#");

            } catch (IOException e) {
                // A missing or unreadable file leaves the list unset.
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Because this runs on the UI thread after doInBackground returns, the views can be
            // changed here; counter is the shared index into the parallel lists.
            int counter = 0;
            // Null when title.txt could not be read, and then no rows are revealed by this loop.
            if (titleList != null) {
                for(String s : titleList){
                    // Each '#'-separated title fills the row at the same index and makes it
                    // visible. The layout has only 30 rows. For example, "A#B#C" shows rows 1 to 3 and leaves
                    // the rest as the layout set them.
                    // Entries past the layout's rows are not shown.
                    if (counter == relativeLayouts.size()) break;
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // trim removes whitespace around each piece, so " Title " shows as "Title";
                    // text still inside the string, such as a space between words, is kept.
                    titleTextViews.get(counter).setText(s.trim());
                    counter++;
                }
            }

            counter = 0;

            // Bodies are handled apart from the titles: the two files may hold different counts,
            // and a body can become visible at an index whose title row was never revealed.
            if (textList != null) {
                for(String s : textList){
                    // The counter restarts at zero so body i goes to text view i. At most 30
                    // bodies fit, as with the titles.
                    // Entries past the layout's rows are not shown.
                    if (counter == textViews.size()) break;
                    // This reveals the body view itself, not the entry at the same index in
                    // relativeLayouts.
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // '$' becomes a newline before trimming, so "Y$Z" shows on two lines, while
                    // "Y$" turns into "Y" plus a newline and trim then removes that newline.
                    textViews.get(counter).setText(s.replace("$","\n").trim());
                    counter++;
                }
            }


        }
    }
    /**
     * Loading starts in onCreateView, so this override only forwards to the superclass and adds no
     * steps of its own.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
