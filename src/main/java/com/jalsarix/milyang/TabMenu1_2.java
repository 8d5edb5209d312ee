/*
 * Builds a menu list inside a fragment. Which rows appear depends on which marker files exist in
 * an external-storage folder named after GetNewJoobo2.mostRecentDate, and tapping a row opens a
 * screen or another app. onCreateView resolves the folder, adds a row for each marker found among
 * six, appends one blank row, and hands the rows to the inner MyAdapter. A tap starts one of
 * twelve Animation objects on the tapped row view. The fragment listens to all of them, and
 * onAnimationEnd matches the finished animation by reference to decide what to launch, so nothing
 * opens until the row's animation completes. The list view, the row list and the animations are
 * fields that the adapter and the fragment share.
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
 * Extends the support-library Fragment, so getActivity() and getContext() return the host only
 * while the fragment is attached. Every launch in onAnimationEnd runs after an animation ends and
 * uses them, so it expects the fragment still to be attached at that moment.
 */
public class TabMenu1_2 extends Fragment implements Animation.AnimationListener {

    /**
     * Shared with MyAdapter, whose getView installs this list's item click listener on each call.
     */
    ListView list;
    MyAdapter mAdapter;
    /**
     * Rows in display order. The same ArrayList object is handed to MyAdapter, so a row's index
     * here is its list position.
     */
    ArrayList<MyData> dataArr;
    ImageView img;
    /**
     * Folder holding the menu marker files, ending in img/menu1. It is set only when external
     * storage is mounted at view creation, and otherwise keeps its previous value, which is null
     * the first time.
     */
    String Save_Path;

    /**
     * Each File only names a path. A row appears when exists() is true for its file at view
     * creation, which onCreateView checks for file001 through file006.
     */
    File file001; // 주간칼럼
    File file002; // 주보앱북
    File file003; // 지난주 설교
    File file004; // 영상
    File file005; // 화목회퀴즈
    File file006; // 설교앱
    File file007; // 교회안내
    File file008; // 예배시간
    File file009; // 차량시간
    File file010; // 교회전화
    File file011; // 교회위치
    File file012; // 관리자메뉴

    /**
     * One animation per destination. onAnimationEnd tells them apart by reference, not by
     * resource, so each field must hold its own instance even when two load the same animation
     * resource.
     */
    Animation animSideDown1, animSideDown2, animSideDown3, animSideDown4, animSideDown5, animSideDown6,
            animSideDown7, animSideDown8, animSideDown9, animSideDown10, animSideDown11, animSideDown12;

