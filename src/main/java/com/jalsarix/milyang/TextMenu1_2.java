/*
 * Shows a news-style tab whose content is read from files under the app's external-storage folder
 * for the directory segment held in GetNewJoobo2.mostRecentDate. onCreateView inflates the layout,
 * shows each of up to eight title images that exist on disk, and collects 30 title text views, 30
 * body text views and 30 row containers into index-aligned lists. It then starts ReadFile2, which
 * reads title.txt and text.txt on a worker thread, splits each on "#", and fills the matching
 * slots on the UI thread. Tapping a shown title image opens ImageViewZoom on a numbered image from
 * the same img/menu3 folder.
 */
package com.jalsarix.milyang;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The class has no constructor, so it relies on the implicit no-argument one that the fragment
 * framework uses when it recreates fragments.
 */
public class TextMenu1_2 extends Fragment{
	private View view;
	/**
	 * File handles for the eight title images; onCreateView points them at titleN.jpg, but
	 * showAlert reassigns imgFile to 1.jpg, so after a tap it no longer names the title image.
	 */
	File imgFile;
	File imgFile2;
	/**
	 * The doubled-digit fields such as imgFile22 and imgFile33 are assigned only inside the
	 * matching showAlertN method, and each holds the full-size image path last opened from that
	 * slot.
	 */
	File imgFile22;
	File imgFile3;
	File imgFile33;
	File imgFile4;
	File imgFile44;
	File imgFile5;
	File imgFile55;
	File imgFile6;
	File imgFile66;
	File imgFile7;
	File imgFile77;
	File imgFile8;
	File imgFile88;
	
	/**
	 * Title text views in slot order; index i here must stay paired with index i in
	 * relativeLayouts, because onPostExecute uses one counter for both lists.
	 */
	ArrayList<TextView> titleTextViews;
	ArrayList<RelativeLayout> relativeLayouts;
	/**
	 * Filled by ReadFile2 on the worker thread and read in onPostExecute; it stays null if
	 * title.txt cannot be opened.
	 */
	String[] titleList;
	
	/**
	 * Body text views in slot order, filled from textList by the same index.
	 */
	ArrayList<TextView> textViews;
	/**
	 * Filled from text.txt; it stays null if that read fails, even when titleList was already set.
	 */
	String[] textList;
	
	Bitmap myBitmap;
	
