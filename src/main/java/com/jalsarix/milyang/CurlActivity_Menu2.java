/*
 * Displays a book as a page-curl reader over numbered JPG files in a per-book storage folder, with
 * side panels for screen brightness, bookmarks, a resume point and jumping to a page. onCreate
 * reads the book's extras, builds Save_Path, attaches a PageProvider and SizeChangedObserver to
 * the CurlView2, and wires the buttons. Most buttons relaunch this same activity with the current
 * page as "num" plus the book's other extras, and usually finish the old instance. Per-page marker
 * files (<page>.txt, <page>.page, <page>.mp4) are checked by txtAct to build the page label, and
 * lastpage.txt holds the resume page. The curl view, the label, button10, Save_Path and the page
 * total are static, so the static pagenum and txtAct can reach them.
 */
package com.jalsarix.milyang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Locale;

public class CurlActivity_Menu2 extends Activity {
    public static final int MENU_ITEM_5 = 5;
    public static final int MENU_ITEM_6 = 6;
    public static final int MENU_ITEM_7 = 7;
    public static final int MENU_ITEM_8 = 8;
    public static final int MENU_ITEM_9 = 9;
    public static final int MENU_ITEM_10 = 10;
    public static final int MENU_ITEM_11 = 11;
    public static final int MENU_ITEM_12 = 12;
    Button btn;
    AlertDialog.Builder alert;

    URL url;
    Bitmap bitmap;
    Bitmap pageBitmap = null;
    /**
     * Static so pagenum and txtAct can reach it. onCreate and onResume reassign it, so it refers
     * to the view of whichever instance set it last.
     */
    private static CurlView2 mCurlView;
    static Button btn2;
    private CustomMenu mMenu;
    static Button button10;
    int filenum;
    /**
     * Page label written by txtAct and txtAct0. Like mCurlView, it is rebound to the current
     * instance in onCreate and onResume.
     */
    static TextView textview;
    String selectedNum;
    String numText;
    /**
     * The "num4" extra: the highest page number, shown as the denominator of the label and passed
     * unchanged to every relaunch.
     */
    static String totalPagesText;
    String bookCode;
    String bookFolder;
    /**
     * Initialised before bookFolder is read from the intent, so this always holds "/null" and does
     * not follow the "mp_50" extra.
     */
    String Save_folder = "/" + bookFolder;
    String name_d;
    String ss;
    String sss;
    String from;

    /**
     * Holds the latest pagenum() result. Click handlers and txtAct overwrite it before each use.
     */
    static int pageNumber;
    String lastPageText;
    /**
     * Folder holding the book's pages and marker files. It is set only when external storage is
     * mounted; otherwise it keeps the value an earlier instance left, or null.
     */
    static String Save_Path;
    int ss44;
    int ss45;
    String ss46;
    int copiedPages;

    private static MediaPlayer mp1;
    int ss5;
    static int intt;
    String ss4;
    /**
     * Number of pages, one more than num4 because pages are numbered from 0. For example, num4
     * "120" gives 121 pages, 0 to 120.
     */
    int pageTotal;
    static Button button11;

    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Starting page, copied from the "num" extra in onCreate and handed to the curl view.
     */
    int index = 0;
    int num;
    int i;
    File[] listFiles;

