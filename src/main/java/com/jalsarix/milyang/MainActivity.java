/*
 * Shows one dated bulletin as a set of swipeable tabs and lets the user switch between bulletins
 * from a navigation drawer. onCreate reads a '#'-separated title file from the folder of the date
 * held in GetNewJoobo.mostRecentDate, and checks for an image menu file. That gives two values,
 * imenucount and imenutype, which SectionsPagerAdapter turns into an ordered list of tab fragments
 * and titles. Picking a drawer entry whose dated folder already exists updates the static
 * GetNewJoobo.mostRecentDate and mostRecentName and recreates the activity. Otherwise
 * DownloadFileFromURL fetches and unzips that date's archive into a new folder and recreates only
 * on success. When ten or more entries are known, onCreate deletes every entry under the app
 * folder except "files" and the existing folders of the first ten dates.
 */
package com.jalsarix.milyang;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements the drawer listener so that taps on the dynamically added bulletin entries arrive in
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Result flag of the download task: it is reset in onPreExecute, set in doInBackground on the
     * worker thread, and read by onPostExecute on the main thread after the work ends.
     */
    Boolean success;
    /**
     * Number of extra menu titles parsed from the first '#' field of the title file. It stays 0
     * when the file is missing or its first field is not a number, and together with imenutype it
     * picks the page set in the adapter.
     */
    int imenucount;
    /**
     * Raw first field of the title file, with any byte order mark and surrounding whitespace
     * removed, before it is parsed into imenucount.
     */
    String menucount;
    /**
     * Titles of the extra text tabs. Only menu1 through menu<imenucount> are assigned, so the rest
     * stay null, and getPageTitle reads them by position.
     */
    String menu1;
    String menu2;
    String menu3;
    String menu4;
    String menu5;
    String menu6;
    String menu7;
    /**
     * Holds two different paths over its life. During the title parsing in onCreate it is the
     * current date's img/menu0 folder; after that it is reassigned to the app folder under
     * Android/data, which the download and navigation code build on.
     */
    public String Save_Path;
    /**
     * Full path of menutitle.txt inside the current date's img/menu0 folder; it is read once in
     * onCreate.
     */
    public String Save_Path2;
    /**
     * Date string of the drawer entry last chosen for download. The task uses it for the zip file
     * name, and onPostExecute uses it to look up the matching name in GetNewJoobo.
     */
    String downloadDate;
    /**
     * Drawer menu into which the bulletin names are added in onCreate.
     */
    Menu menu;
    ArrayList<String> joobo = new ArrayList<>() ;
    ArrayList<String> joobo_date = new ArrayList<>() ;

    /**
     * Alert image path, kept in a field because both showAlert and its show listener decode it.
     */
    File imgFile;
    /**
     * Kept in a field so the show listener can look up the image view inside the dialog after it
     * is shown.
     */
    AlertDialog alert;
    /**
     * Folder the downloaded zip is unpacked into, app folder plus "/" plus the date. It is set
     * before the task starts because doInBackground reads it.
     */
    String Save_Path_Recent;

    //menutpye = 0 -> no image, 1-> with image
    int imenutype;
    String menutype;
    /**
     * Marker file whose presence switches the pager to the layout with ImageMenu as its first tab.
     */
    File imageMenuFile;
    /**
     * Base address for archives: the chosen date and ".zip" are appended to form the download URL.
     */
    private static String file_url = "https://bulletin-server.example/curl/";

    /**
     * Supplies tab fragments and titles from imenutype and imenucount, so those must be set before
     * it is attached to the pager at the end of onCreate.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Pager hosting the bulletin tabs; TabLayout is wired to it and takes its labels from
     * getPageTitle.
     */
    private ViewPagerFixed mViewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both paths below depend on GetNewJoobo.mostRecentDate, which must already hold the date
        // to display when the activity is created or recreated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main22);


        //Default are Externa and Android/data/com.jalsarix.milyang
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            //1. See Menu Count
            Save_Path2   = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android"
                    + File.separator + "data"
                    + File.separator + "com.jalsarix.milyang" +File.separator
                    + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu0" + File.separator + "menutitle.txt";

            // Resolves to <external storage>/Android/data/com.jalsarix.milyang/<date>/img/menu0.
            // If storage is not mounted, this and Save_Path2 stay null, the read below fails, and
            // the exception is swallowed, leaving imenucount at 0.
            Save_Path   = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android"
                    + File.separator + "data"
                    + File.separator + "com.jalsarix.milyang" +File.separator
                    + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu0";
        }

        // Built while Save_Path still points at menu0; after the reassignment further down, the
        // same expression would point at the app folder instead.
        imageMenuFile = new File(Save_Path + "/1.txt");

        // Any failure in this block, such as a missing file, a non-numeric count or too few
        // fields, is silently dropped. Whatever fields were set before the failure keep their
        // values.
        try {
                FileInputStream fis = new FileInputStream(Save_Path2);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                // Lines are joined with no separator, so line breaks vanish and a record split
                // over several lines still splits correctly on '#'.
                String content = "";

                // readLine returns null at end of file, which is the only exit from this loop.
                while (true) {
                    String temp = bufferReader.readLine();
                    if(temp == null) {
                        break;
                    }
                    content+=temp;
                }

                // Checked only after the title file read succeeded, so a bulletin without a
                // readable title file never gets the image layout.
                if(imageMenuFile.exists()){
                    imenutype = 1;
                }
                else{
                    imenutype = 0;
                }


                // Example: content "2#Notice#Prayer" gives fields {"2","Notice","Prayer"}, so
                // menucount becomes "2", menu1 "Notice" and menu2 "Prayer".
                String[] fields = content.split("#");


                // A UTF-8 text file may begin with the U+FEFF byte order mark. Left in place, it
                // would make Integer.valueOf throw and leave every title unset.
                menucount =fields[0].replace("\uFEFF", "").trim();
                // A non-numeric value throws NumberFormatException, caught below, so imenucount
                // stays 0.
                imenucount = Integer.valueOf(menucount);

                // Only the branch equal to the count runs, and each copies fields 1..n. If the
                // file has fewer fields than its count claims, an ArrayIndexOutOfBoundsException
                // stops the copy part way, keeping the titles already assigned.
                if(imenucount == 1){
                    menu1 =fields[1].replace("\uFEFF", "").trim();
                }

                //See Menucount
                if(imenucount == 2){
                    menu1 =fields[1].replace("\uFEFF", "").trim();
                    menu2 =fields[2].replace("\uFEFF", "").trim();
                }

                if(imenucount == 3){
                    menu1 =fields[1].replace("\uFEFF", "").trim();
                    menu2 =fields[2].replace("\uFEFF", "").trim();
                    menu3 =fields[3].replace("\uFEFF", "").trim();
                }

                if(imenucount == 4){
                    menu1 =fields[1].replace("\uFEFF", "").trim();
                    menu2 =fields[2].replace("\uFEFF", "").trim();
                    menu3 =fields[3].replace("\uFEFF", "").trim();
                    menu4 =fields[4].replace("\uFEFF", "").trim();
                }

                if(imenucount == 5){
                    menu1 =fields[1].replace("\uFEFF", "").trim();
                    menu2 =fields[2].replace("\uFEFF", "").trim();
                    menu3 =fields[3].replace("\uFEFF", "").trim();
                    menu4 =fields[4].replace("\uFEFF", "").trim();
                    menu5 =fields[5].replace("\uFEFF", "").trim();
                }

                if(imenucount == 6){
                    menu1 =fields[1].replace("\uFEFF", "").trim();
                    menu2 =fields[2].replace("\uFEFF", "").trim();
                    menu3 =fields[3].replace("\uFEFF", "").trim();
                    menu4 =fields[4].replace("\uFEFF", "").trim();
                    menu5 =fields[5].replace("\uFEFF", "").trim();
                    menu6 =fields[6].replace("\uFEFF", "").trim();
                }

                if(imenucount == 7){
                    menu1 =fields[1].replace("\uFEFF", "").trim();
                    menu2 =fields[2].replace("\uFEFF", "").trim();
                    menu3 =fields[3].replace("\uFEFF", "").trim();
                    menu4 =fields[4].replace("\uFEFF", "").trim();
                    menu5 =fields[5].replace("\uFEFF", "").trim();
                    menu6 =fields[6].replace("\uFEFF", "").trim();
                    menu7 =fields[7].replace("\uFEFF", "").trim();
                }



            }
        catch (Exception e) {

            }

          // Assigned outside the mounted-storage check, so from here on Save_Path is the app
          // folder whatever state storage is in.
          Save_Path   = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Android"
                + File.separator + "data"
                + File.separator + "com.jalsarix.milyang";

        // File.mkdir creates only this last level and returns false when the parent is missing;
        // the result is not checked.
        File dir2 = new File(Save_Path);

        if(!dir2.exists()) {
            dir2.mkdir();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title comes from the shared static name, so a recreate after switching bulletins
        // shows the new one.
        setTitle(GetNewJoobo.mostRecentName);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle and calling syncState keeps the toolbar's drawer icon in step
        // with the drawer's open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Items are appended to this menu in order, so menu.getItem(i) below refers to the i-th
        // added name only if the drawer menu had no items before.
        menu = navigationView.getMenu();


        // Assumes GetNewJoobo.names and GetNewJoobo.dates are parallel lists, with index i of each
        // describing the same bulletin. This branch also prunes stored data; the smaller branch
        // does not.
        if( GetNewJoobo.names.size() >= 10) { //if joobo is bigger than 10, only 10 will be added

            // Starts from every entry directly in the app folder: dated folders, leftover zips and
            // the "files" folder.
            File[] listOfFiles = new File(Save_Path).listFiles();
            File fileFolder = new File(Save_Path + File.separator + "files");
            ArrayList<File> arrayListFiles = new ArrayList<File>(Arrays.asList(listOfFiles));
            // File.equals compares paths, so this removes the "files" entry from the deletion
            // list.
            arrayListFiles.remove(fileFolder);

            // Only the first ten names are listed, and only their dated folders can survive
            // pruning.
            for (int i = 0; i < 10; i++) {

                menu.add(GetNewJoobo.names.get(i));

                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "Android"
                        + File.separator + "data"
                        + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.dates.get(i));
                // A missing dated folder means the bulletin has not been downloaded yet, so its
                // entry gets the download icon.
                if (!dir.exists()) {
                    menu.getItem(i).setIcon(getResources().getDrawable(R.drawable.download));
                } else {
                    //삭제 대상에서 제외
                    arrayListFiles.remove(dir);
                }


            }

            // Deletes everything left over: folders of dates outside the first ten, stray files
            // and zips. For example, with eleven known dates, a stored folder for the eleventh is
            // removed here.
            for (int i = 0; i < arrayListFiles.size(); i++) {
                DeleteDir(arrayListFiles.get(i));
            }

        }
        else{ //joobo is smaller than 10

            // With fewer than ten names, every name is listed and nothing on disk is deleted.
            for (int i = 0; i < GetNewJoobo.names.size(); i++) {
                menu.add(GetNewJoobo.names.get(i));

                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "Android"
                        + File.separator + "data"
                        + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.dates.get(i));
                if (!dir.exists()) {
                    menu.getItem(i).setIcon(getResources().getDrawable(R.drawable.download));
                }

            }
        }

        // Create the adapter that will return a fragment for each section
        // of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPagerFixed) findViewById(R.id.container);
        // From this call the adapter is queried, so imenutype and imenucount must be final by now.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per adapter page, labelled by getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reapplies the title from the shared static name, which may have changed while the
        // activity was in the background.
        setTitle(GetNewJoobo.mostRecentName);
    }


    /**
     * Shows <app folder>/<date>/alert/1.jpg in a title-less dialog with a single button, and
     * resizes the image view to fit the bitmap's aspect ratio once the dialog is shown.
     */
    public void showAlert() {

        imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Android"
                + File.separator + "data"
                + File.separator + "com.jalsarix.milyang" +File.separator
                + GetNewJoobo.mostRecentDate + File.separator +"alert"+ File.separator + "1.jpg");

        // Built on the activity context so the dialog is tied to this screen's window.
        AlertDialog.Builder alertadd = new AlertDialog.Builder(MainActivity.this);
        //alertdialog create
        View view2 = LayoutInflater.from(MainActivity.this).inflate(R.layout.alertimage, null);
        // This view lives in the inflated layout, not yet in the dialog, so it is looked up on
        // view2.
        ImageView image = (ImageView) view2.findViewById(R.id.dialog_imageview);

        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
        // which leaves the image view empty.
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        image.setImageBitmap(myBitmap);

        // The listener is empty because a dialog button dismisses the dialog by itself.
        alertadd.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int sumthin) {
            }
        });

        alert = alertadd.create();
        // Zero spacing makes the image fill the dialog's content area edge to edge.
        alert.setView(view2, 0, 0, 0, 0);
        // Window features have to be requested before the dialog's content is set up, which
        // happens when show is called.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();

        // Image resize
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Looked up through the dialog rather than view2, because the measured width is
                // only known once the dialog is laid out.
                ImageView image = (ImageView)alert.findViewById(R.id.dialog_imageview);
                Bitmap icon = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                // The view's laid-out width in pixels is the reference; only the height is
                // recomputed.
                final float imageWidthInPX = (float)image.getWidth();

                // Height = width * bitmapHeight / bitmapWidth. Example: width 1000 px and a
                // 800x1200 bitmap give a height of round(1000*1200/800) = 1500 px.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(imageWidthInPX),
                        Math.round(imageWidthInPX * (float)icon.getHeight() / (float)icon.getWidth()));
                image.setLayoutParams(layoutParams);
            }

        });

    }

    //Recursively deletes a file or directory with its contents
    public void DeleteDir(File path) {

        // listFiles returns null for a plain file or an unreadable directory, so the loop is
        // skipped and only the path itself is deleted.
        File[] childFileList = path.listFiles();
        if (childFileList != null && childFileList.length > 0) {
            for (File childFile : childFileList) {
                // Children have to be emptied before their parent, because File.delete removes a
                // directory only when it is empty.
                if (childFile.isDirectory()) {
                    DeleteDir(childFile);      //자식이 디렉토리인 경우 재귀적으로 다시 탐색해서 파일을 전부 삭제함
                } else {
                    childFile.delete();        //자식이 파일인경우 바로 삭제
                }
            }
        }
        // The result of delete is not checked, so a failed deletion goes unnoticed.
        path.delete();     //이 부분이 실행이 된다면 이것은 파일 또는 childFileList.length==0 인 빈 디렉토리
    }

    /**
     * Back first closes an open drawer. Otherwise the first press arms a flag and shows a toast,
     * and a second press within 2000 ms runs the default back handling, which ends the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The flag is still true only if the previous press was less than two seconds ago.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            }
            else {
                // Armed before the toast so that a quick second press is caught.
                this.doubleBackToExitPressedOnce = true;
                Toast toast = Toast.makeText(this, "'뒤로'버튼 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);

                // Text toasts have no view of their own since Android 11.
                LinearLayout toastLayout = (LinearLayout)toast.getView();
                if (toastLayout != null) {
                // Assumes the first child of the toast's own layout is its message TextView; the
                // text is enlarged to 15.
                TextView toastTV = (TextView)toastLayout.getChildAt(0);
                toastTV.setTextSize(15);
                }

                toast.show();
                // Handler() attaches to the current thread's looper, here the main thread, so the
                // reset runs on the UI thread alongside onBackPressed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce=false;
                    }
                }, 2000);     // 유예 시간 (여기서는 2초)
            }
        }
    }

    /**
     * Shared between onBackPressed and the delayed reset runnable. Declaring it after its use is
     * legal for an instance field.
     */
    boolean doubleBackToExitPressedOnce =false;

    /**
     * The title-to-date lookup below relies on the drawer titles being the exact strings from
     * GetNewJoobo.names.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // indexOf uses equals, so when two bulletins share a name, the first one's date is used.
        int index = GetNewJoobo.names.indexOf(item.getTitle());
        // Looked up through the parallel dates list, under the same index alignment onCreate
        // assumes.
        downloadDate= GetNewJoobo.dates.get(index);

        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Android"
                + File.separator + "data"
                + File.separator + "com.jalsarix.milyang" + File.separator + downloadDate );

        // An existing dated folder counts as already downloaded, and its contents are not checked.
        if(dir.exists()){

            // Updating the static fields before recreate is what makes the new onCreate read this
            // date's title file and show its name.
            GetNewJoobo.mostRecentDate=downloadDate;
            GetNewJoobo.mostRecentName=""+item.getTitle();
            // recreate destroys the activity and builds it again, which also runs onDestroy and so
            // clears the cache directory.
            recreate();
        }
        else{

            // Downloads are attempted only with an active connected network; otherwise a toast is
            // shown and nothing changes.
            if(isNetworkAvailable()) {

                // Must be set before execute, since doInBackground unpacks into this folder.
                Save_Path_Recent = Save_Path + "/" + downloadDate;
                // The URL is file_url + date + ".zip"; the task saves the archive as <app
                // folder>/<date>.zip.
                new DownloadFileFromURL().execute(file_url + downloadDate + ".zip");
            }
            else{
                Toast.makeText(this, "인터넷이 연결되어있지 않아 주보를 다운받을 수 없습니다.", Toast.LENGTH_SHORT).show();
            }
        }

        // The drawer is closed on every path, including while a download is still running.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled and shows it as selected.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated options menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        boolean ret = true;
        // Only the settings item is handled here; every other id goes to the base class.
        switch (item.getItemId()){
            case R.id.action_settings:
                // Opens the push settings screen on top of this activity, which stays in the back
                // stack.
                Intent intent = new Intent(this, Push_Setting.class);
                startActivity(intent);
                break;
            default :
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    /**
     * Reports true only when there is an active network and it is connected; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Deletes files recursively under dir, defaulting to the app cache directory when dir is null.
     * Subdirectories are emptied but not removed themselves.
     */
    private void clearApplicationCache(File dir){
        // Null selects the app's cache directory; the later null check covers getCacheDir
        // returning nothing.
        if(dir==null)
            dir = getCacheDir();
        if(dir==null)
            return;
        // listFiles returns null for an unreadable directory. The resulting exception on
        // children.length is swallowed by the catch below, so that directory is skipped.
        File[] children = dir.listFiles();
        try{
            for(int i=0;i<children.length;i++)
                if(children[i].isDirectory())
                    clearApplicationCache(children[i]);
                else children[i].delete();
        }
        catch(Exception e){}
    }

    @Override
    public void onDestroy(){
        // The base class is called first, then the cache is cleared. This runs on every destroy,
        // including each recreate after switching bulletins.
        super.onDestroy();

        clearApplicationCache(null);
    }


    /**
     * Inner, non-static class that reads and writes the activity's fields Save_Path, downloadDate,
     * Save_Path_Recent and success. onPreExecute and onPostExecute run on the main thread;
     * doInBackground runs on a worker thread.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Created when the task object is constructed in onNavigationItemSelected, on the main
         * thread, with the activity as its context.
         */
        ProgressDialog asyncDialog = new ProgressDialog(MainActivity.this);
        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */

        @Override
        protected void onPreExecute() {

            // 다이얼로그바 초기화
            // 다이얼로그 메세지 설정

            asyncDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // A horizontal style is used so the percentages sent through publishProgress fill a
            // bar from 0 to 100.
            asyncDialog.setMessage("새로운 주보를 다운받고 있습니다");

            // 다이얼로그 보여주기
            asyncDialog.show();

            super.onPreExecute();
            // Cleared before the work starts, so a failed run cannot leave a stale true from an
            // earlier download.
            success=false;
        }

        /**
         * Downloading file in background thread
         */

        @Override
        protected String doInBackground(String... f_url) {

            // Number of bytes returned by each read; -1 marks the end of the stream.
            int count;

            try {
                // Only the first argument is used, the full archive URL built by the caller.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // Connecting here makes the response headers available, including the content
                // length read next.
                conection.connect();

                //File length should be in byte ( long length = conection.getContentLength(); )
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                // Output stream
                OutputStream output = new FileOutputStream(Save_Path + "/" + downloadDate + ".zip");
                // Data is copied in 1024-byte chunks from an input stream buffered at 8192 bytes.
                byte data[] = new byte[1024];
                // long keeps total*100 from overflowing, which an int would do above about 21.4
                // million bytes.
                long total = 0;

                // Example: with 12000 bytes expected and 3000 received, the progress published is
                // (3000*100)/12000 = "25".
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                // Both streams are closed before unzipping, so the archive file is complete on
                // disk when ZipUtils reads it.
                input.close();

                // The target folder is created first; mkdir creates only this level, under the
                // already existing app folder.
                File dir3 = new File(Save_Path_Recent);
                dir3.mkdir();

                // Unpacks <app folder>/<date>.zip into the date's folder, which later counts as
                // downloaded in onNavigationItemSelected.
                ZipUtils.unzip(Save_Path + "/" + downloadDate + ".zip", Save_Path_Recent, false);

                // Set only when download and unzip both finished without an exception.
                success=true;

            } catch (Exception e) {

                // Any failure in download, write or unzip ends here, and onPostExecute shows the
                // failure toast.
                success=false;
            }

            // The return value is not used; onPostExecute reads the success field instead.
            return null;
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {

            // Each progress value is the integer percentage string published in doInBackground.
            asyncDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         *
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            asyncDialog.dismiss();
            // On success the archive is deleted and the new bulletin shown; on failure only a
            // toast appears and the current bulletin stays.
            if(success==true) {

                // Only the unpacked folder is kept; the zip is removed once extraction succeeded.
                File file = new File(Save_Path+ "/" + downloadDate + ".zip");
                if(file.exists()){
                    file.delete(); //파일 삭제
                }

                GetNewJoobo.mostRecentDate=downloadDate;
                // The name is found by the date's index, so the displayed name matches the
                // bulletin just unpacked.
                int index = GetNewJoobo.dates.indexOf(downloadDate);
                GetNewJoobo.mostRecentName=GetNewJoobo.names.get(index);

                // Rebuilds the activity so onCreate reads the new date's title file and the drawer
                // icons are refreshed.
                recreate();
            }
            else{
                // The activity is named explicitly because this runs inside the task, where "this"
                // is not a Context.
                Toast.makeText(MainActivity.this, "다운로드를 할 수 없습니다", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Fixed tab titles. The first is used only in the image layout (imenutype 1), where it labels
     * the ImageMenu tab.
     */
    String menu_churchname = "샛별공동체";
    String menu_worship = "예배순서";
    String menu_news1 = "교회소식";
    String menu_sermon = "주일설교";
    String menu_guide = "교회안내";

    /**
     * Pages follow one pattern: ImageMenu first when imenutype is 1, then TextWorship, then
     * TextMenu1 through TextMenu(imenucount+1), then TabMenu1 and TabMenu2. Titles follow the same
     * order: worship, news, menu1..menu<imenucount>, sermon, guide.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps created fragments by item id in the given manager, so getItem
         * runs only for an id it has not seen yet.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Example: imenutype 1 and imenucount 2 give ImageMenu, TextWorship, TextMenu1, TextMenu2,
         * TextMenu3, TabMenu1, TabMenu2 at positions 0 to 6.
         */
        @Override
        public Fragment getItem(int position) {

            // Stays null for any position or imenutype/imenucount pair that none of the branches
            // below covers.
            Fragment fragment = null;

            //구 버전 주보
            if(imenutype == 0 && imenucount == 1){

                // Without the image tab, TextWorship is at position 0 and each text menu sits one
                // place earlier than in the image layout.
                switch (position) {
                    case 0:

                        fragment = new TextWorship();
                        break;
                    case 1:

                        fragment = new TextMenu1();
                        break;
                    case 2:

                        fragment = new TextMenu2();
                        break;
                    case 3:

                        fragment = new TabMenu1();
                        break;
                    case 4:

                        fragment = new TabMenu2();
                        break;


                    default:
                        break;
                }
            }

            //구버전 주보
            if(imenutype == 0 && imenucount == 2){

                switch (position) {
                    case 0:

                        fragment = new TextWorship();
                        break;
                    case 1:

                        fragment = new TextMenu1();
                        break;
                    case 2:

                        fragment = new TextMenu2();
                        break;
                    case 3:

                        fragment = new TextMenu3();
                        break;
                    case 4:

                        fragment = new TabMenu1();
                        break;
                    case 5:

                        fragment = new TabMenu2();
                        break;


                    default:
                        break;
                }

            }

            //구 버전 주보
            if(imenutype == 0 && imenucount == 3){

                switch (position) {
                    case 0:

                        fragment = new TextWorship();
                        break;
                    case 1:

                        fragment = new TextMenu1();
                        break;
                    case 2:

                        fragment = new TextMenu2();
                        break;
                    case 3:

                        fragment = new TextMenu3();
                        break;
                    case 4:

                        fragment = new TextMenu4();
                        break;
                    case 5:

                        fragment = new TabMenu1();
                        break;
                    case 6:

                        fragment = new TabMenu2();
                        break;


                    default:
                        break;
                }
            }

            //구버전 주보
            if(imenutype == 0 && imenucount == 4){

                switch (position) {
                    case 0:
                        fragment = new TextWorship();
                        break;
                    case 1:
                        fragment = new TextMenu1();
                        break;
                    case 2:
                        fragment = new TextMenu2();
                        break;
                    case 3:
                        fragment = new TextMenu3();
                        break;
                    case 4:
                        fragment = new TextMenu4();
                        break;
                    case 5:
                        fragment = new TextMenu5();
                        break;
                    case 6:
                        fragment = new TabMenu1();
                        break;
                    case 7:
                        fragment = new TabMenu2();
                        break;
                    default:
                        break;
                }

            }

            //구버전 주보
            if(imenutype == 0 && imenucount == 5){

                switch (position) {
                    case 0:
                        fragment = new TextWorship();
                        break;
                    case 1:
                        fragment = new TextMenu1();
                        break;
                    case 2:

                        fragment = new TextMenu2();
                        break;
                    case 3:

                        fragment = new TextMenu3();
                        break;
                    case 4:

                        fragment = new TextMenu4();
                        break;
                    case 5:

                        fragment = new TextMenu5();
                        break;
                    case 6:

                        fragment = new TextMenu6();
                        break;
                    case 7:

                        fragment = new TabMenu1();
                        break;
                    case 8:

                        fragment = new TabMenu2();
                        break;

                    default:
                        break;
                }


            }
            //구버전 주보
            if(imenutype == 0 && imenucount == 6){

                switch (position) {
                    case 0:

                        fragment = new TextWorship();
                        break;
                    case 1:

                        fragment = new TextMenu1();
                        break;
                    case 2:

                        fragment = new TextMenu2();
                        break;
                    case 3:

                        fragment = new TextMenu3();
                        break;
                    case 4:

                        fragment = new TextMenu4();
                        break;
                    case 5:

                        fragment = new TextMenu5();
                        break;
                    case 6:

                        fragment = new TextMenu6();
                        break;
                    case 7:

                        fragment = new TextMenu7();
                        break;
                    case 8:

                        fragment = new TabMenu1();
                        break;
                    case 9:

                        fragment = new TabMenu2();
                        break;

                    default:
                        break;
                }

            }


            //새 주보
            if(imenutype == 1 && imenucount == 1){

                // With the image tab, ImageMenu takes position 0 and every other fragment moves
                // one place later.
                switch (position) {
                    case 0:

                        fragment = new ImageMenu();
                        break;
                    case 1:

                        fragment = new TextWorship();
                        break;
                    case 2:

                        fragment = new TextMenu1();
                        break;
                    case 3:

                        fragment = new TextMenu2();
                        break;
                    case 4:

                        fragment = new TabMenu1();
                        break;
                    case 5:

                        fragment = new TabMenu2();
                        break;

                    default:
                        break;
                }
            }

            //새주보
            if(imenutype == 1 && imenucount == 2){

                switch (position) {

                    case 0:

                        fragment = new ImageMenu();
                        break;
                    case 1:
                        fragment = new TextWorship();
                        break;
                    case 2:

                        fragment = new TextMenu1();
                        break;
                    case 3:

                        fragment = new TextMenu2();
                        break;
                    case 4:

                        fragment = new TextMenu3();
                        break;
                    case 5:

                        fragment = new TabMenu1();
                        break;
                    case 6:

                        fragment = new TabMenu2();
                        break;

                    default:
                        break;
                }
            }

            //새 주보
            if(imenutype == 1 && imenucount == 3){

                switch (position) {

                    case 0:

                        fragment = new ImageMenu();
                        break;
                    case 1:

                        fragment = new TextWorship();
                        break;
                    case 2:

                        fragment = new TextMenu1();
                        break;
                    case 3:

                        fragment = new TextMenu2();
                        break;
                    case 4:

                        fragment = new TextMenu3();
                        break;
                    case 5:

                        fragment = new TextMenu4();
                        break;
                    case 6:

                        fragment = new TabMenu1();
                        break;
                    case 7:

                        fragment = new TabMenu2();
                        break;

                    default:
                        break;
                }
            }


            //새 주보
            if(imenutype == 1 && imenucount == 4){

                switch (position) {

                    case 0:

                        fragment = new ImageMenu();
                        break;
                    case 1:

                        fragment = new TextWorship();
                        break;
                    case 2:

                        fragment = new TextMenu1();
                        break;
                    case 3:

                        fragment = new TextMenu2();
                        break;
                    case 4:

                        fragment = new TextMenu3();
                        break;
                    case 5:

                        fragment = new TextMenu4();
                        break;
                    case 6:

                        fragment = new TextMenu5();
                        break;
                    case 7:

                        fragment = new TabMenu1();
                        break;
                    case 8:

                        fragment = new TabMenu2();
                        break;

                    default:
                        break;
                }
            }


            //새주보
            if(imenutype == 1 && imenucount == 5){

                switch (position) {

                    case 0:

                        fragment = new ImageMenu();
                        break;
                    case 1:

                        fragment = new TextWorship();
                        break;
                    case 2:

                        fragment = new TextMenu1();
                        break;
                    case 3:

                        fragment = new TextMenu2();
                        break;
                    case 4:

                        fragment = new TextMenu3();
                        break;
                    case 5:

                        fragment = new TextMenu4();
                        break;
                    case 6:

                        fragment = new TextMenu5();
                        break;
                    case 7:

                        fragment = new TextMenu6();
                        break;
                    case 8:

                        fragment = new TabMenu1();
                        break;
                    case 9:

                        fragment = new TabMenu2();
                        break;
                    default:
                        break;
                }
            }

            // Largest layout here: eleven pages, positions 0 to 10, matching getCount's 11 and the
            // six titles menu1 to menu6.
            if(imenutype == 1 && imenucount == 6){

                switch (position) {

                    case 0:

                        fragment = new ImageMenu();
                        break;
                    case 1:

                        fragment = new TextWorship();
                        break;
                    case 2:

                        fragment = new TextMenu1();
                        break;
                    case 3:

                        fragment = new TextMenu2();
                        break;
                    case 4:

                        fragment = new TextMenu3();
                        break;
                    case 5:

                        fragment = new TextMenu4();
                        break;
                    case 6:

                        fragment = new TextMenu5();
                        break;
                    case 7:

                        fragment = new TextMenu6();
                        break;
                    case 8:

                        fragment = new TextMenu7();
                        break;
                    case 9:

                        fragment = new TabMenu1();
                        break;
                    case 10:

                        fragment = new TabMenu2();
                        break;
                    default:
                        break;
                }
            }



                // Returns the single fragment picked by the matching branch, or null.
                return fragment;
        }

        /**
         * Equals imenucount + 4 + imenutype for counts 1 to 6. For example, imenutype 1 and
         * imenucount 3 give 3 + 4 + 1 = 8 pages.
         */
        @Override
        public int getCount() {



            if(imenutype == 0 && imenucount == 1){
                return 5;
            }

            if(imenutype == 0 && imenucount == 2){
                return 6;
            }
            if(imenutype == 0 && imenucount == 3){
                return 7;
            }
            if(imenutype == 0 && imenucount == 4){
                return 8;
            }
            if(imenutype == 0 && imenucount == 5){
                return 9;
            }
            if(imenutype == 0 && imenucount == 6){
                return 10;
            }

            if(imenutype == 1 && imenucount == 1){
                return 6;
            }
            if(imenutype == 1 && imenucount == 2){
                return 7;
            }
            if(imenutype == 1 && imenucount == 3){
                return 8;
            }
            if(imenutype == 1 && imenucount == 4){
                return 9;
            }
            if(imenutype == 1 && imenucount == 5){
                return 10;
            }
            if(imenutype == 1 && imenucount == 6){
                return 11;
            }

            // No pages for a menu count that getItem has none for (no menu file, or seven and more).
            return 0;
        }

        // Differs per bulletin, so a screen switched to another bulletin asks getItem for its own pages.
        @Override
        public long getItemId(int position) {
            // The date string must be all digits, or Long.parseLong throws. Multiplying by 100
            // keeps the ids unique for positions below 100; for example "4321" at position 3 gives
            // 432103.
            return Long.parseLong(GetNewJoobo.mostRecentDate) * 100 + position;
        }

        /**
         * Mirrors getItem position by position, so the tab labels line up with their fragments;
         * TextMenu1 is labelled with the news title.
         */
        @Override
        public CharSequence getPageTitle(int position) {


            // In the text-only layout, the worship and news titles come first, then
            // menu1..menu<imenucount>, then sermon and guide.
            if(imenutype == 0 && imenucount == 1){
                switch (position) {
                    case 0:
                        return menu_worship;
                    case 1:
                        return menu_news1;
                    case 2:
                        return menu1;
                    case 3:
                        return menu_sermon;
                    case 4:
                        return menu_guide;
                }
            }

            if(imenutype == 0 && imenucount == 2){
                switch (position) {
                    case 0:
                        return menu_worship;
                    case 1:
                        return menu_news1;
                    case 2:
                        return menu1;
                    case 3:
                        return menu2;
                    case 4:
                        return menu_sermon;
                    case 5:
                        return menu_guide;
                }
            }
            if(imenutype == 0 && imenucount == 3){
                switch (position) {
                    case 0:
                        return menu_worship;
                    case 1:
                        return menu_news1;
                    case 2:
                        return menu1;
                    case 3:
                        return menu2;
                    case 4:
                        return menu3;
                    case 5:
                        return menu_sermon;
                    case 6:
                        return menu_guide;
                }
            }
            if(imenutype == 0 && imenucount == 4){
                switch (position) {
                    case 0:
                        return menu_worship;
                    case 1:
                        return menu_news1;
                    case 2:
                        return menu1;
                    case 3:
                        return menu2;
                    case 4:
                        return menu3;
                    case 5:
                        return menu4;
                    case 6:
                        return menu_sermon;
                    case 7:
                        return menu_guide;
                }
            }
            if(imenutype == 0 && imenucount == 5){
                switch (position) {
                    case 0:
                        return menu_worship;
                    case 1:
                        return menu_news1;
                    case 2:
                        return menu1;
                    case 3:
                        return menu2;
                    case 4:
                        return menu3;
                    case 5:
                        return menu4;
                    case 6:
                        return menu5;
                    case 7:
                        return menu_sermon;
                    case 8:
                        return menu_guide;
                }
            }
            if(imenutype == 0 && imenucount == 6){
                switch (position) {
                    case 0:
                        return menu_worship;
                    case 1:
                        return menu_news1;
                    case 2:
                        return menu1;
                    case 3:
                        return menu2;
                    case 4:
                        return menu3;
                    case 5:
                        return menu4;
                    case 6:
                        return menu5;
                    case 7:
                        return menu6;
                    case 8:
                        return menu_sermon;
                    case 9:
                        return menu_guide;
                }
            }
            // In the image layout, the church name labels position 0, which is the ImageMenu page.
            if(imenutype == 1 && imenucount == 1){
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu_sermon;
                    case 5:
                        return menu_guide;
                }
            }
            if(imenutype == 1 && imenucount == 2){
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu2;
                    case 5:
                        return menu_sermon;
                    case 6:
                        return menu_guide;
                }
            }
            if(imenutype == 1 && imenucount == 3){
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu2;
                    case 5:
                        return menu3;
                    case 6:
                        return menu_sermon;
                    case 7:
                        return menu_guide;
                }
            }
            if(imenutype == 1 && imenucount == 4){
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu2;
                    case 5:
                        return menu3;
                    case 6:
                        return menu4;
                    case 7:
                        return menu_sermon;
                    case 8:
                        return menu_guide;
                }
            }
            if(imenutype == 1 && imenucount == 5){
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu2;
                    case 5:
                        return menu3;
                    case 6:
                        return menu4;
                    case 7:
                        return menu5;
                    case 8:
                        return menu_sermon;
                    case 9:
                        return menu_guide;
                }
            }
            if(imenutype == 1 && imenucount == 6){
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu2;
                    case 5:
                        return menu3;
                    case 6:
                        return menu4;
                    case 7:
                        return menu5;
                    case 8:
                        return menu6;
                    case 9:
                        return menu_sermon;
                    case 10:
                        return menu_guide;
                }
            }

            // Reached for positions or imenutype/imenucount pairs that no branch covers, giving
            // the tab no label.
            return null;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The framework recreates fragments through the no-argument constructor, so state has to
         * travel in the arguments bundle set in newInstance.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number is stored in the arguments, which the framework keeps when it
            // recreates the fragment.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflated without attaching, because the pager attaches the returned view itself.
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            TextView textView = (TextView) rootView.findViewById(R.id.section_label);
            // Formats the stored section number through the section_format string resource.
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }

    /**
     * On the back key this shows an exit confirmation dialog. The base class still receives every
     * key, back included, through the call at the end.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode== KeyEvent.KEYCODE_BACK) {

            // Fully qualified because the imported AlertDialog is the platform one, while this is
            // the support library builder.
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("샛별공동체 스마트주보")
                    .setMessage("종료하시겠습니까?")
                    .setPositiveButton("예", new DialogInterface.OnClickListener() {
                        // Confirming clears the cache directory and then finishes; onDestroy
                        // clears it again as the activity goes away.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // 캐시 삭제 후 종료.

                            clearApplicationCache(null);
                            finish();

                        }
                    })
                    .setNegativeButton("아니요", null)
                    .show();

        }

        // Calls the base class for every key, so default key handling still runs after the dialog
        // is shown.
        return super.onKeyDown(keyCode, event);
    }
}
