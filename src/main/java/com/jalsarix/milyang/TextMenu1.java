/*
 * Builds a news page from files in the external-storage folder named by
 * GetNewJoobo.mostRecentDate: up to eight tappable images from img/menu3 and up to thirty title
 * and body pairs from news1/title.txt and news1/text.txt. onCreateView inflates the layout and
 * shows each thumbnail that exists, with a touch handler that opens the matching full-size image
 * in ImageViewZoom. It then collects the thirty row containers, title views and body views into
 * three lists that share one index, and starts ReadFile2 last. ReadFile2 reads and splits both
 * text files on a worker thread into titleList and textList, and its main-thread callback fills
 * the rows in order.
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
 * Views and parsed strings are kept in fields so that the task's completion callback can still
 * reach them after onCreateView has returned.
 */
public class TextMenu1 extends Fragment {

    /**
     * Root of the inflated layout; every findViewById in onCreateView searches below it.
     */
    private View view;
    /**
     * Thumbnail files checked in onCreateView; showAlert later reassigns imgFile to the full-size
     * image path, so after the first tap it no longer names title1.jpg.
     */
    File imgFile, imgFile2, imgFile3, imgFile4, imgFile5, imgFile6, imgFile7, imgFile8;
    /**
     * Full-size image files, each assigned only when its own showAlert method runs.
     */
    File imgFile22, imgFile33, imgFile44, imgFile55, imgFile66, imgFile77, imgFile88;
    AlertDialog alert;

