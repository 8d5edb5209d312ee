/*
 * Builds a menu panel of nine buttons: the first seven take their titles from a "#"-separated text
 * file and open matching JPEG images in ImageViewZoom, the eighth opens StaffList and the ninth
 * Frontpush. Both the title file and the images live on external storage in a folder named by
 * GetNewJoobo.mostRecentDate, so that value must be set before this view is created. A click does
 * not navigate directly; it starts the button's own Animation. The fragment, registered as
 * listener on all nine, picks the destination in onAnimationEnd by comparing the finished
 * Animation object.
 */
package com.jalsarix.milyang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@SuppressLint("ValidFragment")
public class TabMenu2 extends Fragment implements Animation.AnimationListener {

	/**
	 * Stays null when external storage is not mounted; FileInputStream then throws
	 * NullPointerException, which the catch below swallows, leaving every title null.
	 */
	String Save_Path;

	private View panel;
	
	/**
	 * Kept as fields because onAnimationEnd tells buttons apart by reference; buttons 5 and 7 load
	 * the same shake resource and 6, 8 and 9 the same slide resource, yet each gets its own
	 * Animation instance, and sharing one would make those buttons indistinguishable.
	 */
	Animation animSideDown1, animSideDown2, animSideDown3, animSideDown4, animSideDown5, animSideDown6,
	   animSideDown7, animSideDown8, animSideDown9;

