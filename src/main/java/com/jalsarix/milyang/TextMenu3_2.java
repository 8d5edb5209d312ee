/*
 * A fragment that shows up to 30 news rows, each a container with a title view and a body view,
 * filled from two text files on external storage. onCreateView inflates the layout and gathers the
 * containers, titles and bodies into three lists, so that index i in each list means row i. It
 * then starts a ReadFile2 task. The task's background step reads title.txt and text.txt into the
 * titleList and textList fields, and its UI-thread step copies those entries into the rows in
 * order. Both steps share the two array fields, and the three view lists must exist before the
 * task finishes.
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

public class TextMenu3_2 extends Fragment {

	/**
	 * Root of the inflated layout. onCreateView sets it and looks up all 90 row views through it.
	 */
	private View view;
	File imgFile;
	File imgFile2;
	File imgFile3;
	File imgFile4;
	File imgFile22;
	File imgFile33;
	File imgFile44;
	String Save_Path;
	Bitmap myBitmap;

	/**
	 * Row containers in row order. Index i matches the same index in titleTextViews and textViews,
	 * and onPostExecute relies on that.
	 */
	ArrayList<RelativeLayout> relativeLayouts;
	/**
	 * Body entries split from text.txt. It stays null until a read of that file succeeds.
	 */
	String[] textList;
	ArrayList<TextView> textViews;
	/**
	 * Title entries split from title.txt. It is set before textList, so it can be filled while
	 * textList stays null if only the second file fails.
	 */
	String[] titleList;
	ArrayList<TextView> titleTextViews;
	AlertDialog alert;

	/**
	 * Builds the three parallel view lists from fixed ids, then starts the file read. The task is
	 * started only after every list is filled, because onPostExecute indexes into all of them.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// attachToRoot is false, so the view is returned unattached and the fragment system adds
		// it to the container.
		view = inflater.inflate(R.layout.tab_news2, container, false);

		// The order of the add calls below sets each title's row index: title1 goes to index 0 and
		// title30 to index 29.
		titleTextViews = new ArrayList<TextView>();
		final TextView title1 = (TextView) view.findViewById(R.id.title1);
		final TextView title2 = (TextView) view.findViewById(R.id.title2);
		final TextView title3 = (TextView) view.findViewById(R.id.title3);
		final TextView title4 = (TextView) view.findViewById(R.id.title4);
		final TextView title5 = (TextView) view.findViewById(R.id.title5);
		final TextView title6 = (TextView) view.findViewById(R.id.title6);
		final TextView title7 = (TextView) view.findViewById(R.id.title7);
		final TextView title8 = (TextView) view.findViewById(R.id.title8);
		final TextView title9 = (TextView) view.findViewById(R.id.title9);
		final TextView title10 = (TextView) view.findViewById(R.id.title10);
		final TextView title11 = (TextView) view.findViewById(R.id.title11);
		final TextView title12 = (TextView) view.findViewById(R.id.title12);
		final TextView title13 = (TextView) view.findViewById(R.id.title13);
		final TextView title14 = (TextView) view.findViewById(R.id.title14);
		final TextView title15 = (TextView) view.findViewById(R.id.title15);
		final TextView title16 = (TextView) view.findViewById(R.id.title16);
		final TextView title17 = (TextView) view.findViewById(R.id.title17);
		final TextView title18 = (TextView) view.findViewById(R.id.title18);
		final TextView title19 = (TextView) view.findViewById(R.id.title19);
		final TextView title20 = (TextView) view.findViewById(R.id.title20);
		final TextView title21 = (TextView) view.findViewById(R.id.title21);
		final TextView title22 = (TextView) view.findViewById(R.id.title22);
		final TextView title23 = (TextView) view.findViewById(R.id.title23);
		final TextView title24 = (TextView) view.findViewById(R.id.title24);
		final TextView title25 = (TextView) view.findViewById(R.id.title25);
		final TextView title26 = (TextView) view.findViewById(R.id.title26);
		final TextView title27 = (TextView) view.findViewById(R.id.title27);
		final TextView title28 = (TextView) view.findViewById(R.id.title28);
		final TextView title29 = (TextView) view.findViewById(R.id.title29);
		final TextView title30 = (TextView) view.findViewById(R.id.title30);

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
		// Each cast needs the view under that id to be a CharacterWrapTextView. Otherwise the
		// lookup throws ClassCastException and the view is never created.
		final TextView text1 = (CharacterWrapTextView) view.findViewById(R.id.text1);
		final TextView text2 = (CharacterWrapTextView) view.findViewById(R.id.text2);
		final TextView text3 = (CharacterWrapTextView) view.findViewById(R.id.text3);
		final TextView text4 = (CharacterWrapTextView) view.findViewById(R.id.text4);
		final TextView text5 = (CharacterWrapTextView) view.findViewById(R.id.text5);
		final TextView text6 = (CharacterWrapTextView) view.findViewById(R.id.text6);
		final TextView text7 = (CharacterWrapTextView) view.findViewById(R.id.text7);
		final TextView text8 = (CharacterWrapTextView) view.findViewById(R.id.text8);
		final TextView text9 = (CharacterWrapTextView) view.findViewById(R.id.text9);
		final TextView text10 = (CharacterWrapTextView) view.findViewById(R.id.text10);
		final TextView text11 = (CharacterWrapTextView) view.findViewById(R.id.text11);
		final TextView text12 = (CharacterWrapTextView) view.findViewById(R.id.text12);
		final TextView text13 = (CharacterWrapTextView) view.findViewById(R.id.text13);
		final TextView text14 = (CharacterWrapTextView) view.findViewById(R.id.text14);
		final TextView text15 = (CharacterWrapTextView) view.findViewById(R.id.text15);
		final TextView text16 = (CharacterWrapTextView) view.findViewById(R.id.text16);
		final TextView text17 = (CharacterWrapTextView) view.findViewById(R.id.text17);
		final TextView text18 = (CharacterWrapTextView) view.findViewById(R.id.text18);
		final TextView text19 = (CharacterWrapTextView) view.findViewById(R.id.text19);
		final TextView text20 = (CharacterWrapTextView) view.findViewById(R.id.text20);
		final TextView text21 = (CharacterWrapTextView) view.findViewById(R.id.text21);
		final TextView text22 = (CharacterWrapTextView) view.findViewById(R.id.text22);
		final TextView text23 = (CharacterWrapTextView) view.findViewById(R.id.text23);
		final TextView text24 = (CharacterWrapTextView) view.findViewById(R.id.text24);
		final TextView text25 = (CharacterWrapTextView) view.findViewById(R.id.text25);
		final TextView text26 = (CharacterWrapTextView) view.findViewById(R.id.text26);
		final TextView text27 = (CharacterWrapTextView) view.findViewById(R.id.text27);
		final TextView text28 = (CharacterWrapTextView) view.findViewById(R.id.text28);
		final TextView text29 = (CharacterWrapTextView) view.findViewById(R.id.text29);
		final TextView text30 = (CharacterWrapTextView) view.findViewById(R.id.text30);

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


		// The container ids are spelled as ordinals, and r1 to r30 are added in that order so that
		// container i lines up with title i and text i.
		relativeLayouts = new ArrayList<RelativeLayout>();
		final RelativeLayout r1 = (RelativeLayout) view.findViewById(R.id.firstTitle);
		final RelativeLayout r2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
		final RelativeLayout r3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
		final RelativeLayout r4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
		final RelativeLayout r5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);
		final RelativeLayout r6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
		final RelativeLayout r7 = (RelativeLayout) view.findViewById(R.id.seventhTitle);
		final RelativeLayout r8 = (RelativeLayout) view.findViewById(R.id.eighthTitle);
		final RelativeLayout r9 = (RelativeLayout) view.findViewById(R.id.ninethTitle);
		final RelativeLayout r10 = (RelativeLayout) view.findViewById(R.id.tenthTitle);
		final RelativeLayout r11 = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
		final RelativeLayout r12 = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
		final RelativeLayout r13 = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
		final RelativeLayout r14 = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
		final RelativeLayout r15 = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
		final RelativeLayout r16 = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
		final RelativeLayout r17 = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
		final RelativeLayout r18 = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
		final RelativeLayout r19 = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
		final RelativeLayout r20 = (RelativeLayout) view.findViewById(R.id.twentythTitle);
		final RelativeLayout r21 = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
		final RelativeLayout r22 = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
		final RelativeLayout r23 = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
		final RelativeLayout r24 = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
		final RelativeLayout r25 = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
		final RelativeLayout r26 = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
		final RelativeLayout r27 = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
		final RelativeLayout r28 = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
		final RelativeLayout r29 = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
		final RelativeLayout r30 = (RelativeLayout) view.findViewById(R.id.thirtythTitle);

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

		// A new task starts on every call to onCreateView, so recreating the view reads both files
		// again.
		new ReadFile2().execute();
		return view;

	}

	/**
	 * Only passes through to the superclass. All view setup happens in onCreateView.
	 */
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Reads the two files off the UI thread, then fills the rows on it. Execution params are not
	 * read, and the Integer result carries no information.
	 */
	public class ReadFile2 extends AsyncTask<String, Void, Integer>
	{
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Integer doInBackground(String... params) {
			String temp = "";
			FileInputStream fis = null;
			// Set to 0 and never changed, so the task always reports 0.
			Integer result = 0;

			// Both reads share one try block, so a failure on title.txt skips text.txt. The
			// IOException is swallowed, and any field not yet assigned keeps its earlier value,
			// which is null on first use.
			try {
				// Titles and bodies are stored as '#'-separated entries
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator +
						"data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news3" + File.separator + "title.txt";
				// A missing file raises FileNotFoundException, which is an IOException, so it
				// lands in the empty catch instead of crashing the task.
				fis = new FileInputStream(path);
				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
				String content = "";
				// readLine drops line terminators and the lines are joined with nothing between
				// them, so "A#B" followed by a next line "C" becomes "A#BC". Only '#' marks entry
				// boundaries.
				while ((temp = bufferReader.readLine()) != null) {
					content = content + temp;
				}
				bufferReader.close();
                // Removes any U+FEFF byte-order mark. Otherwise it would stay glued to the start
                // of the first title. Decoding uses the platform default charset.
                content = content.replace("\ufeff", "");
                // String.split drops trailing empty strings, so "A#B#" gives two titles. An empty
                // file gives a single empty entry, so row 0 still becomes visible with a blank
                // title.
                titleList = content.split("#");

				// Same date directory under news3, but the body file.
				path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator +
						"data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news3" + File.separator + "text.txt";
				fis = new FileInputStream(path);
				bufferReader = new BufferedReader(new InputStreamReader(fis));
				content = "";
				while ((temp = bufferReader.readLine()) != null) {
					content = content + temp;
				}
				bufferReader.close();
                // Same byte-order-mark removal as for the titles, applied to the body content.
                content = content.replace("\ufeff", "");
                // Same split rules as the titles. The two arrays are built independently and can
                // differ in length.
                textList = content.split("#");
			} catch (IOException ex) {
			}

			// Returned whether or not the reads succeeded. Success shows only through which fields
			// are non-null.
			return result;

        }

		/**
		 * Runs on the UI thread, so it can touch the views. It reads the fields written by
		 * doInBackground and ignores result.
		 */
		@Override
		protected void onPostExecute(Integer result)
		{
            int counter = 0;
            // A null list means its read failed or never ran. In that case no title row is
            // changed.
            if (titleList != null) {
                for (String title : titleList) {
                    // Only rows that have an entry are shown, so with 5 titles, rows 0 to 4 appear
                    // and the rest keep their layout visibility.
                    // Entries past the layout's rows are not shown.
                    if (counter == relativeLayouts.size()) break;
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // trim removes spaces kept from the file, so " Title " is shown as "Title".
                    titleTextViews.get(counter).setText(title.trim());
                    counter++;
                }
            }
            // Bodies are counted from 0 again, independent of titles. With 5 titles and 4 bodies,
            // row 4's title is visible but its body keeps its layout visibility.
            counter = 0;
            if (textList != null) {
                for (String text : textList) {
                    // Entries past the layout's rows are not shown.
                    if (counter == textViews.size()) break;
                    // The body view is made visible on its own, separately from its row container.
                    // That is why a body can show even when the matching title row was not
                    // changed.
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // Line breaks were lost when joining lines, so '$' is used as the line break:
                    // "one$two" becomes "one", a newline, then "two". The trim runs after the
                    // replacement, so a leading or trailing '$' is removed too.
                    textViews.get(counter).setText(text.replace("$", "\n").trim());
                    counter++;
                }
            }
        }
	}
}
