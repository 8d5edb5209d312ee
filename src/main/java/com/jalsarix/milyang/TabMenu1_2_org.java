/*
 * Builds a menu list whose rows appear only for content files found under a date-named folder on
 * external storage, and turns a tap on a row into an animation whose end launches the matching
 * screen. onCreateView checks marker text files, fills dataArr with icon, title and subtitle
 * entries in a fixed order, and hands that list to MyAdapter. MyAdapter's getView draws each row
 * and installs the click listener, which picks one of twelve Animation objects by the row's title
 * and starts it on the tapped view. The fragment is registered as listener on every animation, so
 * onAnimationEnd receives the finished one, matches it by identity and then starts an activity,
 * opens a video, clears old quiz files or launches another app.
 */
package com.jalsarix.milyang;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Acts as the AnimationListener for its own animations, so the work for a tapped row runs only
 * after that row's animation has finished.
 */
public class TabMenu1_2_org extends Fragment implements Animation.AnimationListener {

	/**
	 * Each field is a separately loaded instance, even where two share an animation resource, so
	 * the reference comparison in onAnimationEnd can tell which row's animation just ended.
	 */
	Animation animSideDown1, animSideDown2, animSideDown3, animSideDown4, animSideDown5, animSideDown6, animSideDown7, animSideDown8, animSideDown9, animSideDown10, animSideDown11, animSideDown12;
	ListView list;
	MyAdapter mAdapter;
	ArrayList<MyData> dataArr;
	ImageView img;
	Bitmap bit;

	/**
	 * Marker files whose presence alone decides whether a menu row is shown; their contents are
	 * never read here.
	 */
	File file001, file002, file003, file004, file005, file006, file007, file008, file009, file010, file011, file012;

