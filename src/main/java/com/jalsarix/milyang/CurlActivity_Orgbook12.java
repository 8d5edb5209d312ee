/*
 * Turns a book folder name into launch data for CurlActivity_Menu2 without showing a screen of its
 * own. It reads the folder name from the "mp_50" extra and looks under the date folder named by
 * GetNewJoobo2.mostRecentDate. There it counts the .jpg pages and reads the saved page from
 * lastpage.txt. Both results go out as string extras, and this activity then finishes so that Back
 * from the menu does not return to it.
 */
package com.jalsarix.milyang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CurlActivity_Orgbook12 extends Activity {

	int ss44,
			ss45,
			filenum;
	int ss55;

	String from;
	String ss,
			ss2,
			lastPageText,
			ss4,
			totalPagesText,
			name = "연습",
			nu,
			nu4,
			bookCode = "연습2",
			bookFolder,
			Save_Path;


	File[] listFiles;

	private ArrayList<String> imagePaths = new ArrayList<>();

	@SuppressLint("SdCardPath")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		Intent intent = getIntent();
		// getExtras() returns null when the intent carries no extras, so every caller must put
		// "mp_50".
		bookFolder = intent.getExtras().getString("mp_50");

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+ File.separator +GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + bookFolder;
		}

		// Without the card there is no book to open.
		if (Save_Path == null) {
			Toast.makeText(this, "저장공간을 읽을 수 없습니다", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		File directory = new File(Save_Path);
		if (directory.isDirectory()){
			File[] listFiles = directory.listFiles(new FilenameFilter() {
				@SuppressLint("DefaultLocale")
				@Override
				public boolean accept(File dir, String filename) {
					Boolean bOK = false;
					// The test ignores case, so "3.JPG" counts as a page while "3.png" does not.
					if(filename.toLowerCase().endsWith(".jpg")) bOK = true;
					return bOK;
				}
			});

			// totalPagesText is the .jpg count minus one, so 5 images give "4". It stays null when
			// the folder is missing.
			totalPagesText = String.valueOf(listFiles.length - 1);
		}
		else {
			Log.e("Log","No Ok");
		}


		String Load_PATH = Save_Path + "/lastpage"+".txt";
		// A missing or unreadable lastpage.txt leaves lastPageText null without any log.
		try {

			FileInputStream fis   = new FileInputStream(Load_PATH);
			BufferedReader bufferReader  = new BufferedReader(new InputStreamReader(fis));
			String temp ="";
			String sb="";

			// Lines are joined with no separator, so a file holding "1" and "2" on two lines
			// yields "12".
			while( (temp = bufferReader.readLine()) != null ){
				sb += temp;
			}


			lastPageText = sb;

		}
		catch( Exception e ){
		}


		Intent i =new Intent(this, CurlActivity_Menu2.class);
		// Either value may still be null here and is then put as a null string extra.
		i.putExtra("num",lastPageText);
		i.putExtra("num4",totalPagesText);
		i.putExtra("name_d",name);
		i.putExtra("mp_49",bookCode);
		i.putExtra("mp_50",bookFolder);
		startActivity(i);

		finish();
	}
}