	/**
	 * Titles parsed from menutitle.txt, later also sent as the "name" extra to ImageViewZoom; each
	 * stays null if the file is missing or has too few entries.
	 */
	String menu1;
	String menu2;
	String menu3;
	String menu4;
	String menu5;
	String menu6;
	String menu7;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.frag_layout_41, null);
		
		panel = (View) view.findViewById(R.id.panel01);

		// ============== 메뉴 제목 파일 경로 설정 ==========
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {

			Save_Path = Environment.getExternalStorageDirectory()
				+ File.separator + "Android"
				+ File.separator + "data"
				+ File.separator + "com.jalsarix.milyang"
				+ File.separator + GetNewJoobo.mostRecentDate
				+ File.separator + "img"
				+ File.separator + "menu2"
				+ File.separator + "menutitle.txt";
		}

		try {

			FileInputStream fis = new FileInputStream(Save_Path);

			BufferedReader bufferReader = new BufferedReader(
					new InputStreamReader(fis));

			String str = "";
			String temp;

			// Lines are joined with no separator, so line breaks carry no meaning and only '#'
			// splits entries; lines "Intro#Notes" and "#Map" become "Intro#Notes#Map".
			while ((temp = bufferReader.readLine()) != null) {// bufferReader.readLine()는
																// 한줄을 읽는다는
																// 뜻이다.
				str = str + temp;
			}
			// " # " 를 기준으로 나눈다.
			
			String[] titleArr = str.split("#");
			// replace strips a byte order mark (U+FEFF) that text editors may place at the file
			// start, and trim removes spaces around each title. With fewer than seven entries,
			// e.g. "A#B#C", menu1 to menu3 are set, then titleArr[3] throws
			// ArrayIndexOutOfBoundsException, caught below, so menu4 to menu7 stay null.
			menu1 = titleArr[0].replace("\uFEFF", "").trim();
			menu2 = titleArr[1].replace("\uFEFF", "").trim(); 
			menu3 = titleArr[2].replace("\uFEFF", "").trim();
			menu4 = titleArr[3].replace("\uFEFF", "").trim();
			menu5 = titleArr[4].replace("\uFEFF", "").trim();
			menu6 = titleArr[5].replace("\uFEFF", "").trim();
			menu7 = titleArr[6].replace("\uFEFF", "").trim();
			
			
		} catch (Exception e) {
		}

		// ================ 패널 추가 =====================
		
		Animation anim2 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.translate_left22);// 왼쪽화면으로 옮겨가는 애니메이션 적용된 파일

		// The panel is made visible and slid in with translate_left22 each time the view is
		// created.
		panel.setVisibility(View.VISIBLE);
		
		panel.startAnimation(anim2);
		
		final Button btn_1 = (Button) view.findViewById(R.id.btndash1);
		final Button btn_2 = (Button) view.findViewById(R.id.btndash2);
		final Button btn_3 = (Button) view.findViewById(R.id.btndash3);
		final Button btn_4 = (Button) view.findViewById(R.id.btndash4);
		final Button btn_5 = (Button) view.findViewById(R.id.btndash5);
		final Button btn_6 = (Button) view.findViewById(R.id.btndash6);
		final Button btn_7 = (Button) view.findViewById(R.id.btndash7);
		final Button btn_8 = (Button) view.findViewById(R.id.btndash8);
		final Button btn_9 = (Button) view.findViewById(R.id.btndash9);
		
		
		// These run after the file read, so the buttons show whatever titles were parsed; buttons
		// 8 and 9 have fixed labels that do not depend on the file.
		btn_1.setText(menu1);
		btn_2.setText(menu2);
		btn_3.setText(menu3);
		btn_4.setText(menu4);
		btn_5.setText(menu5);
		btn_6.setText(menu6);
		btn_7.setText(menu7);
		btn_8.setText("섬기는이");
		btn_9.setText("관리자메뉴");
		

		// load the animation
		animSideDown1 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.alpha_translate);

		animSideDown2 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.alpha_translate2);

		animSideDown3 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale);

		animSideDown4 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate);

		animSideDown5 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.incorrect_shake);

		animSideDown6 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_down);

		animSideDown7 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.incorrect_shake);

		animSideDown8 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_down);
		
		animSideDown9 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_down);

		// set animation listener
		animSideDown1.setAnimationListener(this);
		// Registration must happen before any click; without it onAnimationEnd never runs and a
		// click only animates the button.
		animSideDown2.setAnimationListener(this);
		animSideDown3.setAnimationListener(this);
		animSideDown4.setAnimationListener(this);
		animSideDown5.setAnimationListener(this);
		animSideDown6.setAnimationListener(this);
		animSideDown7.setAnimationListener(this);
		animSideDown8.setAnimationListener(this);
		animSideDown9.setAnimationListener(this);
		
		
		btn_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_1.startAnimation(animSideDown1);
			}
		});

		btn_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_2.startAnimation(animSideDown2);
			}
		});

		btn_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_3.startAnimation(animSideDown3);
			}
		});

		btn_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_4.startAnimation(animSideDown4);
			}
		});

		btn_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_5.startAnimation(animSideDown5);
			}
		});

		btn_6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_6.startAnimation(animSideDown6);
			}
		});

		btn_7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_7.startAnimation(animSideDown7);
			}
		});

		btn_8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_8.startAnimation(animSideDown8);
			}
		});

		btn_9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_9.startAnimation(animSideDown9);
			}
		});
		

			Animation anim3 = AnimationUtils.loadAnimation(getActivity(),
					R.anim.translate_left22);

		return view;
	}

	/**
	 * Nothing happens at the start; navigation waits until the button's animation has finished
	 * playing.
	 */
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		
		// Matching is by object identity, so the order of branches does not matter and any other
		// Animation matches no branch and opens nothing.
		if (animation == animSideDown1) {
			
			Intent intent1 = new Intent(getActivity(), ImageViewZoom.class);
			// The path mirrors the title file's folder, ending in
			// <mostRecentDate>/img/menu2/menu1.jpg; mostRecentDate is read again here, when the
			// animation ends, so it is the value at that moment.
			String path1 = Environment.getExternalStorageDirectory()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu1.jpg";
			
			// "path" is the absolute file path and "name" the parsed title, which may be null.
			intent1.putExtra("path", path1);
			intent1.putExtra("name", menu1);
			startActivity(intent1);
		}

		else if (animation == animSideDown2) {
			
			Intent intent2 = new Intent(getActivity(), ImageViewZoom.class);
			String path2 = Environment.getExternalStorageDirectory()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu2.jpg";
			
			
			intent2.putExtra("path", path2);
			intent2.putExtra("name", menu2);
			startActivity(intent2);

		} 
		
		else if (animation == animSideDown3) {
			
			Intent intent3 = new Intent(getActivity(), ImageViewZoom.class);
			String path3 = Environment.getExternalStorageDirectory()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu3.jpg";
			
			
			intent3.putExtra("path", path3);
			intent3.putExtra("name", menu3);
			startActivity(intent3);

		}
		else if (animation == animSideDown4) {
			
			Intent intent4 = new Intent(getActivity(), ImageViewZoom.class);
			String path4 = Environment.getExternalStorageDirectory()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu4.jpg";
			
			intent4.putExtra("path", path4);
			intent4.putExtra("name", menu4);
			startActivity(intent4);

		} 
		else if (animation == animSideDown5) {
			
			Intent intent5 = new Intent(getActivity(), ImageViewZoom.class);
			String path5 = Environment.getExternalStorageDirectory()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu5.jpg";
			
			intent5.putExtra("path", path5);
			intent5.putExtra("name", menu5);
			startActivity(intent5);

		} 
		else if (animation == animSideDown6) {
			
			Intent intent6 = new Intent(getActivity(), ImageViewZoom.class);
			String path6 = Environment.getExternalStorageDirectory()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu6.jpg";
			
			intent6.putExtra("path", path6);
			intent6.putExtra("name", menu6);
			startActivity(intent6);

		} 
		else if (animation == animSideDown7) {
			
			Intent intent7 = new Intent(getActivity(), ImageViewZoom.class);
			String path7 = Environment.getExternalStorageDirectory()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu7.jpg";
			
			intent7.putExtra("path", path7);
			intent7.putExtra("name", menu7);
			startActivity(intent7);

		} 
		else if (animation == animSideDown8) {
			
			// The staff and admin entries carry no extras and do not depend on the downloaded
			// folder.
			Intent intent8 = new Intent(getActivity(), StaffList.class);
			startActivity(intent8);

		} 
		
		else if (animation == animSideDown9) {
			
			Intent intent9 = new Intent(getActivity(), Frontpush.class);
			startActivity(intent9);
			
		} 
		
		
		
	}

	/**
	 * A repeat needs no action; only the end of an animation triggers navigation.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
