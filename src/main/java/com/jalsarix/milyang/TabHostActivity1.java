/*
 * Hosts a five-tab bar built on TabHost, where each tab starts ShowTest with identical extras, and
 * opens on the tab given by the launching Intent's "tabNum" string extra. A tab-change listener
 * recolors the titles on every switch, so the selected title is amber and the rest white. The
 * activity also offers three dialogs: an exit confirmation, an informational notice, and a WebView
 * popup that writes "initial" = "no" into the "PREF" preferences, the same key onCreate reads
 * back.
 */
package com.jalsarix.milyang;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabHost;
import android.widget.TextView;

public class TabHostActivity1 extends TabActivity {
    WebView browser;
	 public TextView text; 
	 int tabNum;
	 public TabHost tabHost = null;
	 /**
	  * Scratch reference reused for each tab's title view while its text size is set; after
	  * onCreate it points at the fifth tab's title.
	  */
	 public TextView x = null;
	 public TextView tv = null;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tabhost_main);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		SharedPreferences sharedPref = getSharedPreferences("PREF", Context.MODE_PRIVATE);
		// Reads "nil" until showInto has stored "no".
		String initial = sharedPref.getString("initial","nil");
		
		// The extra is a decimal string, e.g. "3" selects the fourth tab; a non-numeric string
		// makes parseInt throw NumberFormatException.
		tabNum = Integer.parseInt(extras.getString("tabNum"));
		
		if(tabNum==0) {
		}
		if(tabNum==2) {
		}
		// Only 10 is remapped, to the first tab; 0 and 2 pass through unchanged.
		if(tabNum==10) {
			tabNum = 0;
		}
		 tabHost=(TabHost)findViewById(android.R.id.tabhost);
		 	         

		 tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			    @Override
			    public void onTabChanged(String tabId) {
			    	
			        // Every title is reset to white first, then only the current tab's title is
			        // painted amber, so exactly one title is highlighted after each switch.
			        for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
			        {
			            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);     //Unselected Tabs
			            tv.setTextColor(Color.parseColor("#ffffff"));
			        }

			        TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title); //for Selected Tab
			        tv.setTextColor(Color.parseColor("#ffc107"));
			    }
			});

		 // All five tabs launch ShowTest with the same extras ("number" "1", "mp49" "0", "name"
		 // "설교퀴즈"); only the tag, label and icon differ.
		 tabHost.addTab(tabHost.newTabSpec("tab1")
	                 .setIndicator("설교앱북",ContextCompat.getDrawable(this, R.drawable.ico01sss))
	                 .setContent(new Intent(this,ShowTest.class).putExtra("number", "1").putExtra("mp49", "0").putExtra("name", "설교퀴즈"))
		 		);
		 // getChildAt(0) exists only after this addTab; an indicator's index equals the order its
		 // tab was added, so the later lookups use 1 through 4.
		 x = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
		 x.setTextSize(12);

	    tabHost.addTab(tabHost.newTabSpec("tab2")
                .setIndicator("설교동영상",ContextCompat.getDrawable(this, R.drawable.ico02sss))
	                .setContent(new Intent(this,ShowTest.class).putExtra("number", "1").putExtra("mp49", "0").putExtra("name", "설교퀴즈"))
	    );
	    x = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
	    x.setTextSize(12);
	    
		    tabHost.addTab(tabHost.newTabSpec("tab3")
	                .setIndicator("설교퀴즈",ContextCompat.getDrawable(this, R.drawable.ico03sss))
	                .setContent(new Intent(this,ShowTest.class).putExtra("number", "1").putExtra("mp49", "0").putExtra("name", "설교퀴즈"))
		    );
		    x = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
		    x.setTextSize(12);

		    tabHost.addTab(tabHost.newTabSpec("tab4")
	                .setIndicator("요약설교",ContextCompat.getDrawable(this, R.drawable.ico04sss))
	                .setContent(new Intent(this,ShowTest.class).putExtra("number", "1").putExtra("mp49", "0").putExtra("name", "설교퀴즈"))
		    );
		    x = (TextView) tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.title);
		    x.setTextSize(12);
		    
	    
	    
		    tabHost.addTab(tabHost.newTabSpec("tab5")
	                .setIndicator("교회소개",ContextCompat.getDrawable(this, R.drawable.ico05sss))
	                .setContent(new Intent(this,ShowTest.class).putExtra("number", "1").putExtra("mp49", "0").putExtra("name", "설교퀴즈"))
		    );
		    x = (TextView) tabHost.getTabWidget().getChildAt(4).findViewById(android.R.id.title);
		    x.setTextSize(12);
	    
	    float density = getResources().getDisplayMetrics().density;
	    // Converts 60 dp to pixels: density 2.0 gives 120, 1.5 gives 90, and the int cast drops
	    // fractions, so 2.625 gives 157.
	    int height_Tab = (int) (60 * density);
	    
	    tabHost.getTabWidget().getChildAt(0).getLayoutParams().height= (int) height_Tab;
	    tabHost.getTabWidget().getChildAt(1).getLayoutParams().height= (int) height_Tab;
	    tabHost.getTabWidget().getChildAt(2).getLayoutParams().height= (int) height_Tab;
	    tabHost.getTabWidget().getChildAt(3).getLayoutParams().height= (int) height_Tab;
	    tabHost.getTabWidget().getChildAt(4).getLayoutParams().height= (int) height_Tab;
	    tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#22252c"));
	    tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor("#22252c"));
	    tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.parseColor("#22252c"));
	    tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.parseColor("#22252c"));
	    tabHost.getTabWidget().getChildAt(4).setBackgroundColor(Color.parseColor("#22252c"));

	    tabHost.getTabWidget().setStripEnabled(false);//탭선택했을시 밑에 줄(형광색)이 안나오게 함.

		    
		    // TabHost ignores a switch to the already-selected index or to one outside 0–4, so
		    // moving to tab 1 first makes the listener color the titles even when tabNum is 0, and
		    // a tabNum of 5 or more leaves tab 1 selected.
		    tabHost.setCurrentTab(1); // Set Current 
		    tabHost.setCurrentTab(tabNum);

	}		  
	
	@Override
	public void onBackPressed() {
		// Back closes the activity at once, without the confirmation dialog.
		finish();
	}
	// 앱 종료 확인 dialog
		public void confirmExit () {
			// "예" finishes the activity; "아니오" has no listener, so it only dismisses the dialog.
			new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
			.setTitle("홍길동목사 설교앱")
			.setMessage("종료하시겠습니까?")
			.setPositiveButton("예",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
					
				}
			})
			.setNegativeButton("아니오",null)
			.show();
		}
		
		// 광고 띄우기
		public void finishExit () {
			new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				
			.setMessage("우선 임시로 홍길동목사님 설교 몇편을 이곳에 올려놓았습니다. 서비스를 신청하시면 홍길동목사님의 매 주일설교를 저희가 앱북으로 제작해서 이곳에 매주 올려드리며 수백편까지 올라갈 수 있습니다.")
			.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
				// The handler is empty; the dialog still closes because AlertDialog buttons
				// dismiss by default.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					

				}
			})
			.setNegativeButton("", null)
			.show();
		}
	
		
		// 팝업만들기
		public void showInto() {
			   	AlertDialog.Builder alertMeg2 = new AlertDialog.Builder(TabHostActivity1.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			   	alertMeg2.setTitle("설교퀴즈");
				
				// The dialog's content is a WebView loading an HTML file from an absolute path on
				// external storage.
				WebView wv = new WebView(TabHostActivity1.this);
				wv.loadUrl("file:///mnt/sdcard/Android/data/com.jalsarix.example/w/2.html");
				
			    // Loading the URL into the same view and returning true keeps link taps inside the
			    // dialog instead of handing them to another app.
			    wv.setWebViewClient(new WebViewClient()
			    {
			        public boolean shouldOverrideUrlLoading(WebView view, String url)
			        {    
			            view.loadUrl(url);
			            return true;
			        }
			    });

				 alertMeg2.setView(wv);
				 alertMeg2.setNegativeButton("확인",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
				 });
				 alertMeg2.show();
				 // The flag is written right after show() returns, not when the dialog closes;
				 // commit() writes synchronously, so a later onCreate reads "no".
				 SharedPreferences sharedPref = getSharedPreferences("PREF",Context.MODE_PRIVATE);
					SharedPreferences.Editor editSave = sharedPref.edit();
					String initial = "no";
					editSave.putString("initial", initial);
					editSave.commit();
			   
		}
 
	
}
