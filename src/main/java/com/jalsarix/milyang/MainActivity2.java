/*
 * Shows one downloaded bulletin as swipeable tabs and lets the user switch between bulletins from
 * a navigation drawer. onCreate reads a '#'-separated menu file from the current bulletin's folder
 * on external storage to fill imenucount, imenutype and the menu title fields, which
 * SectionsPagerAdapter then reads to choose pages and titles. The shared static fields of
 * GetNewJoobo2 (names, dates, mostRecentDate, mostRecentName) drive the folder paths, the title
 * and the page ids. Picking a drawer entry either changes those fields and recreates the activity,
 * or first downloads and unzips that bulletin with DownloadFileFromURL. The options menu opens a
 * settings screen, or fetches a password over HTTP and asks for it before opening a QR scanner
 * screen.
 */
package com.jalsarix.milyang;

import android.annotation.SuppressLint;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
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
import android.widget.EditText;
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
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity2 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    Menu menu;
    public String Save_Path2;
    public String Save_Path;
    String Save_Path_Recent;
    /**
     * Declared and initialised here but never read or written by any method of this class.
     */
    ArrayList<String> joobo = new ArrayList<String>();
    ArrayList<String> joobo_date = new ArrayList<String>();
    String menucount;
    int imenucount;
    /**
     * Custom tab titles parsed from menutitle.txt; only the first imenucount of them are assigned,
     * the rest stay null.
     */
    String menu1, menu2, menu3, menu4, menu5, menu6, menu7;
    String menutype;
    /**
     * Set to 1 when 1.txt exists in the menu0 folder and 0 otherwise; together with imenucount it
     * picks the adapter's page layout.
     */
    int imenutype;
    /**
     * Fixed tab titles that getPageTitle returns around the custom menu1 to menu6 titles;
     * menu_churchname is used only when imenutype is 1.
     */
    String menu_churchname = "새빛모임";
    String menu_worship = "예배순서";
    String menu_news1 = "교회소식";
    String menu_sermon = "주일설교";
    String menu_guide = "교회안내";
    File imageMenuFile;
    /**
     * Written by DownloadFileFromURL on its background thread and read in its onPostExecute to
     * decide whether to switch bulletins.
     */
    Boolean success;


    /**
     * The date key of the bulletin picked in the drawer; both the download URL and the local zip
     * and folder names are built from it.
     */
    String downloadDate;
    AlertDialog alert;
    File imgFile;
    /**
     * Base address for bulletin archives; a download appends the date key and ".zip" to it.
     */
    private static String file_url = "https://bulletin.example/app/curl/";

    Intent intent;
    /**
     * Holds the value fetched by PrefetchData2; it is never reset, so once a fetch succeeds later
     * runs keep that value if their own fetch fails.
     */
    String password;
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The ViewPager that will host the section contents.
     */
    private ViewPagerFixed mViewPager;

    /**
     * Order matters here: the menu file must be parsed before the adapter is attached, because the
     * adapter reads imenutype and imenucount whenever it counts or builds pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main22);

        // menutitle.txt: 메뉴 개수와 메뉴 이름들이 '#'로 구분되어 있음
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Both paths point into the folder named by GetNewJoobo2.mostRecentDate, so a recreate
            // after that field changes loads another bulletin; if storage is not mounted both stay
            // null and the read below throws.
            Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"
                    + File.separator + GetNewJoobo2.mostRecentDate + File.separator
                    + "img" + File.separator + "menu0" + File.separator + "menutitle.txt";
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"
                    + File.separator + GetNewJoobo2.mostRecentDate + File.separator
                    + "img" + File.separator + "menu0";
        }

        // Built while Save_Path still names the menu0 folder; Save_Path is reassigned to the app
        // data root further down.
        imageMenuFile = new File(Save_Path + "/1.txt");

        try {
            FileInputStream fis = new FileInputStream(Save_Path2);

            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
            String temp;
            String temp2 = "";

            // Lines are joined with no separator, so the '#' fields must be complete after
            // joining; for example the lines "3#A" and "#B#C" join to "3#A#B#C".
            while ((temp = bufferReader.readLine()) != null) {
                temp2 += temp;
            }


            if (imageMenuFile.exists()) {
                imenutype = 1;
            } else {
                imenutype = 0;
            }

            // The first field is the count and the next fields are titles; for "3#A#B#C" the count
            // is 3 and menu1 to menu3 become A, B and C.
            String[] fields = temp2.split("#");


            menucount = fields[0].replace("\uFEFF", "").trim();
            // A non-numeric count or fewer fields than the count throws here or below and is
            // swallowed by the catch, leaving imenucount at 0 so getCount yields no pages.
            imenucount = Integer.valueOf(menucount);
            if (imenucount == 1) {
                menu1 = fields[1].replace("\uFEFF", "").trim();
            }
            if (imenucount == 2) {
                menu1 = fields[1].replace("\uFEFF", "").trim();
                menu2 = fields[2].replace("\uFEFF", "").trim();
            }
            if (imenucount == 3) {
                menu1 = fields[1].replace("\uFEFF", "").trim();
                menu2 = fields[2].replace("\uFEFF", "").trim();
                menu3 = fields[3].replace("\uFEFF", "").trim();
            }
            if (imenucount == 4) {
                menu1 = fields[1].replace("\uFEFF", "").trim();
                menu2 = fields[2].replace("\uFEFF", "").trim();
                menu3 = fields[3].replace("\uFEFF", "").trim();
                menu4 = fields[4].replace("\uFEFF", "").trim();
            }
            if (imenucount == 5) {
                menu1 = fields[1].replace("\uFEFF", "").trim();
                menu2 = fields[2].replace("\uFEFF", "").trim();
                menu3 = fields[3].replace("\uFEFF", "").trim();
                menu4 = fields[4].replace("\uFEFF", "").trim();
                menu5 = fields[5].replace("\uFEFF", "").trim();
            }
            if (imenucount == 6) {
                menu1 = fields[1].replace("\uFEFF", "").trim();
                menu2 = fields[2].replace("\uFEFF", "").trim();
                menu3 = fields[3].replace("\uFEFF", "").trim();
                menu4 = fields[4].replace("\uFEFF", "").trim();
                menu5 = fields[5].replace("\uFEFF", "").trim();
                menu6 = fields[6].replace("\uFEFF", "").trim();
            }
            if (imenucount == 7) {
                menu1 = fields[1].replace("\uFEFF", "").trim();
                menu2 = fields[2].replace("\uFEFF", "").trim();
                menu3 = fields[3].replace("\uFEFF", "").trim();
                menu4 = fields[4].replace("\uFEFF", "").trim();
                menu5 = fields[5].replace("\uFEFF", "").trim();
                menu6 = fields[6].replace("\uFEFF", "").trim();
                menu7 = fields[7].replace("\uFEFF", "").trim();
            }
        } catch (Exception e) {

        }

        // From here on Save_Path is the app data root, which the folder scan, the download target
        // and Save_Path_Recent all build on.
        Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
                + File.separator + "data" + File.separator + "com.jalsarix.milyang";
        File dir2 = new File(Save_Path);

        if (!dir2.exists()) {
            dir2.mkdir();
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title follows the shared bulletin name, so a recreate after a switch shows the new
        // name.
        setTitle(GetNewJoobo2.mostRecentName);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Entries are appended to this menu, and getItem(i) below assumes the i-th appended entry
        // sits at index i, so the drawer menu must start with no other items.
        menu = navigationView.getMenu();

        // 최근 주보 목록을 메뉴에 넣고, 목록에 없는 저장 폴더는 삭제
        if (GetNewJoobo2.names.size() >= 10) {
            // Every child of the app data root except the "files" folder starts as a candidate for
            // deletion; the loop then drops each listed bulletin folder that exists, and whatever
            // is left, including stray files, is deleted.
            File[] listOfFiles = new File(Save_Path).listFiles();
            File fileFolder = new File(Save_Path + File.separator + "files");
            ArrayList<File> arrayListFiles = new ArrayList<File>(Arrays.asList(listOfFiles));
            arrayListFiles.remove(fileFolder);

            // Only the first ten names are listed, so folders for bulletins after the tenth stay
            // in the candidate list and are deleted.
            for (int i=0; i<10; i++) {
                menu.add(GetNewJoobo2.names.get(i));
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                        "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator +
                        GetNewJoobo2.dates.get(i));
                // A listed bulletin without a local folder gets a download icon; removing an
                // existing one relies on File.equals, so its path must be built exactly like the
                // root listing's entries.
                if (!dir.exists()) {
                    menu.getItem(i).setIcon(getResources().getDrawable(R.drawable.download));
                } else {
                    arrayListFiles.remove(dir);
                }
            }

            for (int i=0; i<arrayListFiles.size(); i++) {
                DeleteDir(arrayListFiles.get(i));
            }
        } else {
            File[] listOfFiles = new File(Save_Path).listFiles();
            File fileFolder = new File(Save_Path + File.separator + "files");
            ArrayList<File> arrayListFiles = new ArrayList<File>(Arrays.asList(listOfFiles));
            arrayListFiles.remove(fileFolder);

            // Same as the branch above but for fewer than ten names, listing all of them.
            for (int i=0; i<GetNewJoobo2.names.size(); i++) {
                menu.add(GetNewJoobo2.names.get(i));
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                        "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator +
                        GetNewJoobo2.dates.get(i));
                if (!dir.exists()) {
                    menu.getItem(i).setIcon(getResources().getDrawable(R.drawable.download));
                } else {
                    arrayListFiles.remove(dir);
                }
            }

            for (int i=0; i<arrayListFiles.size(); i++) {
                DeleteDir(arrayListFiles.get(i));
            }
        }

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPagerFixed) findViewById(R.id.container);
        // The adapter already has the parsed menu state at this point, so its first getCount and
        // getItem calls see the current bulletin.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first

        // Refreshes the title from the shared name each time the screen comes back to the front.
        setTitle(GetNewJoobo2.mostRecentName);
    }

    /**
     * Loads alert/1.jpg from the current bulletin folder into a title-less dialog with one button
     * that only closes it.
     */
    public void showAlert() {
        imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "alert" + File.separator + "1.jpg");

        AlertDialog.Builder alertadd = new AlertDialog.Builder(this);
        LayoutInflater factory = LayoutInflater.from(this);
        final View view2 = factory.inflate(R.layout.alertimage, null);
        ImageView image = (ImageView) view2.findViewById(R.id.dialog_imageview);

        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        image.setImageBitmap(myBitmap);

        alertadd.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int sumthin) {
            }
        });

        alert = alertadd.create();
        alert.setView(view2, 0, 0, 0, 0);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();

        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                ImageView image = (ImageView) alert.findViewById(R.id.dialog_imageview);
                Bitmap icon = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                // The view's width is only known once the dialog is laid out, so the height is
                // derived in the show listener; a 600 px wide view and a 1200 by 800 bitmap give a
                // height of round(800 * 600 / 1200) = 400.
                float imageWidthInPX = (float) image.getWidth();

                // 이미지 비율을 유지하며 가로 폭에 맞춤
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(imageWidthInPX),
                        Math.round(icon.getHeight() * imageWidthInPX / icon.getWidth()));
                image.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Deletes depth first, because a directory is only removed once it is empty; for a plain file
     * listFiles returns null, so the loop is skipped and the file itself is deleted.
     */
    public void DeleteDir(File path) {
        File[] childFileList = path.listFiles();
        if( childFileList != null && childFileList.length>0) {
            for(File childFile : childFileList) {
                if(childFile.isDirectory()) {
                    DeleteDir(childFile);
                } else {
                    childFile.delete();
                }
            }
        }
        path.delete();
    }

    /**
     * An open drawer takes the first back press; otherwise the first press arms
     * doubleBackToExitPressedOnce and only a second press within two seconds reaches the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                doubleBackToExitPressedOnce = true;

                Toast toast = Toast.makeText(MainActivity2.this, "'뒤로'버튼 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
                LinearLayout toastLayout = (LinearLayout) toast.getView();
                // Text toasts have no view of their own since Android 11.
                if (toastLayout != null) ((TextView) toastLayout.getChildAt(0)).setTextSize(15.0F);
                // 화면에 메시지 출력 보이기
                toast.show();
                // 포스트딜레이 2초 실행
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // names and dates are parallel lists, so the title's index in names picks the date key;
        // with duplicate titles the first match wins.
        int index = GetNewJoobo2.names.indexOf(item.getTitle());
        downloadDate = GetNewJoobo2.dates.get(index);
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator +
                downloadDate);

        // A bulletin that is already unpacked is switched to at once by updating the shared fields
        // and recreating, which reruns onCreate with the new paths.
        if (dir.exists()) {
            GetNewJoobo2.mostRecentDate = downloadDate;
            GetNewJoobo2.mostRecentName = item.getTitle() + "";
            recreate();
        } else {
            if (isNetworkAvailable()) {
                // Set before the task starts so its background step knows which folder to create
                // and unzip into.
                Save_Path_Recent = Save_Path + "/" + downloadDate;
                new DownloadFileFromURL().execute(file_url + downloadDate + ".zip");
            } else {
                Toast.makeText(this, "인터넷이 연결되어있지 않아 주보를 다운받을 수 없습니다.", Toast.LENGTH_SHORT).show();
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    /**
     * Settings opens Push_Setting and reports the item handled; the QR item only starts the
     * password fetch and still returns whatever the superclass returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean return_super = false;

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent intent = new Intent(MainActivity2.this, Push_Setting.class);
            startActivity(intent);
            return_super = true;
        } else if (id == R.id.action_qr) {
            new PrefetchData2().execute();
        }

        return return_super ? return_super : super.onOptionsItemSelected(item);
    }

    /**
     * Fetches a JSON array from the server in the background and, on the UI thread, either reports
     * failure or asks for the fetched value as a password.
     */
    private class PrefetchData2 extends AsyncTask<Void, Void, Void> {
        // ArrayList 선언
        ArrayList<HashMap<String, String>> MyArrList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... arg0) {
            // Relaxes the thread policy so the blocking HTTP client call in getJSONUrl is allowed
            // on this thread.
            if (android.os.Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            //GET
            try {
                String jsonstr = getJSONUrl("https://bulletin.example/app/qr/getJSON_ver.php");
                // An empty body from getJSONUrl fails to parse as an array and throws
                // JSONException, so password stays as it was.
                JSONArray data = new JSONArray(jsonstr);
                // Each element overwrites password, so the last element's "mp49" value is the one
                // used; a missing key throws and stops the loop.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject c = data.getJSONObject(i);
                    password = c.getString("mp49");
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("SdCardPath")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (password == null) {
                fail("비밀번호 읽기 실패");
            } else {
                // The scanner intent is prepared before the dialog, since the dialog's confirm
                // button starts whatever intent holds.
                intent = new Intent(MainActivity2.this, QrCodeScanner2.class);
                askUserPassword(password);
            }
        }
    }

    /**
     * The typed text must equal the fetched value exactly, with no trimming or case folding;
     * cancel closes the dialog without any action.
     */
    public void askUserPassword(final String password) {
        final EditText edittext = new EditText(this);
        edittext.setHint("비밀번호 입력");
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("QR 스캐너 (관리자용)")
                .setView(edittext)
                .setMessage("QR 스캐너 기능을 사용하시려면 관리자 비밀번호를 입력해주세요")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String getPassword = edittext.getText().toString();
                        if (getPassword.equals(password)) {
                            startActivity(intent);
                        } else {
                            fail("비밀번호가 일치하지 않습니다");
                        }
                    }
                })
                .setNegativeButton("취소", null).show();
    }

    /**
     * Not cancelable, so the user must press the button to close this message.
     */
    public void fail(String message) {
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("QR 스캐너 (관리자용)")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Downloads the selected bulletin's zip into the app data root, unpacks it into a folder named
     * by its date key, and on success switches the screen to it.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        ProgressDialog asyncDialog = new ProgressDialog(MainActivity2.this);

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            asyncDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            asyncDialog.setMessage("새로운 주보를 다운받고 있습니다");
            asyncDialog.show();
            super.onPreExecute();

            // Cleared before each run so a failed run can never reuse an earlier true.
            success = false;
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            try {
                URL url = new URL(f_url[0]);
                // 서버와 접속 /커넥션
                URLConnection conection = url.openConnection();
                // This connection supplies only the content length; the bytes are read through a
                // second stream that url.openStream opens.
                conection.connect();
                // 업데이트 하는 부분 (0- 100까지 업데이트 해주면서 ProgressBar가 그 수치에 따라 채워진다.)
                int lenghtOfFile = conection.getContentLength();

                // 자원을 읽어오기 위해 inputStream을 생성
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // 파일 생성

                OutputStream output = new FileOutputStream(Save_Path + "/" + downloadDate + ".zip");

                // Percent is computed in long arithmetic, so large files do not overflow; with a
                // length of 2048, the first 1024-byte read publishes 50, and a length of 0 throws
                // ArithmeticException, which the catch turns into a failed download.
                byte data[] = new byte[1024];
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // 퍼센트 계산
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // 파일에 데이터를 기록
                    output.write(data, 0, count);

                }

                // 파일 기록 종료
                output.flush();
                // 종료
                output.close();
                input.close();

                // The target folder is made only after the whole zip is written, then the archive
                // is unpacked into it.
                File dir3 = new File(Save_Path_Recent);
                dir3.mkdir();

                ZipUtils.unzip(Save_Path + "/" + downloadDate + ".zip", Save_Path_Recent, false);

                success = true;
            } catch (Exception e) {
                success = false;
            }

            return null;
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // 프로그레스 다이얼로그 퍼센트 업데이트
            // setting progress percentage
            asyncDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * *
         */
        @Override
        protected void onPostExecute(String file_url) {
            // 다운로드가 완료되면 가장 먼저 프로그레스 다이얼로그 종료
            asyncDialog.dismiss();

            // On success the zip is removed, the shared date and name are set from the downloaded
            // key, and recreate rebuilds the screen around it.
            if (success) {
                File file = new File(Save_Path + "/" + downloadDate + ".zip");
                if (file.exists()) {
                    file.delete();
                }

                GetNewJoobo2.mostRecentDate = downloadDate;
                // The name is looked up by the date's index in dates, the reverse of the lookup
                // done when the entry was picked.
                int index = GetNewJoobo2.dates.indexOf(downloadDate);
                GetNewJoobo2.mostRecentName = GetNewJoobo2.names.get(index);
                // 화면 초기화
                recreate();
            } else {
                Toast.makeText(MainActivity2.this, "다운로드를 할 수 없습니다", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * A null argument starts at the app cache folder; files are deleted recursively while
     * directories are kept, and any exception, such as a null listing, ends the pass quietly.
     */
    private void clearApplicationCache(File dir){
        if(dir==null) dir = getCacheDir();
        if(dir==null) return;

        File[] children = dir.listFiles();
        try{
            for(int i=0;i<children.length;i++) {
                if(children[i].isDirectory())
                    clearApplicationCache(children[i]);
                else children[i].delete();
            }
        } catch(Exception e){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        clearApplicationCache(null);
    }

    /**
     * Set by the first back press in onBackPressed and cleared by a posted runnable two seconds
     * later.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The back key raises an exit dialog whose yes button clears the cache and finishes;
            // the key event is still passed on to the superclass afterwards.
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("새빛모임")
                    .setMessage("종료하시겠습니까?")
                    .setPositiveButton("예", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            clearApplicationCache(null);
                            finish();
                        }
                    })
                    .setNegativeButton("아니요", null).show();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the body with lines joined without separators when the status is 200; any other
     * status or a client or I/O error returns an empty string.
     */
    public String getJSONUrl(String url) {
        StringBuilder str = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        try {
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) { // Download OK
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String line;
                while ((line = reader.readLine()) != null) {
                    str.append(line);
                }
            }
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return str.toString();
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * With imenutype 0 the pages are TextWorship_2, then TextMenu1_2 up to
         * TextMenu(imenucount+1)_2, then TabMenu1_2 and TabMenu2_2; imenutype 1 puts ImageMenu_2
         * in front. For type 0 and a count of 3 that gives seven pages, TextMenu1_2 to TextMenu4_2
         * sitting at positions 1 to 4.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.

            Fragment 	fragment = null;

            if (imenutype == 0 && imenucount == 1) {
                switch(position) {
                    case 0:
                        fragment = new TextWorship_2();
                        break;
                    case 1:
                        fragment = new TextMenu1_2();
                        break;
                    case 2:
                        fragment = new TextMenu2_2();
                        break;
                    case 3:
                        fragment = new TabMenu1_2();
                        break;
                    case 4:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 0 && imenucount == 2) {
                switch(position) {
                    case 0:
                        fragment = new TextWorship_2();
                        break;
                    case 1:
                        fragment = new TextMenu1_2();
                        break;
                    case 2:
                        fragment = new TextMenu2_2();
                        break;
                    case 3:
                        fragment = new TextMenu3_2();
                        break;
                    case 4:
                        fragment = new TabMenu1_2();
                        break;
                    case 5:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 0 && imenucount == 3) {
                switch(position) {
                    case 0:
                        fragment = new TextWorship_2();
                        break;
                    case 1:
                        fragment = new TextMenu1_2();
                        break;
                    case 2:
                        fragment = new TextMenu2_2();
                        break;
                    case 3:
                        fragment = new TextMenu3_2();
                        break;
                    case 4:
                        fragment = new TextMenu4_2();
                        break;
                    case 5:
                        fragment = new TabMenu1_2();
                        break;
                    case 6:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 0 && imenucount == 4) {
                switch(position) {
                    case 0:
                        fragment = new TextWorship_2();
                        break;
                    case 1:
                        fragment = new TextMenu1_2();
                        break;
                    case 2:
                        fragment = new TextMenu2_2();
                        break;
                    case 3:
                        fragment = new TextMenu3_2();
                        break;
                    case 4:
                        fragment = new TextMenu4_2();
                        break;
                    case 5:
                        fragment = new TextMenu5_2();
                        break;
                    case 6:
                        fragment = new TabMenu1_2();
                        break;
                    case 7:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 0 && imenucount == 5) {
                switch(position) {
                    case 0:
                        fragment = new TextWorship_2();
                        break;
                    case 1:
                        fragment = new TextMenu1_2();
                        break;
                    case 2:
                        fragment = new TextMenu2_2();
                        break;
                    case 3:
                        fragment = new TextMenu3_2();
                        break;
                    case 4:
                        fragment = new TextMenu4_2();
                        break;
                    case 5:
                        fragment = new TextMenu5_2();
                        break;
                    case 6:
                        fragment = new TextMenu6_2();
                        break;
                    case 7:
                        fragment = new TabMenu1_2();
                        break;
                    case 8:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 0 && imenucount == 6) {
                switch(position) {
                    case 0:
                        fragment = new TextWorship_2();
                        break;
                    case 1:
                        fragment = new TextMenu1_2();
                        break;
                    case 2:
                        fragment = new TextMenu2_2();
                        break;
                    case 3:
                        fragment = new TextMenu3_2();
                        break;
                    case 4:
                        fragment = new TextMenu4_2();
                        break;
                    case 5:
                        fragment = new TextMenu5_2();
                        break;
                    case 6:
                        fragment = new TextMenu6_2();
                        break;
                    case 7:
                        fragment = new TextMenu7_2();
                        break;
                    case 8:
                        fragment = new TabMenu1_2();
                        break;
                    case 9:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 1 && imenucount == 1) {
                switch(position) {
                    case 0:
                        fragment = new ImageMenu_2();
                        break;
                    case 1:
                        fragment = new TextWorship_2();
                        break;
                    case 2:
                        fragment = new TextMenu1_2();
                        break;
                    case 3:
                        fragment = new TextMenu2_2();
                        break;
                    case 4:
                        fragment = new TabMenu1_2();
                        break;
                    case 5:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 1 && imenucount == 2) {
                switch(position) {
                    case 0:
                        fragment = new ImageMenu_2();
                        break;
                    case 1:
                        fragment = new TextWorship_2();
                        break;
                    case 2:
                        fragment = new TextMenu1_2();
                        break;
                    case 3:
                        fragment = new TextMenu2_2();
                        break;
                    case 4:
                        fragment = new TextMenu3_2();
                        break;
                    case 5:
                        fragment = new TabMenu1_2();
                        break;
                    case 6:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 1 && imenucount == 3) {
                switch(position) {
                    case 0:
                        fragment = new ImageMenu_2();
                        break;
                    case 1:
                        fragment = new TextWorship_2();
                        break;
                    case 2:
                        fragment = new TextMenu1_2();
                        break;
                    case 3:
                        fragment = new TextMenu2_2();
                        break;
                    case 4:
                        fragment = new TextMenu3_2();
                        break;
                    case 5:
                        fragment = new TextMenu4_2();
                        break;
                    case 6:
                        fragment = new TabMenu1_2();
                        break;
                    case 7:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 1 && imenucount == 4) {
                switch(position) {
                    case 0:
                        fragment = new ImageMenu_2();
                        break;
                    case 1:
                        fragment = new TextWorship_2();
                        break;
                    case 2:
                        fragment = new TextMenu1_2();
                        break;
                    case 3:
                        fragment = new TextMenu2_2();
                        break;
                    case 4:
                        fragment = new TextMenu3_2();
                        break;
                    case 5:
                        fragment = new TextMenu4_2();
                        break;
                    case 6:
                        fragment = new TextMenu5_2();
                        break;
                    case 7:
                        fragment = new TabMenu1_2();
                        break;
                    case 8:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 1 && imenucount == 5) {
                switch(position) {
                    case 0:
                        fragment = new ImageMenu_2();
                        break;
                    case 1:
                        fragment = new TextWorship_2();
                        break;
                    case 2:
                        fragment = new TextMenu1_2();
                        break;
                    case 3:
                        fragment = new TextMenu2_2();
                        break;
                    case 4:
                        fragment = new TextMenu3_2();
                        break;
                    case 5:
                        fragment = new TextMenu4_2();
                        break;
                    case 6:
                        fragment = new TextMenu5_2();
                        break;
                    case 7:
                        fragment = new TextMenu6_2();
                        break;
                    case 8:
                        fragment = new TabMenu1_2();
                        break;
                    case 9:
                        fragment = new TabMenu2_2();
                        break;
                }
            } else if (imenutype == 1 && imenucount == 6) {
                switch(position) {
                    case 0:
                        fragment = new ImageMenu_2();
                        break;
                    case 1:
                        fragment = new TextWorship_2();
                        break;
                    case 2:
                        fragment = new TextMenu1_2();
                        break;
                    case 3:
                        fragment = new TextMenu2_2();
                        break;
                    case 4:
                        fragment = new TextMenu3_2();
                        break;
                    case 5:
                        fragment = new TextMenu4_2();
                        break;
                    case 6:
                        fragment = new TextMenu5_2();
                        break;
                    case 7:
                        fragment = new TextMenu6_2();
                        break;
                    case 8:
                        fragment = new TextMenu7_2();
                        break;
                    case 9:
                        fragment = new TabMenu1_2();
                        break;
                    case 10:
                        fragment = new TabMenu2_2();
                        break;
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Type 0 gives imenucount + 4 pages and type 1 gives imenucount + 5; for example type
            // 1 with a count of 2 gives 7.
            return imenutype == 0 && imenucount == 1 ? 5 :
                    imenutype == 0 && imenucount == 2 ? 6 :
                            imenutype == 0 && imenucount == 3 ? 7 :
                                    imenutype == 0 && imenucount == 4 ? 8 :
                                            imenutype == 0 && imenucount == 5 ? 9 :
                                                    imenutype == 0 && imenucount == 6 ? 10 :
                                                            imenutype == 1 && imenucount == 1 ? 6 :
                                                                    imenutype == 1 && imenucount == 2 ? 7 :
                                                                            imenutype == 1 && imenucount == 3 ? 8 :
                                                                                    imenutype == 1 && imenucount == 4 ? 9 :
                                                                                            imenutype == 1 && imenucount == 5 ? 10 :
                                                                                                    imenutype == 1 && imenucount == 6 ? 11 :
                                                                                                            0; // no pages for a count getItem has none for
        }

        // Differs per bulletin, so a screen switched to another bulletin asks getItem for its own pages.
        @Override
        public long getItemId(int position) {
            // mostRecentDate must be all digits or parseLong throws; multiplying by 100 keeps ids
            // apart while positions stay under 100, so date key 5 at position 3 gives id 503.
            return Long.parseLong(GetNewJoobo2.mostRecentDate) * 100 + position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as getItem: worship, news, the custom titles menu1 to
            // menuN, then sermon and guide, with the church name first when imenutype is 1; so the
            // news title labels the TextMenu1_2 page.
            if (imenutype == 0 && imenucount == 1) {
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
            if (imenutype == 0 && imenucount == 2) {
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
            if (imenutype == 0 && imenucount == 3) {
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
            if (imenutype == 0 && imenucount == 4) {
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
            if (imenutype == 0 && imenucount == 5) {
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
            if (imenutype == 0 && imenucount == 6) {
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
            if (imenutype == 1 && imenucount == 1) {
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
            if (imenutype == 1 && imenucount == 2) {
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
            if (imenutype == 1 && imenucount == 3) {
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
            if (imenutype == 1 && imenucount == 4) {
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
            if (imenutype == 1 && imenucount == 5) {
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
            if (imenutype == 1 && imenucount == 6) {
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

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);

            TextView textView = (TextView) rootView.findViewById(R.id.section_label);
            // Formats the stored section number with the section_format string resource and shows
            // it in the label.
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));

            return rootView;
        }
    }
}