    Bitmap bit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied from a parent here; the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.dashlist1, null);

        // Reads the storage state string once. Only the exact value MEDIA_MOUNTED lets the folder
        // path be built below.
        String Save_Drag = Environment.getExternalStorageState();

        if (Save_Drag.equals(Environment.MEDIA_MOUNTED)) {
            // Gives external storage root/Android/data/com.jalsarix.milyang/ followed by the
            // current GetNewJoobo2.mostRecentDate value as a folder name, then img/menu1. That
            // value is read now, so a later change to it does not move these paths until the view
            // is created again.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu1";
        }
        // If storage was not mounted and Save_Path is still null, string concatenation turns each
        // path into the text null/column.txt and so on. That is a relative path, not a path in the
        // storage folder.
        file001 = new File( Save_Path + "/column.txt"); // 주간칼럼
        file002 = new File( Save_Path + "/sbook.txt"); // 주보앱북
        file003 = new File( Save_Path + "/stext.txt" ); // 지난주 설교
        file004 = new File( Save_Path + "/svideo.txt" ); // 영상
        file005 = new File( Save_Path + "/quiz.txt" ); // 화목회퀴즈
        file006 = new File( Save_Path + "/sermonapp.txt" ); // 설교앱
        file007 = new File( Save_Path + "/church.txt" ); // 교회안내
        file008 = new File( Save_Path + "/time.txt" ); // 예배시간
        file009 = new File( Save_Path + "/car.txt" ); // 차량시간
        file010 = new File( Save_Path + "/tel.txt" ); // 교회전화
        file011 = new File( Save_Path + "/map.txt" ); // 교회위치
        file012 = new File( Save_Path + "/manager.txt" ); // 관리자메뉴

        // AnimationUtils.loadAnimation inflates a new Animation on every call. So animSideDown1, 4
        // and 9, which all use alpha_translate, are still three distinct objects that
        // onAnimationEnd can tell apart.
        animSideDown1 =  AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
        animSideDown2 =  AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
        animSideDown3 =  AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
        animSideDown4 =  AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
        animSideDown5 =  AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
        animSideDown6 =  AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        animSideDown7 =  AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
        animSideDown8 =  AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        animSideDown9 =  AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
        animSideDown10 =  AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
        animSideDown11 =  AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        animSideDown12 =  AnimationUtils.loadAnimation(getActivity(), R.anim.scale);

        // The fragment is the single listener for all twelve animations, so every row animation
        // ends in onAnimationEnd below, which routes by identity.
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

        // This list view is the one MyAdapter later fills and installs its click listener on.
        list = (ListView)view.findViewById(R.id.listView);

        img = (ImageView) view.findViewById(R.id.img);
        bit = BitmapFactory.decodeResource(getResources(), R.drawable.p001);

        // The row list is rebuilt from scratch on each view creation, so rows always reflect which
        // marker files exist at that moment.
        dataArr = new ArrayList<MyData>();

        // Rows are added in a fixed order whenever their marker file exists. For example, if only
        // column.txt and quiz.txt are present, position 0 is 주간칼럼, position 1 is 화목회퀴즈 and
        // position 2 is the blank row.
        if(file001.exists()) {
            // The third MyData argument is the subtitle text shown under the title. Each row
            // decodes its own bitmap once here, and MyData then holds it.
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p001), "주간칼럼", "목사님의 신앙칼럼입니다."));
        }
        if(file002.exists()){
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p002), "주보앱북", "하늘소리 주보전자책입니다. 한장씩 넘기면서 보실 수 있습니다."));
        }
        if(file003.exists()){
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p003), "지난주설교", "지난주 설교 입니다."));
        }
        if(file004.exists()){
            // The video row has an empty subtitle, so its second text line shows nothing.
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p004), "영상", ""));
        }
        if(file005.exists()){
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p005), "화목회퀴즈", "화목회 퀴즈입니다."));
        }
        if(file006.exists()){
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p006), "설교앱", "담임목사님의 전자책설교와 영상를 모아 놓은 설교앱입니다."));
        }
        // Always appended last, even when no marker file exists, so the list has at least one row.
        // Its empty name matches no branch of the click listener, so tapping it starts no
        // animation and opens nothing.
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p000), "", ""));

        // The adapter receives this same dataArr object, not a copy, and inflates dash_list_item
        // for each row.
        mAdapter = new MyAdapter(getActivity(), R.layout.dash_list_item, dataArr);

        // Multiple-choice mode lets the list keep a checked state per row; navigation itself is
        // driven only by the click listener.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(mAdapter);

        return view;
    }


    /**
     * Required by Animation.AnimationListener. Nothing happens when a row animation starts; all
     * navigation waits for its end.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * The checks are separate ifs, but since the argument is one object compared by reference, at
     * most one branch runs. Any other Animation passed in does nothing.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == animSideDown1) {

            // The weekly-column row opens Text2 with no extras.
            Intent intent = new Intent(getActivity(), Text2.class);
            startActivity(intent);

        }
        if (animation == animSideDown2) {
            Intent intent = new Intent(getActivity(), CurlActivity_Orgbook12.class);
            // CurlActivity_Orgbook12 receives the string extra mp_50 set to sermon.
            intent.putExtra("mp_50","sermon");
            startActivity(intent);
        }
        if (animation == animSideDown3) {

            // The last-sermon row opens Text2_sermon with no extras.
            Intent intent = new Intent(getActivity(), Text2_sermon.class);
            startActivity(intent);

        }
        if (animation == animSideDown4) {

            try {

                // The video reference is read from video/1.txt in the same date-named folder under
                // the current mostRecentDate, not from Save_Path.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                        "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator + GetNewJoobo2.mostRecentDate+File.separator + "video"+ File.separator + "1.txt";

                // If the file is missing or unreadable, the IOException is caught and nothing
                // opens. The tap then just plays its animation. The reader is closed once read.
                FileInputStream fis = new FileInputStream(path);
                // InputStreamReader without a charset decodes with the platform default charset.
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp = "";
                String videofilename = "";
                // Lines are joined with no separator, so a file holding the line abc and the line
                // def yields abcdef.
                while((temp = bufferReader.readLine()) != null){
                    videofilename +=temp;

                }
                bufferReader.close();
                Intent i = new Intent(getActivity(), NewYoutubeActivity.class);
                // Removes any U+FEFF byte-order-mark character and surrounding whitespace before
                // passing the value. For example, U+FEFF followed by " abc123 " becomes abc123.
                i.putExtra("videofilename", videofilename.replace("\uFEFF", "").trim());
                // Setting the package limits resolution of this intent to this app.
                i.setPackage(getActivity().getPackageName());
                startActivity(i);

            } catch(IOException e) {
            }

        }

        if (animation == animSideDown5) {
            // This local Save_Path shadows the field, so the field keeps its img/menu1 value. This
            // one points at the quiz folder.
            String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "quiz";

            // The bound is inclusive, so 21 names are tried, 0.aaa through 20.aaa. Missing ones
            // are skipped, and the boolean that delete() returns is not checked.
            for (int i=0;i<=20;i++){
                File file = new File( Save_Path + "/"+i+".aaa" );

                if( file.exists() ) {
                    file.delete();
                }
            }

            // The deletions above run before this launch, so ShowTest2 starts after those quiz
            // files are removed. It receives three string extras: number "1", mp49 "0" and the
            // quiz title as name.
            Intent testIntent = new Intent(getActivity(), ShowTest2.class);
            testIntent.putExtra("number", "1");
            testIntent.putExtra("mp49","0");
            testIntent.putExtra("name","화목회퀴즈");

            startActivity((testIntent));



        }

        if (animation == animSideDown6) {
            boolean isInstalled;    //설치확인용
            // Uses getContext() here but getActivity() below. Both refer to the same attached
            // host.
            PackageManager pm = getContext().getPackageManager();
            // Checks for the separate app by its package name via the helper below.
            isInstalled = isPackageInstalled("com.jalsarix.yookisung",pm); //설치 유무 판단.


            // When installed, its launcher intent starts it directly. Otherwise the store listing
            // for that package is opened.
            if(isInstalled){
                Intent myappIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.jalsarix.yookisung");
                startActivity(myappIntent);
            }else{
                try{
                    // The market scheme needs a store app to handle it. If no activity resolves
                    // it, ActivityNotFoundException is thrown and the same listing opens through
                    // the web address instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalsarix.yookisung")));
                }catch(ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.jalsarix.yookisung")));
                }
            }

        }

        if (animation == animSideDown7) {

            // ImageViewZoom receives a full file path in the path extra and a screen title in
            // name. This method does not check that the image exists.
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);

            // Images live in the image folder of the date-named directory, here church.jpg, and
            // are read from there each time the row is tapped.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator + GetNewJoobo2.mostRecentDate +File.separator + "image" + File.separator + "church.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name","교회 안내");
            startActivity(intent);
        }
        if (animation == animSideDown8) {

            Intent intent = new Intent(getActivity(), ImageViewZoom.class);

            // Same pattern as the church-guide branch, with time.jpg and the worship-time title.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator + GetNewJoobo2.mostRecentDate +File.separator + "image" + File.separator + "time.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name","예배시간 안내");
            startActivity(intent);

        }
        if (animation == animSideDown9) {

            Intent intent = new Intent(getActivity(), ImageViewZoom.class);

            // Same pattern with car.jpg and the vehicle-time title.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator + GetNewJoobo2.mostRecentDate +File.separator + "image" + File.separator + "car.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name","차량시간 안내");
            startActivity(intent);
        }

        if (animation == animSideDown10) {

            // Opens StaffList2 with no extras.
            Intent intent = new Intent(getActivity(), StaffList2.class);
            startActivity(intent);

        }

        if (animation == animSideDown11) {
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            // Same image pattern with map.jpg and the church-location title.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator + GetNewJoobo2.mostRecentDate +File.separator + "image" + File.separator + "map.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name","교회위치 안내");
            startActivity(intent);
        }


        if (animation == animSideDown12){
            // Opens Frontpush with no extras.
            Intent intent = new Intent(getActivity(), Frontpush.class);
            startActivity(intent);

        }



    }

    /**
     * Required by the listener interface. The animations are not set to repeat here, so nothing is
     * needed.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    /**
     * Returns true when the PackageManager can describe the named package and false when it throws
     * NameNotFoundException, so only the absence of that package yields false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager){
        //패키지매니저 객체를 이용하여 설치 확인
        boolean is_installed = false;   //초기에 설치 안되어있음으로 세팅
        try{
            // Flags 0 request no extra info. The returned PackageInfo is discarded; only whether
            // the call throws matters.
            packageManager.getPackageInfo(packagename, 0);
            is_installed = true; //설치 확인시 true로 바꿈
        }catch(PackageManager.NameNotFoundException e){
        }
        return is_installed;
    }


    /**
     * Adds nothing to the base behavior. Rows are not refreshed on resume, only when the view is
     * created again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds nothing to the base behavior. All view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Binds MyData rows to dash_list_item views and, as a side effect of binding, installs the
     * list's click listener. It reads the fragment's list and animation fields directly as an
     * inner class.
     */
    class MyAdapter extends BaseAdapter {

        Context context;
        int layoutId;
        /**
         * Holds the same ArrayList as the fragment's dataArr, so count, items and click lookups
         * all follow that list.
         */
        ArrayList<MyData> myDataArr = null;

        LayoutInflater Inflater;

        MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr){
            context = _context;
            layoutId = _layoutId;
            myDataArr = _myDataArr;

            // The inflater comes from the context passed in, here the fragment's activity.
            Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Includes the trailing blank row, so it is at least 1 after onCreateView.
            return myDataArr.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the row's title string rather than the MyData object.
            return myDataArr.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids shift if rows are added or removed before it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row view when the list supplies one and inflates a new one only
            // when convertView is null. Every field below is overwritten so no text or image from
            // the previous row remains.
            if(convertView == null){
                convertView = Inflater.inflate(layoutId, parent, false);
            }
            ImageView leftImg = (ImageView) convertView.findViewById(R.id.left_image);
            // Sets the bitmap decoded in onCreateView, so scrolling does not decode images again.
            leftImg.setImageBitmap(myDataArr.get(position).myImg);

            TextView nameTv = (TextView)convertView.findViewById(R.id.name_tv);
            nameTv.setText(myDataArr.get(position).name);

            TextView phoneTv = (TextView)convertView.findViewById(R.id.phone_tv);
            // The phone field of MyData carries the row's subtitle text, shown in phone_tv.
            phoneTv.setText(myDataArr.get(position).phone);


            // Runs on every getView call, so the list's single click listener is replaced each
            // time a row is bound. Each replacement behaves the same, because it looks up the
            // clicked row in myDataArr only when the click happens.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> mAdapter, View v, int position, long mylng) {

                    ///////////////////////////  일반
                    if(position==0) {
                        // The title is compared with ==, which checks reference identity. It
                        // matches because the titles stored in onCreateView and these checks are
                        // the same compile-time string literals, which Java interns to one object.
                        // A title with the same text built at runtime, for example read from a
                        // file, would not match.
                        if(myDataArr.get(position).name == "주간칼럼"){
                            // Starts the animation on the tapped row view. The matching launch
                            // runs only when this animation ends, through onAnimationEnd.
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }
                    }
                    // Runs the same title chain as position 0; each position block differs only in
                    // the position it tests.
                    if(position==1) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }
                    }
                    if(position==2) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }
                    }
                    if(position==3) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }
                    }
                    if(position==4) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }
                    }
                    if(position==5) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }

                    }
                    if(position==6) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }

                    }
                    if(position==7) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }

                    }
                    if(position==8) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }
                    }
                    if(position==9) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }
                    }


                    if(position==10) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }

                    }
                    // Last position block. A tap at position 12 or beyond matches no block and
                    // starts no animation.
                    if(position==11) {
                        if(myDataArr.get(position).name == "주간칼럼"){
                            v.startAnimation(animSideDown1);
                        }else if(myDataArr.get(position).name == "주보앱북"){
                            v.startAnimation(animSideDown2);
                        }else if(myDataArr.get(position).name == "지난주설교"){
                            v.startAnimation(animSideDown3);
                        }else if(myDataArr.get(position).name == "영상"){
                            v.startAnimation(animSideDown4);
                        }else if(myDataArr.get(position).name == "화목회퀴즈"){
                            v.startAnimation(animSideDown5);
                        }else if(myDataArr.get(position).name == "설교앱"){
                            v.startAnimation(animSideDown6);
                        }else if(myDataArr.get(position).name == "교회안내"){
                            v.startAnimation(animSideDown7);
                        }else if(myDataArr.get(position).name == "예배시간표"){
                            v.startAnimation(animSideDown8);
                        }else if(myDataArr.get(position).name == "차량시간표"){
                            v.startAnimation(animSideDown9);
                        }else if(myDataArr.get(position).name == "교회전화"){
                            v.startAnimation(animSideDown10);
                        }else if(myDataArr.get(position).name == "교회위치"){
                            v.startAnimation(animSideDown11);
                        }else if(myDataArr.get(position).name == "관리자메뉴"){
                            v.startAnimation(animSideDown12);
                        }
                    }
                }
            });

            // Returns the filled view, recycled or new, for the list to show at this position.
            return convertView;
        }

    }

    /**
     * Holds one row's image, title and subtitle. The title decides which animation a tap starts,
     * through the click listener's string checks.
     */
    class MyData {
        Bitmap myImg;
        String name, phone;

        MyData(Bitmap _myImg, String _name, String _phone){
            myImg = _myImg;
            name = _name;
            phone = _phone;
        }
    }



}
