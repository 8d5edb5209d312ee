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

/**
 * Pass-through activity: reads page data from the image folder named by the "mp_50" extra,
 * forwards it to CurlActivity_Menu, then finishes without showing a layout.
 */
public class CurlActivity_Orgbook1 extends Activity {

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
		bookFolder = intent.getExtras().getString("mp_50");

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Folder is external
			// storage/Android/data/com.jalsarix.milyang/<GetNewJoobo.mostRecentDate>/image/<mp_50>.
			// Save_Path stays null when storage is not mounted.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+ File.separator +GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + bookFolder;
		}

		// Without the card there is no book to open.
		if (Save_Path == null) {
			Toast.makeText(this, "저장공간을 읽을 수 없습니다", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		File directory = new File(Save_Path);
		if (directory.isDirectory()){
			// This local array hides the listFiles field, which is never assigned here.
			File[] listFiles = directory.listFiles(new FilenameFilter() {
				@SuppressLint("DefaultLocale")
				@Override
				public boolean accept(File dir, String filename) {
					Boolean bOK = false;
					if(filename.toLowerCase().endsWith(".jpg")) bOK = true;
					Log.e("Log","Ok");
					return bOK;
				}
			});

			// totalPagesText becomes the .jpg count minus one, so 12 images give "11". It stays
			// null when the folder does not exist.
			totalPagesText = String.valueOf(listFiles.length - 1);
		}
		else {
			Log.e("Log","No Ok");
		}


		String Load_PATH = Save_Path + "/lastpage"+".txt";
		// Any read error leaves lastPageText null, so "num" is forwarded as null.
		try {

			FileInputStream fis   = new FileInputStream(Load_PATH);
			BufferedReader bufferReader  = new BufferedReader(new InputStreamReader(fis));
			String temp ="";
			String sb="";

			// Lines are joined with no separator, so a file holding "3" and a line break yields
			// "3".
			while( (temp = bufferReader.readLine()) != null ){
				sb += temp;
			}

			Log.v(null, sb+"");


			lastPageText = sb;

		}
		catch( Exception e ){
		}


		// All extras are strings. name and bookCode are fixed field defaults.
		Intent i =new Intent(this, CurlActivity_Menu.class);
		i.putExtra("num",lastPageText);
		i.putExtra("num4",totalPagesText);
		i.putExtra("name_d",name);
		i.putExtra("mp_49",bookCode);
		i.putExtra("mp_50",bookFolder);
		startActivity(i);

		finish();
	}
}
