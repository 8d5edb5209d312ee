/*
 * Builds a tappable menu of sermon and church-information entries for a fragment. It shows only
 * the entries whose marker text file exists in the menu1 folder of the most recent date, plus one
 * trailing blank row. onCreateView resolves that folder, loads twelve animations with this
 * fragment as their listener, and fills an ArrayList of MyData rows that MyAdapter renders into
 * the ListView. A row tap picks an animation by the row's label and plays it on the tapped view.
 * When that animation ends, onAnimationEnd matches the animation object and starts the matching
 * screen or external app, so the label-to-animation and animation-to-action mappings must stay in
 * step.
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

public class TabMenu1 extends Fragment implements Animation.AnimationListener {

    /**
     * Each animation object is tied to exactly one action in onAnimationEnd, which tells them
     * apart by identity. Fields loading the same resource (1, 4 and 9 all use alpha_translate)
     * therefore still trigger different screens.
     */
    Animation animSideDown1;
    Animation animSideDown2;
    Animation animSideDown3;
    Animation animSideDown4;
    Animation animSideDown5;
    Animation animSideDown6;
    Animation animSideDown7;
    Animation animSideDown8;
    Animation animSideDown9, animSideDown10, animSideDown11, animSideDown12;
    /**
     * Marker files under Save_Path; onCreateView adds a menu row only when the matching file
     * exists, and it checks file001 through file006.
     */
    File file001, file002, file003, file004, file005, file006, file007, file008, file009, file010, file011, file012;
    String Save_Path;

    /**
     * Image view looked up from the dashlist1 layout; this code only binds it.
     */
    ImageView img;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.dashlist1, null);

        // Save_Path is assigned only when external storage reports MEDIA_MOUNTED, and every marker
        // path below is built from it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The path has the form <external storage>/Android/data/<app
            // package>/<mostRecentDate>/img/menu1. The menu follows whichever date folder
            // GetNewJoobo.mostRecentDate names when the view is created.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu1";
        }
        // Only whether these files exist matters; their contents are never read here.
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
        // Animation 로드
        animSideDown1 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
        // Repeated resources are still loaded into separate instances because onAnimationEnd needs
        // a distinct object per action. If two fields shared one instance, both of their branches
        // would fire when it ended.
        animSideDown2 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
        animSideDown3 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
        animSideDown4 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
        animSideDown5 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
        animSideDown6 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        animSideDown7 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
        animSideDown8 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        animSideDown9 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
        animSideDown10 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
        animSideDown11 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        animSideDown12 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);

        // Animation 종료를 감지할 때 설정하는 Listener
        animSideDown1.setAnimationListener(this);
        // Every animation needs this listener. Without it the end callback never reaches
        // onAnimationEnd, and the tap plays the animation but opens nothing.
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
        // list must be assigned before any getView call, because the adapter installs its click
        // listener on this field.
        list = (ListView)view.findViewById(R.id.listView);
        img=(ImageView)view.findViewById(R.id.img);

        bit=BitmapFactory.decodeResource(getResources(), R.drawable.p001);

        // 데이터 배열 생성
        dataArr = new ArrayList<MyData>();

        // 메뉴 파일이 있는 항목만 데이터 배열에 저장
        if(file001.exists()) {
            // Row order follows the order of these checks, so positions shift when a file is
            // missing. For example, with only sbook.txt and svideo.txt present the rows are 앱북설교
            // at 0, 영상설교 at 1 and the blank row at 2. Each row decodes its own bitmap.
            dataArr.add(new MyData(BitmapFactory.decodeResource(this.getResources(), R.drawable.p001), "앱북설교", "지난주일 요약설교 전자책입니다. 한장씩 넘기면서 보실 수 있습니다."));
        }
        if(file002.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeResource(this.getResources(), R.drawable.p002), "텍스트설교", "지난주일 텍스트방식 요약설교입니다."));
        }
        if(file003.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeResource(this.getResources(), R.drawable.p003), "영상설교", "지난주일 영상 설교입니다."));
        }
        if(file004.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeResource(this.getResources(), R.drawable.p004), "설교퀴즈", "지난주일 설교 퀴즈입니다."));
        }
        if(file005.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeResource(this.getResources(), R.drawable.p005), "설교앱", "담임목사님의 전자책설교와 영상설교를 모아 놓은 설교앱입니다."));
        }
        if(file006.exists()) {
            dataArr.add(new MyData(BitmapFactory.decodeResource(this.getResources(), R.drawable.p006), "주간칼럼", "목사님의 주간칼럼입니다."));
        }
        // Blank row appended in every case, with the p000 image and empty texts. Its empty name
        // matches no branch in the click listener, so tapping it starts nothing.
        dataArr.add(new MyData(BitmapFactory.decodeResource(this.getResources(), R.drawable.p000), "", ""));
        // The adapter keeps this same list reference, so any later change to dataArr shows in the
        // list once notifyDataSetChanged is called.
        mAdapter = new MyAdapter(getActivity(), R.layout.dash_list_item, dataArr);
        // Multiple choice mode lets the ListView keep several rows checked; the click handling
        // below never reads the checked state.
        list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // Animation이 종료가 되었을 때 할 행동
        if(animation == animSideDown1){
            Intent intent = new Intent(getActivity(), CurlActivity_Orgbook1.class);
            intent.putExtra("mp_50", "sermon");
            startActivity(intent);
        }
        if(animation == animSideDown2){
            Intent intent = new Intent(getActivity(), Text_sermon.class);
            startActivity(intent);
        }
        if(animation == animSideDown3){
            // If 1.txt is missing or unreadable, the IOException is swallowed and no screen opens
            // after the animation.
            try {
                // Reads the video id from video/1.txt under the current date folder, which is
                // separate from the img/menu1 marker folder.
                String videoname = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "video" + File.separator+"1.txt";
                FileInputStream fis = new FileInputStream(videoname);     //파일명
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp;
                String videoname1 = "";
                while ((temp = bufferReader.readLine()) != null) videoname1 += temp;
                // The reader is closed after the whole file is read and before the intent starts.
                bufferReader.close();
                Intent intent = new Intent(getActivity(), NewYoutubeActivity.class);
                // Strips a U+FEFF byte order mark, which UTF-8 text files may begin with, and any
                // surrounding whitespace before passing the id as videofilename.
                intent.putExtra("videofilename", videoname1.replace("\uFEFF", "").trim());//videoid
                // setPackage restricts the intent to components inside this app.
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);

            } catch (IOException e) {
            }
        }
        if(animation == animSideDown4){
            // This local Save_Path shadows the field and points at the quiz folder instead of
            // img/menu1.
            String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "quiz";
            // Clears 0.aaa through 20.aaa (21 possible files) before the quiz opens, so ShowTest
            // starts without any of them; missing files are skipped by the exists check.
            for (int i = 0; i <= 20; i++) {
                File file = new File(Save_Path + "/" + i + ".aaa");
                if (file.exists()) {
                    file.delete();
                }
            }
            Intent intent = new Intent(getActivity(), ShowTest.class);
            // ShowTest receives number "1", mp49 "0" and the title to show as name.
            intent.putExtra("number", "1");
            intent.putExtra("mp49", "0");
            intent.putExtra("name", "설교퀴즈");
            startActivity(intent);
        }
        if(animation == animSideDown5){
            // Checks whether another app is installed, launching it if so and otherwise sending
            // the user to its store listing.
            PackageManager pm = getContext().getPackageManager();
            String packName = "com.jalsarix.yookisung";
            boolean isInstalled = isPackageInstalled(packName, pm);
            if(isInstalled) {
                // 체크 후 그 앱을 실행
                Intent test_act_intent = getActivity().getPackageManager().getLaunchIntentForPackage(packName);
                startActivity(test_act_intent);
            } else {
                //설치되지 않은 경우, 구글 플레이로 이동
                try {
                    // The market: scheme is tried first. ActivityNotFoundException means no store
                    // app handles that scheme, so the catch opens the same listing through the web
                    // URL instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalsarix.yookisung"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.jalsarix.yookisung"));
                    startActivity(intent);
                }
            }
        }
        if(animation == animSideDown6){
            Intent intent = new Intent(getActivity(), Text.class);
            startActivity(intent);
        }
        if(animation == animSideDown7){
            // The four ImageViewZoom branches differ only in the image file under the date's image
            // folder (church.jpg, time.jpg, car.jpg, map.jpg) and in the title passed as name.
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "church.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name", "교회 안내");
            startActivity(intent);
        }
        if(animation == animSideDown8){
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "time.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name", "예배시간 안내");
            startActivity(intent);
        }
        if(animation == animSideDown9){
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "car.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name", "차량시간 안내");
            startActivity(intent);
        }
        if(animation == animSideDown10){
            Intent intent = new Intent(getActivity(), StaffList.class);
            startActivity(intent);
        }
        if(animation == animSideDown11){
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "map.jpg";
            intent.putExtra("path", path);
            intent.putExtra("name", "교회위치 안내");
            startActivity(intent);
        }
        if(animation == animSideDown12){
            Intent intent = new Intent(getActivity(), Frontpush.class);
            startActivity(intent);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    /**
     * Returns true when the PackageManager knows the package. getPackageInfo throws
     * NameNotFoundException for an unknown name, and the catch turns that into false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {

        try {
            // Flags 0 asks for no extra package details; only whether the lookup succeeds matters.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Binds each MyData to one inflated dash_list_item row. While binding, it also installs the
     * list's click listener that maps row labels to animations.
     */
    class MyAdapter extends BaseAdapter{//리스트 내용


        Context context;
        int layoutId;
        ArrayList<MyData> myDataArr;
        LayoutInflater Inflater;

        /**
         * Keeps the given list by reference and fetches the layout inflater from the context once
         * for all rows.
         */
        MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr){
            context = _context;
            layoutId = _layoutId;
            myDataArr = _myDataArr;
            Inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Row count equals the data list size, trailing blank row included.
            return myDataArr.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the row label rather than the MyData object, so getItemAtPosition on this
            // list yields a String.
            return myDataArr.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions; they change when rows shift because a marker file appears
            // or disappears.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one and inflates only when
            // convertView is null. attachToRoot false lets the ListView attach the row itself.
            if(convertView == null){//만약 비어있으면 xml파일을 해석해서 View로 메모리에 올리기
                convertView = Inflater.inflate(layoutId, parent, false);
            }

            // Every field is set on each call because a recycled row still shows the previous
            // item's image and texts.
            ImageView leftImg = (ImageView)convertView.findViewById(R.id.left_image);
            leftImg.setImageBitmap(myDataArr.get(position).myImg);

            TextView nameTv = (TextView)convertView.findViewById(R.id.name_tv);
            nameTv.setText(myDataArr.get(position).name);
            TextView phoneTv = (TextView)convertView.findViewById(R.id.phone_tv);
            phoneTv.setText(myDataArr.get(position).phone);

            // No click handling exists until the first row is bound, and each later getView call
            // installs an equivalent listener. The listener reads myDataArr and the animation
            // fields when a row is tapped, not when it is set.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> mAdapter, View v, int position, long mylng) {
                    // Matches the tapped row's label against the twelve menu labels and plays the
                    // matching animation on the tapped view. The == test matches only the same
                    // string literal the row was built with, so labels must come from literals
                    // like those in onCreateView. Example: tapping row 0 labelled 영상설교 plays
                    // animSideDown3, whose end opens NewYoutubeActivity.
                    if(position == 0){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    // Same label chain as position 0; the blocks for 0 through 11 are identical,
                    // so any change to the mapping must be repeated in each one.
                    if(position == 1){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    if(position == 2){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    if(position == 3){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    if(position == 4){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    if(position == 5){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    if(position == 6){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    if(position == 7){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    if(position == 8){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    if(position == 9){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    if(position == 10){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                    // Last block; a tap at position 12 or beyond matches no block and plays
                    // nothing.
                    if(position == 11){
                        if(myDataArr.get(position).name== "앱북설교") v.startAnimation(animSideDown1);
                        else if(myDataArr.get(position).name== "텍스트설교") v.startAnimation(animSideDown2);
                        else if(myDataArr.get(position).name== "영상설교") v.startAnimation(animSideDown3);
                        else if(myDataArr.get(position).name== "설교퀴즈") v.startAnimation(animSideDown4);
                        else if(myDataArr.get(position).name== "설교앱") v.startAnimation(animSideDown5);
                        else if(myDataArr.get(position).name== "주간칼럼") v.startAnimation(animSideDown6);
                        else if(myDataArr.get(position).name== "교회안내") v.startAnimation(animSideDown7);
                        else if(myDataArr.get(position).name== "예배시간표") v.startAnimation(animSideDown8);
                        else if(myDataArr.get(position).name== "차량시간표") v.startAnimation(animSideDown9);
                        else if(myDataArr.get(position).name== "교회전화") v.startAnimation(animSideDown10);
                        else if(myDataArr.get(position).name== "교회위치") v.startAnimation(animSideDown11);
                        else if(myDataArr.get(position).name== "관리자메뉴") v.startAnimation(animSideDown12);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * One menu row: an icon bitmap, a label used both for display and for click dispatch, and a
     * subtitle held in phone and shown in phone_tv.
     */
    class MyData {
        Bitmap myImg;
        String name;
        String phone;
        MyData (Bitmap _myImg, String _name, String _phone){
            myImg = _myImg;
            name = _name;
            phone = _phone;
        }
    }

    /**
     * Fields shared by onCreateView and the adapter; list and the animations must be set before
     * the first tap is dispatched.
     */
    ListView list;
    ArrayList<MyData> dataArr;
    MyAdapter mAdapter;
    /**
     * Holds the p001 bitmap decoded in onCreateView.
     */
    Bitmap bit;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