    @Override
    @SuppressWarnings("deprecation")
    @SuppressLint({"CutPasteId","InflateParams"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // The "test" layout is added on top of main_curl22 rather than replacing it, so
        // findViewById below finds views from both layouts.
        win.setContentView(R.layout.main_curl22);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout linear = (RelativeLayout) inflater.inflate(R.layout.test, null);
        RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        win.addContentView(linear, paramlinear);

        panel = findViewById(R.id.panel01);
        panel2 = findViewById(R.id.panel02);
        text01 = (TextView) findViewById(R.id.text01);
        seekbar = (SeekBar) findViewById(R.id.seekbar01);

        Button showBtn = (Button) findViewById(R.id.showBtn);
        Button showBtn2 = (Button) findViewById(R.id.showBtn2);



        showBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPanel();
            }
        });
        showBtn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPanel2();
            }
        });

        // Brightness panel views and their listener are wired before the extras are read. They do
        // not depend on the book.
        seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
        // getExtras returns null when the activity is started with no extras, and every relaunch
        // built in this class supplies at least num4, name_d, mp_49 and mp_50.
        Bundle extras = getIntent().getExtras();
        numText = extras.getString("num");
        totalPagesText = extras.getString("num4");
        name_d = extras.getString("name_d");
        bookCode = extras.getString("mp_49");
        bookFolder = extras.getString("mp_50");
        from = extras.getString("from");

        // Integer.valueOf throws NumberFormatException if "num4" is missing or not a plain
        // integer, so every launcher must supply it.
        pageTotal = Integer.valueOf(totalPagesText) + 1;


        // A missing "num" opens page 0. This is what happens on the relaunch from confirmExit,
        // which sends "tabNum" instead of "num".
        if (numText == null) {
            num = 0;
        } else {
            num = Integer.parseInt(numText);
        }

        String ext = Environment.getExternalStorageState();
        if (ext.equals(Environment.MEDIA_MOUNTED)) {
            // Resolves to <external
            // storage>/Android/data/com.jalsarix.milyang/<GetNewJoobo2.mostRecentDate>/image/<mp_50>,
            // so the date folder must be set before this activity starts.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + bookFolder;
        }


        index = num;

        mCurlView = (CurlView2) findViewById(R.id.curl);
        // The provider serves <index>.jpg files from Save_Path. The observer switches between one
        // and two pages when the view changes size.
        mCurlView.setPageProvider(new PageProvider());
        mCurlView.setSizeChangedObserver(new SizeChangedObserver());
        mCurlView.setCurrentIndex(index);
        mCurlView.setBackgroundColor(0xFFC0C0C0);





        // Rebinds the shared static views to this instance, replacing any left by an earlier
        // instance.
        textview = (TextView) findViewById(R.id.txt1);

        button10 = (Button) findViewById(R.id.txt2);
        // Stays hidden until txtAct finds a <page>.mp4 for the page on screen.
        button10.setVisibility(View.INVISIBLE);

        // These locals are separate from the static fields of the same names, which are not
        // touched here.
        Button button11 = (Button) findViewById(R.id.btn11);

        Button button14 = (Button) findViewById(R.id.btn14);

        Button button15 = (Button) findViewById(R.id.btn15);


        Button button16 = (Button) findViewById(R.id.btn16);


        Button btn2 = (Button) findViewById(R.id.btn02);
        Button btn3 = (Button) findViewById(R.id.btn03);
        Button button = (Button) findViewById(R.id.btn003);
        Button btn4 = (Button) findViewById(R.id.btn04);
        Button btn5 = (Button) findViewById(R.id.btn05);
        Button bt1 = (Button) findViewById(R.id.bt01);
        Button bt2 = (Button) findViewById(R.id.bt02);
        Button bt3 = (Button) findViewById(R.id.bt03);
        Button bt33 = (Button) findViewById(R.id.bt033);
        Button b1 = (Button) findViewById(R.id.b01);
        Button b3 = (Button) findViewById(R.id.b03);
        Button b4 = (Button) findViewById(R.id.b04);



        // read.txt marks this book as opened; it is written only once, on the first visit, and
        // holds the bookFolder value. Write failures are swallowed, so the marker may silently
        // be absent.
        File savefile = new File(Save_Path + "/read.txt");

        if (!savefile.exists()) {
            try {
                FileOutputStream fos = new FileOutputStream(savefile);
                fos.write(bookFolder.getBytes());
                fos.close();
            } catch (IOException e) {
            }
        }


        // Schedules the first label refresh one second from now, after the curl view has its
        // starting index.
        txtAct();

        // Buttons 14, 15, 16 and button10 restart this activity at the current page and finish the
        // old one. They do not forward "from", so in the new instance confirmExit takes the reopen
        // branch instead of simply closing.
        button14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);


                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);
                finish();


            }
        });



        button15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);


                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);
                finish();


            }
        });
        button16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);


                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);
                finish();


            }
        });


        // Same restart as above, but also forwards "from", so a reader opened from search keeps
        // that origin.
        button11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);


                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                intent.putExtra("from", from);
                startActivity(intent);
                finish();


            }
        });


        button10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);


                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);
                finish();


            }
        });


        // Does not call finish(), so the old instance stays on the back stack.
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);

                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);



            }
        });


        // Opens the jump dialog. Its upper limit is num4, the highest page number, not the page
        // count.
        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                show(Integer.parseInt(totalPagesText));



            }
        });


        // Saves the current page as the resume point before checking for copied pages. The save
        // happens even if the check then refuses to navigate.
        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);
                File savefile = new File(Save_Path + "/lastpage.txt");
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(savefile);
                    fos.write(pageNumberText.getBytes());
                    fos.close();
                } catch (IOException e) {
                }

                final String path = Save_Path + "/newbook";
                File m = new File(path);
                if (m.isDirectory()) {
                    // The match is case-insensitive on the ".jpg" suffix, so "A.JPG" counts and
                    // "a.jpeg" does not.
                    File[] files = m.listFiles(new FilenameFilter() {
                        @SuppressLint("DefaultLocale")
                        public boolean accept(File dir, String name) {
                            Boolean bOK = false;
                            if (name.toLowerCase().endsWith(".jpg")) {
                                bOK = true;
                            }
                            return bOK;
                        }
                    });

                    copiedPages = files.length;
                } else {
                    copiedPages = 0;
                }

                // With no copied pages only a toast is shown. Otherwise a new instance is started
                // on top of this one, which is not finished.
                if (copiedPages == 0) {
                    Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                    intent.putExtra("num", pageNumberText);
                    intent.putExtra("num4", totalPagesText);
                    intent.putExtra("name_d", name_d);
                    intent.putExtra("mp_49", bookCode);
                    intent.putExtra("mp_50", bookFolder);
                    intent.putExtra("from", from);
                    startActivity(intent);
                }

            }
        });


        btn5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);

                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);

            }
        });

        // Bookmarks the current page by copying the .nomedia file into <page>.page. txtAct then
        // shows the "C" marker for that page.
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);


                FileInputStream inputStream;
                FileOutputStream outputStream;
                FileChannel fcin = null;
                FileChannel fcout = null;
                try {
                    inputStream = new FileInputStream(Save_Path + "/.nomedia");
                    outputStream = new FileOutputStream(Save_Path + "/" + pageNumberText + ".page");


                    fcin = inputStream.getChannel();

                    fcout = outputStream.getChannel();

                    long size = fcin.size();

                    // Copies the whole source in a single transferTo call, from offset 0 for size
                    // bytes.
                    fcin.transferTo(0, size, fcout);
                    fcout.close();
                    fcin.close();

                    outputStream.close();
                    inputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }




                // The confirmation toast is shown even when the copy above failed, because the
                // exceptions are only printed.
                Toast t = Toast.makeText(getBaseContext(), pageNumberText + " 페이지가 책갈피로 등록되었습니다.", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();


                hidePanel2();
            }
        });

        // Restarts at the current page, keeping "from", and finishes the old instance. hidePanel2
        // runs on this instance just before it closes.
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);

                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                intent.putExtra("from", from);
                startActivity(intent);
                hidePanel2();
                finish();
            }
        });


        // Like bt2, but this instance is not finished, so it stays on the back stack under the new
        // one.
        bt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);

                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);
                hidePanel2();
            }
        });


        bt33.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);


                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
            }
        });


        // Returns to the page saved in lastpage.txt. If the file is missing, lastPageText keeps its old
        // value and may be null, so the new instance opens at page 0 when it is null.
        b1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String loadPath = Save_Path + "/lastpage.txt";
                try {

                    FileInputStream fis = new FileInputStream(loadPath);
                    BufferedReader bufferReader =
                            new BufferedReader(new InputStreamReader(fis));

                    // Lines are joined with no separator. lastpage.txt as written by this class
                    // holds a single number with no newline, so content is that number.
                    String temp = "", content = "";

                    while ((temp = bufferReader.readLine()) != null) {
                        content += temp;
                    }
                    lastPageText = content;
                } catch (Exception ex) {
                }


                // Shows the resume page over the page count. For example, "5" and 121 pages give
                // "원본북 5/121 P".
                Toast t = Toast.makeText(getBaseContext(), "원본북 " + lastPageText + "/" + pageTotal + " P", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();


                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", lastPageText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                intent.putExtra("from", from);
                startActivity(intent);
                finish();

            }
        });


        // Also keeps the page in the static chosenPageText before restarting at it.
        b3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = pagenum();
                chosenPageText = String.valueOf(pageNumber);

                Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                intent.putExtra("num", chosenPageText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);
                finish();

            }
        });

        b4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hidePanel2();
            }
        });





    }




    /**
     * Saves the current page to lastpage.txt and finishes without calling super. Each back press
     * overwrites the resume point that b1 later reads.
     */
    @Override
    public void onBackPressed() {
        pageNumber = pagenum();
        String pageNumberText = String.valueOf(pageNumber);
        File savefile = new File(Save_Path + "/lastpage.txt");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(savefile);
            fos.write(pageNumberText.getBytes());
            fos.close();
        } catch (IOException e) {
        }




        finish();




    }

    /**
     * Shows a numeric jump-to-page dialog. Both the keyboard action and the positive button accept
     * pages 0 to lastPage; an empty entry is refused like a page past it.
     */
    public void show(final int lastPage) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        alertDialog.setTitle("페이지 바로가기");
        alertDialog.setMessage("0 ~ " + lastPage + " 바로가기 가능");

        final EditText input = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The margins are in pixels: 50 on the left and right, none on top and bottom.
        lp.setMargins(50, 0, 50, 0);
        input.setLayoutParams(lp);

        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.requestFocus();
        // Keeps the builder in the alert field. The dialog itself is built and shown by
        // alertDialog.show() below.
        alert = alertDialog;
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Reacts to the keyboard's Search or Done action, or to an Enter key press.
                // Returning true consumes the event; any other action falls through to default
                // handling.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String text = input.getText().toString();
                    // An empty entry is treated as an unreachable page
                    int num = text.isEmpty() ? lastPage + 1 : Integer.parseInt(text);
                    if (num > lastPage) {
                        Toast.makeText(CurlActivity_Menu2.this, "해당 페이지로 바로갈 수 없습니다", Toast.LENGTH_SHORT).show();
                    } else {
                        // On a valid page, jumps the view directly, refreshes the label after
                        // txtAct's one-second delay, and hides only the keyboard; the dialog stays
                        // open.
                        mCurlView.setCurrentIndex(num);
                        txtAct();

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });


        alertDialog.setView(input);

        alertDialog.setPositiveButton("바로가기",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        String text = input.getText().toString();
                        // An empty entry is treated as an unreachable page
                        int num = text.isEmpty() ? lastPage + 1 : Integer.parseInt(text);
                        if (num > lastPage) {
                            Toast.makeText(CurlActivity_Menu2.this, "해당 페이지로 바로갈 수 없습니다", Toast.LENGTH_SHORT).show();
                        } else {
                            mCurlView.setCurrentIndex(num);
                            txtAct();

                            dialog.dismiss();
                        }
                    }
                });

        alertDialog.setNegativeButton("취소",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /**
     * Saves the resume page, then either simply closes (when "from" is "search") or reopens the book
     * at its first page, with "tabNum".
     */
    public void confirmExit() {
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(name_d)
                .setMessage("닫으시겠습니까? (다음에 메뉴 - 이어읽기를 누르시면 현재페이지에서 다시 이어읽을 수 있습니다.)")
                .setPositiveButton("예", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        pageNumber = pagenum();
                        String pageNumberText = String.valueOf(pageNumber);
                        File savefile = new File(Save_Path + "/lastpage.txt");
                        FileOutputStream fos;
                        try {
                            fos = new FileOutputStream(savefile);
                            fos.write(pageNumberText.getBytes());
                            fos.close();
                        } catch (IOException e) {
                        }

                        // Written as "search".equals(from) so a null "from" falls into the reopen
                        // branch without throwing.
                        if ("search".equals(from)) {
                            finish();
                        } else {

                            Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
                            // No "num" is sent, so the reopened book starts at page 0. The resume
                            // point was saved just above.
                            intent.putExtra("tabNum", "10");
                            intent.putExtra("num4", totalPagesText);
                            intent.putExtra("name_d", name_d);
                            intent.putExtra("mp_49", bookCode);
                            intent.putExtra("mp_50", bookFolder);
                            intent.putExtra("from", from);
                            startActivity(intent);
                            finish();


                        }
                    }
                })
                .setNegativeButton("아니오", null)
                .show();
    }



    public void onPause() {
        super.onPause();
        // Forwards the pause to the curl view, matching the onResume forwarding below.
        mCurlView.onPause();
    }

    public void onResume() {
        super.onResume();
        // The shared views are this instance's again when it comes back from a newer one.
        mCurlView = (CurlView2) findViewById(R.id.curl);
        textview = (TextView) findViewById(R.id.txt1);
        button10 = (Button) findViewById(R.id.txt2);
        mCurlView.onResume();
    }

    /**
     * Reads the index of the view in the static mCurlView, so it reports the page of whichever
     * instance bound that field last.
     */
    public static int pagenum() {

        return mCurlView.getCurrentIndex();
    }

    private MediaPlayer isPlaying() {
        return null;
    }

    private MediaPlayer create() {
        return null;
    }

    /**
     * Chooses the layout from the aspect ratio. For example, 1920×1080 is landscape and gets mode
     * 2; a square view counts as portrait and gets mode 1.
     */
    private class SizeChangedObserver implements CurlView2.SizeChangedObserver {
        @Override
        public void onSizeChanged(int w, int h) {
            if (w > h) {
                // two pages side by side in landscape
                mCurlView.setViewMode(2);
                mCurlView.setMargins(0, 0, 0, 0);
            } else {
                // single page in portrait
                mCurlView.setViewMode(1);
                mCurlView.setMargins(0, 0, 0, 0);
            }
        }

    }


    /**
     * Shows the current page number in a custom toast from the "toast" layout, placed at the left
     * edge.
     */
    public void toastStart() {

        String pageNumberText = String.valueOf(pagenum());


        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.toast, null);
        TextView tv = (TextView) layout.findViewById(R.id.message);
        tv.setText(pageNumberText);
        Toast toast = new Toast(CurlActivity_Menu2.this);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.LEFT, 0, 0);
        toast.show();
    }


    /**
     * Shows the page toast one second later. The Handler is tied to the looper of the thread that
     * calls this method.
     */
    public void toastAct() {

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

            public void run() {
                toastStart();

                mHandler.removeMessages(0);
            }
        }, 1000);
    }


    /**
     * Refreshes the page label after one second. It must be called on a thread with a Looper
     * because it creates a Handler. The prefix comes from marker files: <page>.txt gives "M",
     * <page>.page gives "C", and both give "CM". A <page>.mp4 shows button10. For example, page 7
     * with 7.txt and 7.page but no 7.mp4, and num4 "120", shows "CM 7/120" with the button hidden.
     */
    public static void txtAct() {

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

            public void run() {

                pageNumber = pagenum();
                String pageNumberText = String.valueOf(pageNumber);


                File f = null;
                File f0 = null;
                File f1 = null;
                String caption = "M";
                String caption2 = "C";
                String caption3 = "CM";

                // All three markers are looked up in the same folder as the page images, named by
                // the current page number.
                f = new File(Save_Path + "/" + pageNumberText + ".txt");
                f0 = new File(Save_Path + "/" + pageNumberText + ".page");

                f1 = new File(Save_Path + "/" + pageNumberText + ".mp4");


                // Each of the eight combinations of the three files gets its own branch. The label
                // text depends only on .txt and .page, and the button only on .mp4.
                if (f.exists() && f0.exists() && f1.exists()) {


                    textview.setText(caption3 + " " + pageNumberText + "/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);

                    button10.setVisibility(View.VISIBLE);


                } else if (f.exists() && f0.exists() && !f1.exists()) {


                    textview.setText(caption3 + " " + pageNumberText + "/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.INVISIBLE);


                } else if (f.exists() && !f0.exists() && f1.exists()) {


                    textview.setText(caption + " " + pageNumberText + "/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.VISIBLE);

                } else if (f.exists() && !f0.exists() && !f1.exists()) {


                    textview.setText(caption + " " + pageNumberText + "/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.INVISIBLE);

                } else if (!f.exists() && f0.exists() && f1.exists()) {


                    textview.setText(caption2 + " " + pageNumberText + "/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.VISIBLE);

                } else if (!f.exists() && f0.exists() && !f1.exists()) {


                    textview.setText(caption2 + " " + pageNumberText + "/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.INVISIBLE);


                } else if (!f.exists() && !f0.exists() && f1.exists()) {


                    textview.setText(pageNumberText + "/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.VISIBLE);

                } else if (!f.exists() && !f0.exists() && !f1.exists()) {


                    textview.setText(pageNumberText + "/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.INVISIBLE);

                } else {

                    // Reached only if none of the eight exists() combinations above matched.
                    textview.setText(pageNumberText + "/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLACK);
                    button10.setVisibility(View.INVISIBLE);

                }

                mHandler.removeMessages(0);
            }
        }, 1000);


    }

    /**
     * Sets the label immediately, without the marker prefix or delay, at size 17 in black instead
     * of size 15 in blue.
     */
    public void txtAct0() {


        pageNumber = pagenum();
        String pageNumberText = String.valueOf(pageNumber);
        textview.setText(pageNumberText + "/" + totalPagesText);
        textview.setTextSize(17);
        textview.setTextColor(Color.BLACK);


    }

    /**
     * Supplies pages 0 to pageTotal-1, each loaded from "<index>.jpg" under Save_Path.
     */
    private class PageProvider implements CurlView2.PageProvider {


        @Override
        public int getPageCount() {
            // Uses the count computed in onCreate from num4 + 1.
            return pageTotal;
        }

        @SuppressLint("SdCardPath")
        @Override
        public void updatePage(CurlPage page, int width, int height, int index) {



            // Loops until it finds index, so this is the same as decoding index directly. A
            // missing file decodes to null and is passed as the bitmap.
            for (int i = 0; i < pageTotal + 1; i++) {

                if (index == i) {

                    Bitmap myBitmap = BitmapFactory.decodeFile(Save_Path + "/" + i + ".jpg");

                    // same bitmap on front and back of the page
                    page.setBitmap(myBitmap, 3);

                }
            }

        }

    }


    private View panel;
    private TextView text01;
    private SeekBar seekbar;
    /**
     * Initial brightness level in percent. showPanel puts it back on the seek bar each time the
     * panel opens.
     */
    private int brightness = 50;

    private View panel2;
    private View panel3;

    /**
     * Collects the absolute paths of files in the newbook folder whose extension
     * AppConstant.FILE_EXTN accepts. filenum is set to the total file count, including rejected
     * files. For example, if FILE_EXTN holds "jpg" and not "txt", three JPGs and one text file
     * give a 3-entry list and filenum 4.
     */
    public ArrayList<String> getFilePaths() {

        ArrayList<String> filePaths = new ArrayList<String>();
        File directory = new File(Save_Path + "/newbook");

        if (directory.isDirectory()) {
            File[] listFiles = directory.listFiles();

            if (listFiles.length > 0) {

                for (int i = 0; i < listFiles.length; i++) {

                    String filePath = listFiles[i].getAbsolutePath();

                    if (IsSupportedFile(filePath)) {
                        filePaths.add(filePath);
                    }
                    filenum = listFiles.length;
                }
            } else {
                Toast.makeText(getBaseContext(), bookFolder
                        + " is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
            }

        } else {

            AlertDialog.Builder alert = new AlertDialog.Builder(getBaseContext());
            alert.setTitle("Error!");
            alert.setMessage(bookFolder
                    + "/newbook"
                    + "directory path is not valid! Please set the image directory name AppConstant.java class");
            alert.setPositiveButton("OK", null);
            alert.show();
        }
        return filePaths;

    }

    private boolean IsSupportedFile(String filePath) {
        // Takes the text after the last dot. A name with no dot yields the whole name, because
        // lastIndexOf returns -1 and the substring then starts at 0.
        String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
                filePath.length());

        // The extension is lowercased with the default locale before the lookup, so "PNG" and
        // "png" are treated the same.
        if (AppConstant.FILE_EXTN
                .contains(ext.toLowerCase(Locale.getDefault())))
            return true;
        else
            return false;

    }

    private void showPanel() {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_left);
        // setProgress fires onProgressChanged when the value changes, which reapplies
        // setBrightness and updates the level text.
        seekbar.setProgress(brightness);
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(a);
    }

    private void showPanel2() {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
        panel2.setVisibility(View.VISIBLE);
        panel2.startAnimation(a);
    }

    private void showPanel3() {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_left3);
        panel3.setVisibility(View.VISIBLE);
        panel3.startAnimation(a);
    }

    /**
     * Clamps the level to 10–100 and applies it as a 0.1–1.0 window brightness. For example, 5
     * becomes 10 and then 0.1, and 150 becomes 100 and then 1.0. The parameter shadows the field,
     * hence this.brightness.
     */
    private void setBrightness(int brightness) {
        if (brightness < 10) {
            brightness = 10;
        }
        if (brightness > 100) {
            brightness = 100;
        }
        this.brightness = brightness;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness / (float) 100;
        getWindow().setAttributes(lp);
    }

    private void hidePanel() {
        Animation a = AnimationUtils
                .loadAnimation(this, R.anim.translate_right);
        // The slide-out animation starts and the panel is set to GONE right after. hidePanel2 and
        // hidePanel3 follow the same order.
        panel.startAnimation(a);
        panel.setVisibility(View.GONE);
    }

    private void hidePanel2() {
        Animation a = AnimationUtils
                .loadAnimation(this, R.anim.translate_right2);
        panel2.startAnimation(a);
        panel2.setVisibility(View.GONE);
    }

    private void hidePanel3() {
        Animation a = AnimationUtils
                .loadAnimation(this, R.anim.translate_right3);
        panel3.startAnimation(a);
        panel3.setVisibility(View.GONE);
    }

    /**
     * Each change to the seek bar sets the brightness and updates the level text. Lifting the
     * finger hides the brightness panel.
     */
    class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            setBrightness(progress);
            text01.setText("밝기 수준 : " + progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            hidePanel();
        }

    }









    /**
     * Written by the b3 button before it restarts the reader. It is static, so the value outlives
     * the instance that set it.
     */
    public static String chosenPageText;


}