	/**
	 * Folder for the menu marker files. It is set only in onCreateView and only when external
	 * storage is mounted, so otherwise it stays null.
	 */
	String Save_Path;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dashlist1, null);

		
		// Builds the path only for mounted storage. GetNewJoobo2.mostRecentDate is read at this
		// moment, so the folder follows whatever value that field holds when the view is created.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
					            + File.separator + "Android" + File.separator +"data"
							    + File.separator + "com.jalsarix.milyang"
							    + File.separator + GetNewJoobo2.mostRecentDate			
							    + File.separator + "img"
							    + File.separator + "menu1";
		}
		
		// If Save_Path is still null, string concatenation gives the relative path
		// "null/sbook.txt" rather than throwing, and exists() is checked against that path.
		file001 = new File(Save_Path + "/sbook.txt");
		file002 = new File(Save_Path + "/stext.txt");
		file003 = new File(Save_Path + "/svideo.txt");
		file004 = new File(Save_Path + "/quiz.txt");
		file005 = new File(Save_Path + "/sermonapp.txt");
		file006 = new File(Save_Path + "/column.txt");
		file007 = new File(Save_Path + "/church.txt");
		file008 = new File(Save_Path + "/time.txt");
		file009 = new File(Save_Path + "/car.txt");
		file010 = new File(Save_Path + "/tel.txt");
		file011 = new File(Save_Path + "/map.txt");
		file012 = new File(Save_Path + "/manager.txt");
		

		// xml 파일에서 애니매이션 정보를 받아옴.
		animSideDown1 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
		animSideDown2 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
		animSideDown3 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
		// alpha_translate is loaded again instead of reusing animSideDown1 so that each row owns a
		// distinct Animation object that identity checks can tell apart.
		animSideDown4 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
		animSideDown5 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
		animSideDown6 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
		animSideDown7 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
		animSideDown8 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
		animSideDown9 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
		animSideDown10 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
		animSideDown11 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
		animSideDown12 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);

		// Every animation reports back to this fragment, which is how onAnimationEnd is reached
		// after a row is tapped.
		animSideDown1.setAnimationListener(this);
		animSideDown2.setAnimationListener(this);
		animSideDown3.setAnimationListener(this);
		animSideDown4.setAnimationListener(this);
		animSideDown5.setAnimationListener(this);
		animSideDown6.setAnimationListener(this);
		animSideDown7.setAnimationListener(this);
		animSideDown8.setAnimationListener(this);
		animSideDown9.setAnimationListener(this);
		animSideDown10.setAnimationListener(this);
		animSideDown11.setAnimationListener(this);
		animSideDown12.setAnimationListener(this);

		
		list = (ListView) view.findViewById(R.id.listView);
		img = (ImageView) view.findViewById(R.id.img);
		bit = BitmapFactory.decodeResource(getResources(), R.drawable.p001);

		// The order of the checks below fixes the row order. For example, if only stext.txt and
		// quiz.txt exist, the text-sermon row is at position 0, the quiz row at 1 and the blank
		// row at 2.
		dataArr = new ArrayList<MyData>();

		// Each optional row is added only when its marker file exists, so the list length varies
		// from 1 to 7 entries.
		if (file001.exists()) {

			dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p001), "앱북설교", "지난주일 요약설교 전자책입니다. 한장씩 넘기면서 보실 수 있습니다."));
		}
		if (file002.exists()) {

			dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p002), "텍스트설교", "지난주일 텍스트방식 요약설교입니다."));
		}
		if (file003.exists()) {

			dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p003), "영상설교", "지난주일 영상 설교입니다."));
		}
		if (file004.exists()) {

			dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p004), "설교퀴즈", "지난주일 설교 퀴즈입니다."));
		}
		if (file005.exists()) {

			dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p005), "설교앱", "담임목사님의 전자책설교와 영상설교를 모아 놓은 설교앱입니다."));
		}
		if (file006.exists()) {

			dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p006), "신앙칼럼", "목사님의 신앙칼럼입니다."));
		}
		
		// A trailing row with the p000 image and empty title and subtitle is always appended, so
		// the list is never empty. Tapping it starts nothing, because an empty title matches none
		// of the titles in the click handler.
		dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p000), "", ""));

		mAdapter = new MyAdapter(getActivity(), R.layout.dash_list_item, dataArr);
		// Several rows can be checked at once; the click handling below does not look at the
		// checked state.
		list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(mAdapter);

		return view;
	}

	/**
	 * Required by AnimationListener; nothing needs to happen when an animation starts.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	// 애니매이션이 종료되었을때 발생하는 이벤트메서드
	@Override
	public void onAnimationEnd(Animation animation) {
		// The finished animation is compared by reference to each field. Because every field is a
		// distinct object, at most one of these independent if blocks matches per call.
		if (animation == animSideDown1) {

			// Opens the page-turning book view and passes "sermon" under the key "mp_50".
			Intent i = new Intent(getActivity(), CurlActivity_Orgbook12.class);
			i.putExtra("mp_50", "sermon");
			startActivity(i);
		}
		if (animation == animSideDown2) {

			Intent i = new Intent(getActivity(), Text2_sermon.class);
			startActivity(i);
		}
		if (animation == animSideDown3) {
			
			try{
                // Text file that holds the video name, inside the video folder of the same
                // date-named directory used for the menu files.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Android" + File.separator +"data"
                + File.separator + "com.jalsarix.milyang"
                + File.separator + GetNewJoobo2.mostRecentDate
                + File.separator + "video" + File.separator + "1.txt";          
                  
               // A missing file raises FileNotFoundException, which is an IOException, so it is
               // caught below and the tap then opens nothing.
               FileInputStream fis = new FileInputStream (path);
               BufferedReader bufferReader = new BufferedReader (new InputStreamReader(fis));
                  
               String temp="";
               String data="";
                  
               // Lines are joined with no separator, so a file holding "abc" and "def" on two
               // lines yields "abcdef".
               while ((temp = bufferReader.readLine()) != null){ // bufferReader.readLine()이 Null값을 뱉어야 While문 빠져 나옴
                  data += temp;
               }
               bufferReader.close();
               data=data+"";
               Intent i = new Intent(getActivity(), NewYoutubeActivity.class);
               // Removes every U+FEFF byte-order-mark character, which editors may put at the
               // start of a text file, and trims surrounding whitespace before passing the name
               // on.
               i.putExtra("videofilename",data.replace("\uFEFF", "").trim());
               // Limits intent resolution to activities in this app's own package.
               i.setPackage(getActivity().getPackageName());
               startActivity(i);

            }catch(IOException ex){        	
             }
			
		}
		if (animation == animSideDown4) {
			// This local Save_Path hides the field of the same name and points at the quiz folder
			// instead of the menu folder.
			final String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.milyang"
                    + File.separator + GetNewJoobo2.mostRecentDate  
                    + File.separator + "quiz";
		    
		    // 이전 퀴즈 파일 삭제
		    for (int j = 0; j <= 20; j = j + 1) {
		    	
                // Checks 0.aaa through 20.aaa, 21 names in all, and deletes those that exist;
                // names that are absent are skipped and the result of delete() is not checked.
                File file = new File(Save_Path + "/" + j +".aaa");
                 if(file.exists()) {
                	file.delete();
                  }
		    	
		    } 
			
		    // Opens the quiz screen with number "1", mp49 "0" and the quiz title as extras.
		    Intent i = new Intent(getActivity(), ShowTest2.class);
			i.putExtra("number", "1");
			i.putExtra("mp49", "0");
			i.putExtra("name", "설교퀴즈");
			startActivity(i);
		}
		if (animation == animSideDown5) {
			
			PackageManager pm = getContext().getPackageManager();			
			// Decides between opening the installed sermon app and sending the user to its store
			// page.
			boolean isInstalled = isPackageInstalled("com.jalsarix.sermonapp", pm);
			
			if (isInstalled)
			{
				// Starts the installed app through the launch intent the package manager provides
				// for it.
				Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.jalsarix.sermonapp");
		        startActivity(i);	

			}else
			{
				try{

					// Tries the store app's market: scheme first; when no activity handles it,
					// ActivityNotFoundException falls through to the same page opened as a web
					// address.
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.jalsarix.sermonapp")));

				}catch(ActivityNotFoundException e){

				startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.jalsarix.sermonapp")));
				}	
			}
	

		}
		if (animation == animSideDown6) {

			Intent i = new Intent(getActivity(), Text2.class);
			startActivity(i);
		}
		if (animation == animSideDown7) {

			// The zoomable image viewer receives the absolute image path and a title to show; the
			// remaining image cases follow the same pattern with other file names and titles.
			Intent i = new Intent(getActivity(), ImageViewZoom.class);
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                   + File.separator + "Android" + File.separator + "data"
                   + File.separator + "com.jalsarix.milyang"
                   + File.separator + GetNewJoobo2.mostRecentDate
                   + File.separator + "image" + File.separator + "church.jpg";
			i.putExtra("path", path);			
			i.putExtra("name", "교회 안내");
			startActivity(i);
		}
		if (animation == animSideDown8) {

			Intent i = new Intent(getActivity(), ImageViewZoom.class);
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                   + File.separator + "Android" + File.separator + "data"
                   + File.separator + "com.jalsarix.milyang"
                   + File.separator + GetNewJoobo2.mostRecentDate
                   + File.separator + "image" + File.separator + "time.jpg";
			i.putExtra("path", path);			
			i.putExtra("name", "예배시간 안내");
			startActivity(i);
			
		}
		if (animation == animSideDown9) {

			Intent i = new Intent(getActivity(), ImageViewZoom.class);
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                   + File.separator + "Android" + File.separator + "data"
                   + File.separator + "com.jalsarix.milyang"
                   + File.separator + GetNewJoobo2.mostRecentDate
                   + File.separator + "image" + File.separator + "car.jpg";
			i.putExtra("path", path);			
			i.putExtra("name", "차량시간 안내");
			startActivity(i);
		}
		if (animation == animSideDown10) {
			
			// Opens the staff list screen with no extras.
			Intent i = new Intent(getActivity(), StaffList2.class);
			startActivity(i);
		}
		if (animation == animSideDown11) {

			Intent i = new Intent(getActivity(), ImageViewZoom.class);
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                   + File.separator + "Android" + File.separator + "data"
                   + File.separator + "com.jalsarix.milyang"
                   + File.separator + GetNewJoobo2.mostRecentDate
                   + File.separator + "image" + File.separator + "map.jpg";
			i.putExtra("path", path);			
			i.putExtra("name", "교회위치 안내");
			startActivity(i);
		}
		if (animation == animSideDown12) {
			
			// Opens the Frontpush screen with no extras.
			Intent i = new Intent(getActivity(), Frontpush.class);
			startActivity(i);
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Reports whether a package is installed by asking for its package info with flags 0: the call
	 * returns normally for an installed package and throws NameNotFoundException otherwise, which
	 * maps to false.
	 */
	private boolean isPackageInstalled(String packagename, PackageManager packageManager)
	{
	    boolean isInstalled=false;
	    try{
	        packageManager.getPackageInfo(packagename, 0);
	        isInstalled=true;	        
	    }catch(PackageManager.NameNotFoundException e){
	        isInstalled=false;
	    }
	    return isInstalled;
	}

	/**
	 * Only forwards to the superclass; the list is rebuilt in onCreateView, not here.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * Adapter over the MyData list: each row shows the icon, the title and the subtitle, and
	 * getView also attaches the list's click handler.
	 */
	class MyAdapter extends BaseAdapter {
		Context context;
		int layoutId;
		ArrayList<MyData> myDataArr;
		LayoutInflater Inflater;

		MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr) {
			context = _context;
			layoutId = _layoutId;
			myDataArr = _myDataArr;

			// The inflater is fetched once here and reused by every getView call.
			Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Includes the always-present blank row, so the count is at least 1.
			return myDataArr.size();
		}

		@Override
		public String getItem(int position) {
			// Returns the row's title string rather than the MyData object.
			return myDataArr.get(position).name;
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, since the list is built once and not reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row only when the list offers no recycled view; a recycled view is
			// reused as is.
			if (convertView == null) {
				convertView = Inflater.inflate(layoutId, parent, false);
			}
			
			// All three views are set on every call so a recycled row never keeps the previous
			// row's image or text.
			ImageView leftImg = (ImageView) convertView.findViewById(R.id.left_image);
			leftImg.setImageBitmap(myDataArr.get(position).myImg);

			TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			nameTv.setText(myDataArr.get(position).name);

			TextView phoneTv = (TextView) convertView.findViewById(R.id.phone_tv);
			phoneTv.setText(myDataArr.get(position).phone);

			// Every getView call sets a new listener on the whole list, and setOnItemClickListener
			// replaces the earlier one; each instance behaves the same because it reads the shared
			// myDataArr. The listener's own position parameter hides getView's position.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> mAdapter, View v, int position, long mylng) {

					// 클릭하면 해당 애니매이션수행
					if (position == 0) {

						// The == check compares references. It matches here because titles added
						// in onCreateView are string literals, and Java interns identical
						// literals, so "앱북설교" there and here are the same object. A title built at
						// run time with the same characters would not match.
						if (myDataArr.get(position).name == "앱북설교") {

							// Starts the animation on the tapped row's view; the screen for this
							// row opens only when onAnimationEnd sees this animation finish.
							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					// The same title chain is repeated for each position from 0 to 11, so the
					// chosen animation depends only on the row's title; a row at position 12 or
					// later would start nothing.
					if (position == 1) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					if (position == 2) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					if (position == 3) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					if (position == 4) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					if (position == 5) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					if (position == 6) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					if (position == 7) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					if (position == 8) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					if (position == 9) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					if (position == 10) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
					if (position == 11) {

						if (myDataArr.get(position).name == "앱북설교") {

							v.startAnimation(animSideDown1);

						} else if (myDataArr.get(position).name == "텍스트설교") {

							v.startAnimation(animSideDown2);

						} else if (myDataArr.get(position).name == "영상설교") {

							v.startAnimation(animSideDown3);

						} else if (myDataArr.get(position).name == "설교퀴즈") {

							v.startAnimation(animSideDown4);

						} else if (myDataArr.get(position).name == "설교앱") {

							v.startAnimation(animSideDown5);

						} else if (myDataArr.get(position).name == "신앙칼럼") {

							v.startAnimation(animSideDown6);

						} else if (myDataArr.get(position).name == "교회안내") {

							v.startAnimation(animSideDown7);

						} else if (myDataArr.get(position).name == "예배시간표") {

							v.startAnimation(animSideDown8);

						} else if (myDataArr.get(position).name == "차량시간표") {

							v.startAnimation(animSideDown9);

						} else if (myDataArr.get(position).name == "교회전화") {

							v.startAnimation(animSideDown10);

						} else if (myDataArr.get(position).name == "교회위치") {

							v.startAnimation(animSideDown11);

						} else if (myDataArr.get(position).name == "관리자메뉴") {

							v.startAnimation(animSideDown12);
						}
					}
				}
			});

			// Returns the filled row, either newly inflated or recycled.
			return convertView;
		}

	}

	/**
	 * One menu row: an icon bitmap, a title used both for display and for choosing the animation,
	 * and a subtitle line.
	 */
	class MyData {

		Bitmap myImg;
		String name;
		/**
		 * Despite its name, this holds the row's description text, which getView puts into the
		 * phone_tv view.
		 */
		String phone;

		MyData(Bitmap _myImg, String _name, String _phone) {
			myImg = _myImg;
			name = _name;
			phone = _phone;
		}
	}
}