    /**
     * Title views for the thirty rows, title1 at index 0 through title30 at index 29.
     */
    ArrayList<TextView> titleTextViews;
    /**
     * Pieces of title.txt after splitting; null until a read gets past the split, and left as they
     * were by a later read that fails before reaching it.
     */
    String [] titleList;
    /**
     * Pieces of text.txt, with the same null rule as titleList; index i is the body shown under
     * title i.
     */
    String [] textList;
    /**
     * Body views for the thirty rows, text1 at index 0 through text30 at index 29.
     */
    ArrayList<TextView> textViews;
    /**
     * Row containers, firstTitle at index 0 through thirtythTitle at index 29; showing container i
     * is what makes row i appear.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    Bitmap myBitmap;
    String Save_Path;

    /**
     * Builds the page in a fixed order: thumbnails, then the three row lists, then the
     * file-reading task, whose callback needs those lists to be complete.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.tab_news, container, false);

        // Each thumbnail path is external storage, then
        // Android/data/com.jalsarix.milyang/<mostRecentDate>/img/menu3/titleN.jpg; only the final
        // file name differs between the eight lines.
        imgFile = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "title1.jpg");
        // The numbering of thumbnail files runs from 2 to 8 in the same folder.
        imgFile2 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "title2.jpg");
        imgFile3 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "title3.jpg");
        imgFile4 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "title4.jpg");
        imgFile5 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "title5.jpg");
        imgFile6 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "title6.jpg");
        imgFile7 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "title7.jpg");
        imgFile8 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "title8.jpg");

        // A new list on each view creation, so views from an earlier layout are not carried over.
        titleTextViews = new ArrayList<TextView>();

        // A missing title1.jpg leaves titleImage as the layout defines it, with no touch handler;
        // each of the next seven blocks works the same way for its own number.
        if(imgFile.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage);
            // decodeFile returns null for a file it cannot decode, and setImageBitmap(null) then
            // shows no image; this local shadows the field of the same name, which is not assigned
            // here.
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            myImage.setImageBitmap(myBitmap);
            myImage.setVisibility(View.VISIBLE);

            // The zoom screen opens when the finger lifts, not when it first touches.
            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            showAlert();
                            break;
                    }
                    // Returning true for every event, ACTION_DOWN included, is what keeps the rest
                    // of the gesture coming to this listener; returning false on down would end
                    // delivery there and ACTION_UP, and so showAlert, would never arrive.
                    return true;
                }
            });
        }

        // Thumbnail 2 pairs titleImage2 with title2.jpg and opens 2.jpg through showAlert2; blocks
        // 3 to 8 follow the same numbering.
        if(imgFile2.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage2);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile2.getAbsolutePath());
            myImage.setImageBitmap(myBitmap);
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            showAlert2();
                            break;
                    }
                    return true;
                }
            });
        }

        if(imgFile3.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage3);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile3.getAbsolutePath());
            myImage.setImageBitmap(myBitmap);
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            showAlert3();
                            break;
                    }
                    return true;
                }
            });
        }
        // titleImage4 and title4.jpg lead to showAlert4 and 4.jpg.
        if(imgFile4.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage4);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile4.getAbsolutePath());
            myImage.setImageBitmap(myBitmap);
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            showAlert4();
                            break;
                    }
                    return true;
                }
            });
        }

        // titleImage5 and title5.jpg lead to showAlert5 and 5.jpg.
        if(imgFile5.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage5);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile5.getAbsolutePath());
            myImage.setImageBitmap(myBitmap);
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            showAlert5();
                            break;
                    }
                    return true;
                }
            });
        }

        // titleImage6 and title6.jpg lead to showAlert6 and 6.jpg.
        if(imgFile6.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage6);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile6.getAbsolutePath());
            myImage.setImageBitmap(myBitmap);
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            showAlert6();
                            break;
                    }
                    return true;
                }
            });
        }

        // titleImage7 and title7.jpg lead to showAlert7 and 7.jpg.
        if(imgFile7.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage7);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile7.getAbsolutePath());
            myImage.setImageBitmap(myBitmap);
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            showAlert7();
                            break;
                    }
                    return true;
                }
            });
        }

        // titleImage8 and title8.jpg lead to showAlert8 and 7.jpg's neighbour 8.jpg, the last
        // image this page offers.
        if(imgFile8.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage8);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile8.getAbsolutePath());
            myImage.setImageBitmap(myBitmap);
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            showAlert8();
                            break;
                    }
                    return true;
                }
            });
        }

        // findViewById returns null for an id that tab_news lacks, and a null in the list would
        // make onPostExecute throw when it sets that row's text.
        TextView tv1 = (TextView) view.findViewById(R.id.title1);
        TextView tv2 = (TextView) view.findViewById(R.id.title2);
        TextView tv3 = (TextView) view.findViewById(R.id.title3);
        TextView tv4 = (TextView) view.findViewById(R.id.title4);
        TextView tv5 = (TextView) view.findViewById(R.id.title5);
        TextView tv6 = (TextView) view.findViewById(R.id.title6);
        TextView tv7 = (TextView) view.findViewById(R.id.title7);
        TextView tv8 = (TextView) view.findViewById(R.id.title8);
        TextView tv9 = (TextView) view.findViewById(R.id.title9);
        TextView tv10 = (TextView) view.findViewById(R.id.title10);
        TextView tv11 = (TextView) view.findViewById(R.id.title11);
        TextView tv12 = (TextView) view.findViewById(R.id.title12);
        TextView tv13 = (TextView) view.findViewById(R.id.title13);
        TextView tv14 = (TextView) view.findViewById(R.id.title14);
        TextView tv15 = (TextView) view.findViewById(R.id.title15);
        TextView tv16 = (TextView) view.findViewById(R.id.title16);
        TextView tv17 = (TextView) view.findViewById(R.id.title17);
        TextView tv18 = (TextView) view.findViewById(R.id.title18);
        TextView tv19 = (TextView) view.findViewById(R.id.title19);
        TextView tv20 = (TextView) view.findViewById(R.id.title20);
        TextView tv21 = (TextView) view.findViewById(R.id.title21);
        TextView tv22 = (TextView) view.findViewById(R.id.title22);
        TextView tv23 = (TextView) view.findViewById(R.id.title23);
        TextView tv24 = (TextView) view.findViewById(R.id.title24);
        TextView tv25 = (TextView) view.findViewById(R.id.title25);
        TextView tv26 = (TextView) view.findViewById(R.id.title26);
        TextView tv27 = (TextView) view.findViewById(R.id.title27);
        TextView tv28 = (TextView) view.findViewById(R.id.title28);
        TextView tv29 = (TextView) view.findViewById(R.id.title29);
        TextView tv30 = (TextView) view.findViewById(R.id.title30);

        // Insertion order fixes the index: tv1 goes to index 0, so title entry k of the file
        // (counting from 0) lands in title(k+1).
        titleTextViews.add(tv1);
        titleTextViews.add(tv2);
        titleTextViews.add(tv3);
        titleTextViews.add(tv4);
        titleTextViews.add(tv5);
        titleTextViews.add(tv6);
        titleTextViews.add(tv7);
        titleTextViews.add(tv8);
        titleTextViews.add(tv9);
        titleTextViews.add(tv10);
        titleTextViews.add(tv11);
        titleTextViews.add(tv12);
        titleTextViews.add(tv13);
        titleTextViews.add(tv14);
        titleTextViews.add(tv15);
        titleTextViews.add(tv16);
        titleTextViews.add(tv17);
        titleTextViews.add(tv18);
        titleTextViews.add(tv19);
        titleTextViews.add(tv20);
        titleTextViews.add(tv21);
        titleTextViews.add(tv22);
        titleTextViews.add(tv23);
        titleTextViews.add(tv24);
        titleTextViews.add(tv25);
        titleTextViews.add(tv26);
        titleTextViews.add(tv27);
        titleTextViews.add(tv28);
        titleTextViews.add(tv29);
        titleTextViews.add(tv30);

        // Filled in the same order as titleTextViews so one counter can address both.
        textViews = new ArrayList<TextView>();

        // The cast throws ClassCastException if the layout declares one of these ids with a
        // different view class; past the cast the views are handled only as TextView.
        TextView text1 = (CharacterWrapTextView)view.findViewById(R.id.text1);
        TextView text2 = (CharacterWrapTextView)view.findViewById(R.id.text2);
        TextView text3 = (CharacterWrapTextView)view.findViewById(R.id.text3);
        TextView text4 = (CharacterWrapTextView)view.findViewById(R.id.text4);
        TextView text5 = (CharacterWrapTextView)view.findViewById(R.id.text5);
        TextView text6 = (CharacterWrapTextView)view.findViewById(R.id.text6);
        TextView text7 = (CharacterWrapTextView)view.findViewById(R.id.text7);
        TextView text8 = (CharacterWrapTextView)view.findViewById(R.id.text8);
        TextView text9 = (CharacterWrapTextView)view.findViewById(R.id.text9);
        TextView text10 = (CharacterWrapTextView)view.findViewById(R.id.text10);
        TextView text11 = (CharacterWrapTextView)view.findViewById(R.id.text11);
        TextView text12 = (CharacterWrapTextView)view.findViewById(R.id.text12);
        TextView text13 = (CharacterWrapTextView)view.findViewById(R.id.text13);
        TextView text14 = (CharacterWrapTextView)view.findViewById(R.id.text14);
        TextView text15 = (CharacterWrapTextView)view.findViewById(R.id.text15);
        TextView text16 = (CharacterWrapTextView)view.findViewById(R.id.text16);
        TextView text17 = (CharacterWrapTextView)view.findViewById(R.id.text17);
        TextView text18 = (CharacterWrapTextView)view.findViewById(R.id.text18);
        TextView text19 = (CharacterWrapTextView)view.findViewById(R.id.text19);
        TextView text20 = (CharacterWrapTextView)view.findViewById(R.id.text20);
        TextView text21 = (CharacterWrapTextView)view.findViewById(R.id.text21);
        TextView text22 = (CharacterWrapTextView)view.findViewById(R.id.text22);
        TextView text23 = (CharacterWrapTextView)view.findViewById(R.id.text23);
        TextView text24 = (CharacterWrapTextView)view.findViewById(R.id.text24);
        TextView text25 = (CharacterWrapTextView)view.findViewById(R.id.text25);
        TextView text26 = (CharacterWrapTextView)view.findViewById(R.id.text26);
        TextView text27 = (CharacterWrapTextView)view.findViewById(R.id.text27);
        TextView text28 = (CharacterWrapTextView)view.findViewById(R.id.text28);
        TextView text29 = (CharacterWrapTextView)view.findViewById(R.id.text29);
        TextView text30 = (CharacterWrapTextView)view.findViewById(R.id.text30);

        // text1 goes to index 0, matching tv1 and the first container.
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

        relativeLayouts = new ArrayList<RelativeLayout>();

        // Container ids are spelled-out ordinals rather than numbers, so this list has to be kept
        // in row order by hand.
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout relativeLayout5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout relativeLayout6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout relativeLayout7 = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout relativeLayout8 = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout relativeLayout9 = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout relativeLayout10 = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout relativeLayout11 = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout relativeLayout12 = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout relativeLayout13 = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout relativeLayout14 = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout relativeLayout15 = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout relativeLayout16 = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout relativeLayout17 = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout relativeLayout18 = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout relativeLayout19 = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout relativeLayout20 = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout relativeLayout21 = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout relativeLayout22 = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout relativeLayout23 = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout relativeLayout24 = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout relativeLayout25 = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout relativeLayout26 = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout relativeLayout27 = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout relativeLayout28 = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout relativeLayout29 = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout relativeLayout30 = (RelativeLayout) view.findViewById(R.id.thirtythTitle);

        // Order here must match titleTextViews, since onPostExecute shows container i and writes
        // title i with one counter.
        relativeLayouts.add(relativeLayout);
        relativeLayouts.add(relativeLayout2);
        relativeLayouts.add(relativeLayout3);
        relativeLayouts.add(relativeLayout4);
        relativeLayouts.add(relativeLayout5);
        relativeLayouts.add(relativeLayout6);
        relativeLayouts.add(relativeLayout7);
        relativeLayouts.add(relativeLayout8);
        relativeLayouts.add(relativeLayout9);
        relativeLayouts.add(relativeLayout10);
        relativeLayouts.add(relativeLayout11);
        relativeLayouts.add(relativeLayout12);
        relativeLayouts.add(relativeLayout13);
        relativeLayouts.add(relativeLayout14);
        relativeLayouts.add(relativeLayout15);
        relativeLayouts.add(relativeLayout16);
        relativeLayouts.add(relativeLayout17);
        relativeLayouts.add(relativeLayout18);
        relativeLayouts.add(relativeLayout19);
        relativeLayouts.add(relativeLayout20);
        relativeLayouts.add(relativeLayout21);
        relativeLayouts.add(relativeLayout22);
        relativeLayouts.add(relativeLayout23);
        relativeLayouts.add(relativeLayout24);
        relativeLayouts.add(relativeLayout25);
        relativeLayouts.add(relativeLayout26);
        relativeLayouts.add(relativeLayout27);
        relativeLayouts.add(relativeLayout28);
        relativeLayouts.add(relativeLayout29);
        relativeLayouts.add(relativeLayout30);

        // Started last because onPostExecute indexes all three lists; the read happens off the
        // main thread, so the returned view can be on screen before any title arrives.
        new ReadFile2().execute();

        return view;
    }

    /**
     * Opens 1.jpg, the full-size image beside the title1.jpg thumbnail, in ImageViewZoom, passing
     * its absolute path in the "path" extra and a fixed label in the "name" extra.
     */
    public void showAlert(){
        imgFile = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "1.jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert for 2.jpg, kept in imgFile22 so no thumbnail field is overwritten.
     */
    public void showAlert2(){
        imgFile22 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "2.jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile22.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert for 3.jpg, kept in imgFile33.
     */
    public void showAlert3(){
        imgFile33 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "3.jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile33.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert for 4.jpg, kept in imgFile44.
     */
    public void showAlert4(){
        imgFile44 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "4.jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile44.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert for 5.jpg, kept in imgFile55.
     */
    public void showAlert5(){
        imgFile55 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "5.jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile55.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert for 6.jpg, kept in imgFile66.
     */
    public void showAlert6(){
        imgFile66 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "6.jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile66.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert for 7.jpg, kept in imgFile77.
     */
    public void showAlert7(){
        imgFile77 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "7.jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile77.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert for 8.jpg, kept in imgFile88.
     */
    public void showAlert8(){
        imgFile88 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu3" + File.separator + "8.jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile88.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Adds nothing to the base class; all setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * An inner, non-static class so it can write the fragment's titleList and textList and reach
     * its view lists; AsyncTask runs doInBackground on a worker thread, then onPostExecute on the
     * main thread, and the worker's writes are visible to that callback.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        /**
         * Nothing needs preparing before the read.
         */
        @Override
        protected void onPreExecute() {
        }

        /**
         * Reads title.txt, then text.txt; params are not read, and execute() passes none.
         */
        @Override
        protected Integer doInBackground(String... params) {
            // Stays 0 on every path; onPostExecute does not look at it.
            Integer result = 0;
            // A failure on either file is caught below and ends the method: if title.txt fails
            // neither array changes, and if only text.txt fails titleList is already updated while
            // textList keeps its previous value.
            try {
                // Same storage folder as the images, but the news1 subfolder.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "news1" + File.separator + "title.txt";
                FileInputStream fis = new FileInputStream(path);
                // InputStreamReader without a charset uses the platform default, UTF-8 on Android,
                // which decides how non-ASCII titles are read.
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp, content = "";

                // readLine drops line terminators and the pieces are joined with nothing between
                // them, so line breaks in the file never separate entries: "ab\ncd#ef" becomes
                // "abcd#ef" and splits into "abcd" and "ef".
                while ((temp = bufferReader.readLine()) != null) {
                    content += temp;
                }
                // Closing the reader also closes fis beneath it.
                bufferReader.close();
                // Removes U+FEFF, the byte-order mark some editors write at the start of a UTF-8
                // file, which would otherwise stick to the first title; replace removes it
                // wherever it appears.
                content = content.replace("\uFEFF","");

                // entries are separated by '#'
                titleList = content.split("#");

                // Second file, same folder; it is split the same way so index i of textList lines
                // up with index i of titleList.
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" +File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "news1" + File.separator + "text.txt";
                fis = new FileInputStream(path);
                bufferReader = new BufferedReader(new InputStreamReader(fis));
                // Reset so the body text does not start with the titles read above.
                content = "";

                while ((temp = bufferReader.readLine()) != null) {
                    content += temp;
                }
                bufferReader.close();
                content = content.replace("\uFEFF","");

                // Example: "a$b#c" gives the two pieces "a$b" and "c"; the '$' becomes a newline
                // only later, on the main thread.
                textList = content.split("#");
            } catch (IOException ex) {}
            return result;
        }
        /**
         * Runs on the main thread, where changing views is allowed; it only ever sets rows
         * VISIBLE, so rows beyond the entry count keep whatever visibility the layout gives them.
         */
        @Override
        protected void onPostExecute(Integer result) {
            // One counter serves as the row index for container, title and, after the reset, body.
            int counter = 0;
            // Every piece from split becomes an entry, including one that is empty after trim.
            // Trailing empty pieces are dropped by split; only the first thirty entries fit the
            // layout.
            if (titleList != null) {
                for (String s: titleList) {
                    // Entries past the layout's rows are not shown.
                    if (counter == relativeLayouts.size()) break;
                    // Container and title share counter, so entry 0 goes to firstTitle and title1,
                    // entry 1 to secondTitle and title2.
                    relativeLayouts.get(counter).setVisibility(View.VISIBLE);
                    // trim drops spaces at either end, so "A# B #C" shows "A", "B" and "C" in the
                    // first three rows.
                    titleTextViews.get(counter).setText(s.trim());
                    counter++;
                }
            }
            // Reset so bodies start at row 0, the same row as the first title.
            counter = 0;
            if (textList != null) {
                // '$' marks a line break in the body text
                for (String s: textList) {
                    // Only the text view is made visible here; its container was made visible by
                    // the title loop, so a body without a matching title sits in a hidden
                    // container.
                    // Entries past the layout's rows are not shown.
                    if (counter == textViews.size()) break;
                    textViews.get(counter).setVisibility(View.VISIBLE);
                    // The '$' is swapped before trim, so a newline at either end is trimmed away:
                    // "$x$y$" becomes "\nx\ny\n" and shows as "x", newline, "y".
                    textViews.get(counter).setText(s.replace("$", "\n").trim());
                    counter++;
                }
            }
        }
    }
}