	AlertDialog alert;
	String Save_Path;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.tab_news, container, false);
		
		// Builds external storage
		// root/Android/data/com.jalsarix.milyang/<mostRecentDate>/img/menu3/title1.jpg; the seven
		// lines below differ only in the file number, and the number decides which titleImage view
		// and showAlert method go with it.
		imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"title1.jpg");   
		imgFile2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"title2.jpg");  
		imgFile3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"title3.jpg");   
		imgFile4 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"title4.jpg");  
		imgFile5 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"title5.jpg");   
		imgFile6 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"title6.jpg");  
		imgFile7 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"title7.jpg");   
		imgFile8 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"title8.jpg");  
		
		// Created fresh on each onCreateView, so a recreated view does not keep text views from a
		// destroyed layout.
		titleTextViews = new ArrayList<TextView>();
		
		// The image view stays in whatever visibility the layout gives it unless its file exists;
		// only then is it decoded, set and made visible, so a missing file shows nothing and
		// leaves the view without a touch listener.
		if(imgFile.exists()){

			ImageView myImage = (ImageView) view.findViewById(R.id.titleImage);
			// This local shadows the myBitmap field, so the field is never set here; decodeFile
			// returns null for a file it cannot decode, which leaves the image view empty although
			// it is made visible.
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			myImage.setImageBitmap(myBitmap);
			myImage.setVisibility(View.VISIBLE);
			// The listener fires on ACTION_UP, so the zoom screen opens once the finger lifts
			// rather than on first contact.
			myImage.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						showAlert();
					}
					// Returning true for every action, ACTION_DOWN included, is what keeps the
					// later ACTION_UP coming to this view; returning false on the down event would
					// mean showAlert is never reached.
					return true;
				}
			});
		}
		
		// Same pattern as the first image: title2.jpg feeds titleImage2 and a tap calls
		// showAlert2; the blocks up to imgFile8 follow it.
		if(imgFile2.exists()){

			ImageView myImage = (ImageView) view.findViewById(R.id.titleImage2);
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile2.getAbsolutePath());
			myImage.setImageBitmap(myBitmap);
			myImage.setVisibility(View.VISIBLE);
			myImage.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						showAlert2();
					}
					return true;
				}
			});
		}
		
		if(imgFile3.exists()){

			ImageView myImage = (ImageView) view.findViewById(R.id.titleImage3);
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile3.getAbsolutePath());
			myImage.setImageBitmap(myBitmap);
			myImage.setVisibility(View.VISIBLE);
			myImage.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						showAlert3();
					}
					return true;
				}
			});
		}
		
		if(imgFile4.exists()){

			ImageView myImage = (ImageView) view.findViewById(R.id.titleImage4);
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile4.getAbsolutePath());
			myImage.setImageBitmap(myBitmap);
			myImage.setVisibility(View.VISIBLE);
			myImage.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						showAlert4();
					}
					return true;
				}
			});
		}
		
		if(imgFile5.exists()){

			ImageView myImage = (ImageView) view.findViewById(R.id.titleImage5);
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile5.getAbsolutePath());
			myImage.setImageBitmap(myBitmap);
			myImage.setVisibility(View.VISIBLE);
			myImage.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						showAlert5();
					}
					return true;
				}
			});
		}
		
		
		if(imgFile6.exists()){

			ImageView myImage = (ImageView) view.findViewById(R.id.titleImage6);
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile6.getAbsolutePath());
			myImage.setImageBitmap(myBitmap);
			myImage.setVisibility(View.VISIBLE);
			myImage.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						showAlert6();
					}
					return true;
				}
			});
		}
		
		if(imgFile7.exists()){

			ImageView myImage = (ImageView) view.findViewById(R.id.titleImage7);
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile7.getAbsolutePath());
			myImage.setImageBitmap(myBitmap);
			myImage.setVisibility(View.VISIBLE);
			myImage.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						showAlert7();
					}
					return true;
				}
			});
		}
		
		if(imgFile8.exists()){

			ImageView myImage = (ImageView) view.findViewById(R.id.titleImage8);
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile8.getAbsolutePath());
			myImage.setImageBitmap(myBitmap);
			myImage.setVisibility(View.VISIBLE);
			myImage.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						showAlert8();
					}
					return true;
				}
			});
		}
		
		// Each lookup returns null if the id is missing from tab_news, and onPostExecute would
		// then throw when it sets text on that slot.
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
		
		// Insertion order defines slot numbering: title1 is index 0 and title30 is index 29,
		// matching the order of the "#"-separated entries in title.txt.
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
		
		// Created before ReadFile2 starts, since onPostExecute indexes into it.
		textViews = new ArrayList<TextView>();
		
		// The cast to CharacterWrapTextView throws ClassCastException at view creation if the
		// layout declares any textN view as a plain TextView.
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
		
		// text1 becomes index 0, so the first "#"-separated entry of text.txt goes to text1.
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
		
		// The containers for each title row; onPostExecute makes one visible per title entry, so
		// rows without an entry keep their layout visibility.
		relativeLayouts = new ArrayList<RelativeLayout>();
		
		// The ids are spelled as in the layout, for example ninethTitle and twelvethTitle, and
		// must be used as written.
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
		
		// Index 0 here is the container of title1, and so on, to keep the two lists aligned.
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
		
		// Started only after all three lists are complete, because onPostExecute reads them
		// without checks beyond size; the task is not kept, so nothing cancels it if the view goes
		// away first.
		new ReadFile2().execute();
		
		return view;
	
	}
	/**
	 * An inner, non-static class, so it holds the fragment and writes its titleList and textList
	 * fields directly; doInBackground does the file reading off the UI thread and onPostExecute,
	 * on the UI thread, touches the views.
	 */
	public class ReadFile2 extends AsyncTask<String, Void, Integer>
	{

		@Override
		protected void onPreExecute() {
			
		}
		@Override
		protected Integer doInBackground(String... params) {
			// result stays 0 on every path, so onPostExecute gets no signal of success and relies
			// on the null checks instead.
			Integer result = 0;
			try {

				// Same root and mostRecentDate segment as the images, but under news1 instead of
				// img/menu3.
				String path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"news1"+File.separator+"title.txt";

				// If this open throws, the catch below skips both reads, so titleList and textList
				// both stay null.
				FileInputStream fis = new FileInputStream(path);
				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(
						fis));

				String temp;
				String content = "";
				// readLine drops line breaks, so lines are joined with nothing between them; for
				// example "A#" then "B" becomes "A#B", and an entry split across lines runs
				// together.
				while ((temp = bufferReader.readLine()) != null) {
					content += temp;
				}
				String text = "";
				text += content; 
				// Removing U+FEFF drops a byte order mark that would otherwise stick to the first
				// title; split drops trailing empty strings, so "A#B#" gives two entries, while a
				// leading "#" gives an empty first entry that still takes slot 0.
				titleList = text.replace("\uFEFF", "").split("#");
				
				
				String path2 = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"news1"+File.separator+"text.txt";

				// A failure here, after titleList is set, still lets the titles show while all
				// body text views stay as the layout left them.
				FileInputStream fis2 = new FileInputStream(path2);
				BufferedReader bufferReader2 = new BufferedReader(new InputStreamReader(
						fis2));

				String temp2;
				String content2 = "";
				while ((temp2 = bufferReader2.readLine()) != null) {
					content2 += temp2;
				}
				String text2 = "";
				text2 += content2; 
				
				// Same splitting rule as the titles; the body entries are counted on their own, so
				// a text.txt with fewer entries than title.txt leaves later body slots empty.
				textList = text2.replace("\uFEFF", "").split("#");


			} catch (IOException e) {

			}
			
			// The catch above covers only IOException; any other exception in the reads propagates
			// out of doInBackground.
			return result;
		}
		@Override
		protected void onPostExecute(Integer param) {
			
			// One counter walks the title list and its containers together, so entry i always
			// lands in container i and title view i.
			int counter = 0;
			
			// the lists stay null when the files could not be read
			if (titleList != null)
			{
				for(String s: titleList)
				{
					// The container is made visible before its title is set. Only slots that
					// received an entry are shown.
					// Entries past the layout's rows are not shown.
					if (counter == relativeLayouts.size()) break;
					// For "First#Second", containers 0 and 1 become visible with titles "First"
					// and "Second", and containers 2 to 29 are left as the layout set them.
					relativeLayouts.get(counter).setVisibility(View.VISIBLE);
					// trim removes spaces around each "#" so "A # B" shows "A" and "B".
					titleTextViews.get(counter).setText(s.trim());
					counter++;
				}
			}
			
			// Reset so body entries start again at slot 0, independent of how many titles were
			// shown.
			counter = 0;
			
			if (textList != null)
			{
				for(String s: textList)
				{
					// Entries past the layout's rows are not shown.
					if (counter == textViews.size()) break;
					// Here the body text view itself is made visible, not a container.
					textViews.get(counter).setVisibility(View.VISIBLE);
					// "$" marks a line break and "-" becomes a bullet; for example "-Rice$-Soup"
					// shows as two lines, "‣Rice" and "‣Soup"; every "-" is replaced, including
					// ones inside words, and trim runs after the replacements.
					textViews.get(counter).setText(s.replace("$", "\n").replace("-", "‣").trim());
					counter++;
				}
			}
			
		}
		
	}
	
	/**
	 * Called from the title1 image's touch listener; it points at 1.jpg in the same img/menu3
	 * folder and hands that path to ImageViewZoom without checking that the file exists.
	 */
	public void showAlert()
	{
		// Reassigns the imgFile field shared with onCreateView, so after the first tap it names
		// 1.jpg instead of title1.jpg.
		imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"1.jpg");  
	
		// getActivity() returns null once the fragment is detached, so this relies on the tap
		// arriving while the fragment is attached.
		Intent intent = new Intent(getActivity(), ImageViewZoom.class);

		
		// ImageViewZoom receives the absolute path under "path" and a fixed display string under
		// "name"; every showAlert method passes the same name.
		intent.putExtra("path", imgFile.getAbsolutePath());
		intent.putExtra("name", "특별광고");
		startActivity(intent);
		
	}
	
	/**
	 * Same as showAlert but for the second title image, opening 2.jpg and storing it in imgFile22.
	 */
	public void showAlert2()
	{
		imgFile22 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"2.jpg");  
	
		Intent intent = new Intent(getActivity(), ImageViewZoom.class);

		
		intent.putExtra("path", imgFile22.getAbsolutePath());
		intent.putExtra("name", "특별광고");
		startActivity(intent);
		
	}
	
	/**
	 * Opens 3.jpg for the third title image; the path is rebuilt on each tap, so a changed
	 * mostRecentDate is picked up.
	 */
	public void showAlert3()
	{
		imgFile33 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"3.jpg");  
	
		Intent intent = new Intent(getActivity(), ImageViewZoom.class);

		
		intent.putExtra("path", imgFile33.getAbsolutePath());
		intent.putExtra("name", "특별광고");
		startActivity(intent);
		
	}
	
	/**
	 * Opens 4.jpg for the fourth title image, storing the path in imgFile44.
	 */
	public void showAlert4()
	{
		imgFile44 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"4.jpg");  
	
		Intent intent = new Intent(getActivity(), ImageViewZoom.class);

		
		intent.putExtra("path", imgFile44.getAbsolutePath());
		intent.putExtra("name", "특별광고");
		startActivity(intent);
		
	}
	
	/**
	 * Opens 5.jpg for the fifth title image, storing the path in imgFile55.
	 */
	public void showAlert5()
	{
		imgFile55 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"5.jpg");  
	
		Intent intent = new Intent(getActivity(), ImageViewZoom.class);

		
		intent.putExtra("path", imgFile55.getAbsolutePath());
		intent.putExtra("name", "특별광고");
		startActivity(intent);
		
	}
	
	/**
	 * Opens 6.jpg for the sixth title image, storing the path in imgFile66.
	 */
	public void showAlert6()
	{
		imgFile66 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"6.jpg");  
	
		Intent intent = new Intent(getActivity(), ImageViewZoom.class);

		
		intent.putExtra("path", imgFile66.getAbsolutePath());
		intent.putExtra("name", "특별광고");
		startActivity(intent);
		
	}
	
	/**
	 * Opens 7.jpg for the seventh title image, storing the path in imgFile77.
	 */
	public void showAlert7()
	{
		imgFile77 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"7.jpg");  
	
		Intent intent = new Intent(getActivity(), ImageViewZoom.class);

		
		intent.putExtra("path", imgFile77.getAbsolutePath());
		intent.putExtra("name", "특별광고");
		startActivity(intent);
		
	}
	
	/**
	 * Opens 8.jpg for the eighth title image, storing the path in imgFile88.
	 */
	public void showAlert8()
	{
		imgFile88 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu3"+File.separator+"8.jpg");  
	
		Intent intent = new Intent(getActivity(), ImageViewZoom.class);

		
		intent.putExtra("path", imgFile88.getAbsolutePath());
		intent.putExtra("name", "특별광고");
		startActivity(intent);
		
	}
	
	/**
	 * Only calls the superclass; all view setup happens in onCreateView, so adding work here runs
	 * after the views are found and ReadFile2 has already been started.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);


	}
	

}
