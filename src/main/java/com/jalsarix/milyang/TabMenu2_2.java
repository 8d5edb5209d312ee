/*
 * Shows a sliding panel of nine buttons: the first seven are labelled from a '#'-separated title
 * file on external storage, and a tap on any button opens another screen. onCreateView reads
 * img/menu2/menutitle.txt, under the folder named by GetNewJoobo2.mostRecentDate, into
 * menu1..menu7 and labels the buttons. It also gives each button its own animation, with this
 * fragment as the listener. A tap only starts that button's animation; when the animation ends,
 * onAnimationEnd finds which one it was by reference and starts the next screen. Buttons 1 to 7
 * open ImageViewZoom with the matching menuN.jpg path and title, button 8 opens StaffList2 and
 * button 9 opens Frontpush.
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
public class TabMenu2_2 extends Fragment implements Animation.AnimationListener{
	/**
	 * Titles parsed from menutitle.txt. Each one is a button label and, later, the "name" extra
	 * sent with the matching image, so a failed parse also leaves that extra null.
	 */
	String menu1,menu2,menu3,menu4,menu5,menu6,menu7;

	/**
	 * Container for the buttons; it is made visible and slid in every time the view is created.
	 */
	private View panel;
	/**
	 * Full path of menutitle.txt. It is assigned only when external storage reports MEDIA_MOUNTED;
	 * otherwise it stays null, or keeps the value from an earlier onCreateView.
	 */
	String Save_Path;
	@Override
	public View onCreateView(LayoutInflater inflaterFn, ViewGroup containerFn, Bundle savedInstanceStateFn) {



			View view = inflaterFn.inflate(R.layout.frag_layout_41, null);

		panel = view.findViewById(R.id.panel01);


		//SDCARD에서 파일 읽어들이기

		String ext = Environment.getExternalStorageState();

		// Only a mounted card gets a path. With no path, the FileInputStream below throws and the
		// broad catch swallows it.
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			//sdcard 가 있는지 체크

			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo2.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menutitle.txt";

		}

		// On a read error (a missing file, no card) the menu fields stay null, and buttons 1-7
		// are set to null text; a short file leaves the fields past its end null.
		try {

			FileInputStream fis = new FileInputStream(Save_Path);

			BufferedReader bufferReader= new BufferedReader(new InputStreamReader(fis));
			String temp;
			String mResponse = "";
				// Lines are joined with no separator, so line breaks vanish and only '#' divides
				// titles. For "A#B\nC#D" the joined text is "A#BC#D", giving "A", "BC" and "D".
				// String.split drops trailing empty parts, so a final '#' adds no title.
				while( ( temp = bufferReader.readLine() ) != null ){
					mResponse += temp;
				}
			// #을 delimiter로 설정하여 처리를 한다.
			String[] link_list = mResponse.split("#");

			// A leading byte-order mark is stripped so it does not show in the first button label.
			menu1 = link_list[0].replace("\uFEFF", "").trim();
			menu2 = link_list[1].replace("\uFEFF", "").trim();
			menu3 = link_list[2].replace("\uFEFF", "").trim();
			menu4 = link_list[3].replace("\uFEFF", "").trim();
			menu5 = link_list[4].replace("\uFEFF", "").trim();
			menu6 = link_list[5].replace("\uFEFF", "").trim();
			menu7 = link_list[6].replace("\uFEFF", "").trim();

		} catch (Exception e) {

		}




		// This slide-in animation has no listener, so its end opens nothing; only the button
		// animations below lead to other screens.
		Animation animTranslate = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_left22);



		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animTranslate);






		// Buttons are final so that the click listeners below can start an animation on them.
		final Button btn_1 = (Button) view.findViewById(R.id.btndash1);
		final Button btn_2 = (Button) view.findViewById(R.id.btndash2);
		final Button btn_3 = (Button) view.findViewById(R.id.btndash3);
		final Button btn_4 = (Button) view.findViewById(R.id.btndash4);
		final Button btn_5 = (Button) view.findViewById(R.id.btndash5);
		final Button btn_6 = (Button) view.findViewById(R.id.btndash6);
		final Button btn_7 = (Button) view.findViewById(R.id.btndash7);
		final Button btn_8 = (Button) view.findViewById(R.id.btndash8);
		final Button btn_9 = (Button) view.findViewById(R.id.btndash9);

		btn_1.setText(menu1);
		btn_2.setText(menu2);
		btn_3.setText(menu3);
		btn_4.setText(menu4);
		btn_5.setText(menu5);
		btn_6.setText(menu6);
		btn_7.setText(menu7);
		// Buttons 8 and 9 have fixed labels that do not depend on the file.
		btn_8.setText("전화하기");
		btn_9.setText("관리자메뉴");

		// Each button gets its own Animation object, even where two load the same resource
		// (incorrect_shake for 5 and 7, slide_down for 6, 8 and 9). onAnimationEnd tells them
		// apart by reference, so sharing one object would send two buttons to the same branch.
		animSideDown1 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
		animSideDown2 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
		animSideDown3 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
		animSideDown4 = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
		animSideDown5 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
		animSideDown6 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
		animSideDown7 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
		animSideDown8 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
		animSideDown9 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);



		// Without this registration onAnimationEnd never runs, and a tap would only play the
		// animation.
		animSideDown1.setAnimationListener(this);
		animSideDown2.setAnimationListener(this);
		animSideDown3.setAnimationListener(this);
		animSideDown4.setAnimationListener(this);
		animSideDown5.setAnimationListener(this);
		animSideDown6.setAnimationListener(this);
		animSideDown7.setAnimationListener(this);
		animSideDown8.setAnimationListener(this);
		animSideDown9.setAnimationListener(this);

		// A tap only starts the animation. The screen change waits for onAnimationEnd, so the user
		// sees the whole effect first.
		btn_1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				btn_1.startAnimation(animSideDown1);
			}
		});
		btn_2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				btn_2.startAnimation(animSideDown2);
			}
		});
		btn_3.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				btn_3.startAnimation(animSideDown3);
			}
		});
		btn_4.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				btn_4.startAnimation(animSideDown4);
			}
		});
		btn_5.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				btn_5.startAnimation(animSideDown5);
			}
		});
		btn_6.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				btn_6.startAnimation(animSideDown6);
			}
		});
		btn_7.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				btn_7.startAnimation(animSideDown7);
			}
		});

		btn_8.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				btn_8.startAnimation(animSideDown8);
			}
		});
		btn_9.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				btn_9.startAnimation(animSideDown9);
			}
		});


		AnimationUtils.loadAnimation(getActivity(), R.anim.translate_left22);

		return view;
	}

	// Animation에 대한 내용들
	Animation animSideDown1;
	/**
	 * These are written in onCreateView and compared by identity in onAnimationEnd; they are null
	 * until the view has been created.
	 */
	Animation animSideDown2;
	Animation animSideDown3;
	Animation animSideDown4;
	Animation animSideDown5;
	Animation animSideDown6;
	Animation animSideDown7;
	Animation animSideDown8;
	Animation animSideDown9;

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the nine button animations have this listener, so at most one branch matches. The
		// image path is rebuilt here from GetNewJoobo2.mostRecentDate as it stands at this moment,
		// without checking storage state or whether the file exists.
		if(animation==animSideDown1){



			// For button 1 the extras are "path" = <external
			// storage>/Android/data/com.jalsarix.milyang/<mostRecentDate>/img/menu2/menu1.jpg and
			// "name" = menu1. Buttons 2 to 7 differ only in the number.
			Intent intent = new Intent(getActivity(), ImageViewZoom.class);

			String img_path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo2.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu1.jpg";

			intent.putExtra("path",img_path);
			intent.putExtra("name",menu1);
			startActivity(intent);



		} else if (animation==animSideDown2) {


			Intent intent = new Intent(getActivity(), ImageViewZoom.class);

			String img_path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo2.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu2.jpg";

			intent.putExtra("path",img_path);
			intent.putExtra("name",menu2);
			startActivity(intent);



		} else if (animation==animSideDown3) {


			Intent intent = new Intent(getActivity(), ImageViewZoom.class);

			String img_path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo2.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu3.jpg";

			intent.putExtra("path",img_path);
			intent.putExtra("name",menu3);
			startActivity(intent);



		} else if (animation==animSideDown4) {


			Intent intent = new Intent(getActivity(), ImageViewZoom.class);

			String img_path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo2.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu4.jpg";

			intent.putExtra("path",img_path);
			intent.putExtra("name",menu4);
			startActivity(intent);





		} else if (animation==animSideDown5) {


			Intent intent = new Intent(getActivity(), ImageViewZoom.class);

			String img_path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo2.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu5.jpg";

			intent.putExtra("path",img_path);
			intent.putExtra("name",menu5);
			startActivity(intent);




		} else if (animation==animSideDown6) {


			Intent intent = new Intent(getActivity(), ImageViewZoom.class);

			String img_path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo2.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu6.jpg";

			intent.putExtra("path",img_path);
			intent.putExtra("name",menu6);
			startActivity(intent);




		} else if (animation==animSideDown7) {


			Intent intent = new Intent(getActivity(), ImageViewZoom.class);

			String img_path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android"
					+ File.separator + "data"
					+ File.separator + "com.jalsarix.milyang"
					+ File.separator + GetNewJoobo2.mostRecentDate
					+ File.separator + "img"
					+ File.separator + "menu2"
					+ File.separator + "menu7.jpg";

			intent.putExtra("path",img_path);
			intent.putExtra("name",menu7);
			startActivity(intent);

		} else if (animation==animSideDown8) {


			// Buttons 8 and 9 start their screens with no extras.
			Intent intent = new Intent(getActivity(), StaffList2.class);
			startActivity(intent);



		} else if (animation==animSideDown9) {


			Intent intent = new Intent(getActivity(), Frontpush.class);
			startActivity(intent);



		}
	}

	/**
	 * AnimationListener requires this method; a repeat needs no action here.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {



	}

	/**
	 * Nothing needs to happen when an animation begins; all work waits for its end.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}


}
