/*
 * Shows a book as a page-curl view whose pages are JPEG files named by page index in a folder on
 * external storage. It adds two sliding panels, one for screen brightness and one with menu
 * actions. onCreate reads the start page, the highest page index and the book folder from Intent
 * extras, builds Save_Path from them, and gives CurlView a PageProvider that decodes <index>.jpg
 * when asked. Most menu buttons read the current page through pagenum and start a fresh instance
 * of this activity with the same extras. The current page is written to lastpage.txt on back, on a
 * confirmed exit and from btn4, and b1 reads it back. The curl view, page label, button10,
 * Save_Path and totalPagesText are static, so the static pagenum and txtAct work only after
 * onCreate has set them.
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
import android.view.View.OnClickListener;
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
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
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

public class CurlActivity_Menu extends Activity {

	public static final int MENU_ITEM_5 = 5;
	public static final int MENU_ITEM_6 = 6;
	public static final int MENU_ITEM_7 = 7;
	public static final int MENU_ITEM_8 = 8;
	public static final int MENU_ITEM_9 = 9;
	public static final int MENU_ITEM_10 = 10;
	public static final int MENU_ITEM_11 = 11;
	public static final int MENU_ITEM_12 = 12;
	
	Bitmap pageBitmap = null;
	Bitmap bitmap;
	   
	Button button;
	/**
	 * Shown by txtAct only when the current page has a matching .mp4 file; its click relaunches
	 * this activity at the current page.
	 */
	static Button button10;
	static Button button11;
	
	
	private CustomMenu mMenu;
	
    /**
     * Static so the static pagenum and txtAct can reach it; onCreate and onResume point it at the
     * view of their own instance, so it holds the view of whichever instance last ran one of them.
     */
    private static CurlView mCurlView;
    
    /**
     * Folder for the book's files: <index>.jpg pages, lastpage.txt, read.txt, .nomedia, bookmark
     * .page files, per-page .txt and .mp4 files, and the newbook subfolder. onCreate assigns it
     * only when external storage reports MEDIA_MOUNTED.
     */
    static String Save_Path;
    
    /**
     * Start page from the "num" extra; num becomes 0 when the extra is absent, as after
     * confirmExit relaunches without it.
     */
    String numText;
    int num;
    String name_d;
    
	String bookCode;
	String bookFolder;
    String Save_folder = "/" + bookFolder;
	/**
	 * Shared scratch value: each handler that uses it first overwrites it with pagenum(), so it
	 * holds the last page read by any instance.
	 */
	static int pageNumber;
	String pageNumberText;
	public static String chosenPageText;
	/**
	 * Initial CurlView index, copied from num in onCreate.
	 */
	int index = 0;
	
	String from;
	
	static TextView textview;
	static Button extraButton;
	
	private ArrayList<String> imagePaths = new ArrayList<String>();
	
	int filenum;
	File[] files;
	
	private View panel;
	private View panel2;
	private View panel3;
    
	private SeekBar seekbar;
    private TextView text01;
    
    /**
     * Last brightness set through the seek bar, 10 to 100 after clamping; showPanel puts the bar
     * back at this value, which starts at 50.
     */
    private int brightness = 50;
    
    String tempText;
    String ss4;
    int ss44;
    int ss45;
    String ss46;
    /**
     * Number of .jpg files in the newbook subfolder, recounted on each btn4 click.
     */
    int copiedPages;
    int ss5;
    
    String selectedNum;
    /**
     * Page text that b1 reads from lastpage.txt; it keeps its previous value if the read fails.
     */
    String lastPageText;
     
    /**
     * Number of pages given to CurlView. It is one more than the num4 extra because pages are
     * numbered from 0.
     */
    int pageTotal;
    private static MediaPlayer mp1; 
    
    /**
     * Raw num4 text, the highest page index. It appears after the slash in the page label, is
     * forwarded to each relaunched instance, and is parsed as the upper bound of the jump dialog.
     */
    static String totalPagesText;
    static int intt;
    
    int loopCounter;
    AlertDialog.Builder alert;
    URL url;
    
    @SuppressLint({ "CutPasteId", "InflateParams" }) 
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        
        Window win = getWindow();
        
        // Sets the base layout holding the curl view; a second layout is then layered on top of
        // it.
        win.setContentView(R.layout.main_curl2);

	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    RelativeLayout linear = (RelativeLayout)inflater.inflate(R.layout.test, null);  		    
	    RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT);

	    
	    // addContentView adds the overlay without replacing main_curl2, so ids from both layouts
	    // resolve through findViewById below.
	    win.addContentView(linear, paramlinear);  
	
	    panel = findViewById(R.id.panel01);
		panel2 = findViewById(R.id.panel02);

		text01 = (TextView) findViewById(R.id.text01);
	    seekbar = (SeekBar) findViewById(R.id.seekbar01);
	    
	    Button showBtn = (Button) findViewById(R.id.showBtn);
	    Button showBtn2 = (Button) findViewById(R.id.showBtn2);
	          
	    showBtn.setOnClickListener(new OnClickListener() 
	    {
	    	public void onClick(View view) 
	    	{
	    		showPanel();
	    	}
	    });
	    showBtn2.setOnClickListener(new OnClickListener() 
	    {
	    	public void onClick(View view) 
	    	{
	    		showPanel2();
	    	}
	    });
	    
	    // Moving the seek bar changes window brightness, and releasing it closes the brightness
	    // panel.
	    seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
 
    	// Extras read here: num (start page), num4 (highest page index), name_d (dialog title in
    	// confirmExit), mp_49 and mp_50 (forwarded on relaunch; mp_50 names the book folder), and
    	// from (compared with "search" in confirmExit).
    	Bundle extras = getIntent().getExtras();        
        numText = extras.getString("num");
        totalPagesText = extras.getString("num4");
        name_d = extras.getString("name_d");
        bookCode = extras.getString("mp_49");
        bookFolder = extras.getString("mp_50");
        from = extras.getString("from");
                       
        String pageCountText = extras.getString("num4");
        // num4 must be present and numeric, since it is parsed without a check. For num4 = "120",
        // pageTotal becomes 121, covering pages 0 through 120.
        int c = Integer.valueOf(pageCountText).intValue();
        pageTotal =  c + 1;

        if(numText == null){
        	num = 0;
        }
        else{
        	 num = Integer.parseInt(numText);
        }
        
		String ext = Environment.getExternalStorageState();
        
		// The path joins these parts in order: the external storage root, Android/data, the
		// package folder, GetNewJoobo.mostRecentDate, image, and the mp_50 folder name.
		if (ext.equals(Environment.MEDIA_MOUNTED)) { 
			 Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + 
                       File.separator + "Android" + 
                       File.separator + "data" + 
                       File.separator + "com.jalsarix.milyang" +
                       File.separator + GetNewJoobo.mostRecentDate +
                       File.separator + "image" + 
                       File.separator + bookFolder;                   
		}

		index = num;
   
        mCurlView = (CurlView) findViewById(R.id.curl);
       
        // The provider serves pages from Save_Path, and the observer picks the view mode once the
        // view knows its size.
        mCurlView.setPageProvider(new PageProvider());
        mCurlView.setSizeChangedObserver(new SizeChangedObserver());
       
        // Opens at the start page; with no num extra this is page 0.
        mCurlView.setCurrentIndex(index);
       
        mCurlView.setBackgroundColor(0xFFC0C0C0);
        
        textview = (TextView)findViewById(R.id.txt1);
        
        // Hidden until txtAct finds a .mp4 file for the current page.
        button10 = (Button)findViewById(R.id.txt2);
        button10.setVisibility(View.INVISIBLE);
                
        final Button button11 = (Button)findViewById(R.id.btn11);
     
        final Button button14 = (Button)findViewById(R.id.btn14);
        final Button button15 = (Button)findViewById(R.id.btn15);
        final Button button16 = (Button)findViewById(R.id.btn16);
        
        Button btn2 = (Button)findViewById(R.id.btn02);
        Button btn3 = (Button)findViewById(R.id.btn03);
        Button button = (Button)findViewById(R.id.btn003);
        Button btn4 = (Button)findViewById(R.id.btn04);
        Button btn5 = (Button)findViewById(R.id.btn05);
        
        Button bt1 = (Button)findViewById(R.id.bt01);
        Button bt2 = (Button)findViewById(R.id.bt02);
        Button bt3 = (Button)findViewById(R.id.bt03);
        Button bt33 = (Button)findViewById(R.id.bt033);
     
        Button b1 = (Button)findViewById(R.id.b01);
        Button b3 = (Button)findViewById(R.id.b03);
        Button b4 = (Button)findViewById(R.id.b04);
         
        // read.txt is written once with the book folder name and left as it is on later launches,
        // because the write is skipped when the file already exists. Write errors are ignored.
        File savefile = new File(Save_Path + "/" +"read.txt");
        
       if(!savefile.exists()){
   		try {
			FileOutputStream fos = new FileOutputStream(savefile);
				fos.write(bookFolder.getBytes());
				fos.close();
			} catch (IOException e) { 
		}
        }
              
        // Labels the start page one second from now; see txtAct for the markers.
        txtAct();
        
        // Relaunches this activity at the current page and finishes this one. The from extra is
        // not passed, so the new instance has from == null, and confirmExit there takes the
        // relaunch path rather than just finishing.
        button14.setOnClickListener(new OnClickListener(){
        	 public void onClick(View view) {
        		 pageNumber = pagenum();
        		 String pageNumberText = String.valueOf(pageNumber);
        		 
        		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);
                finish();
        	 }
        }); 
        
        // Same as button14: relaunch at the current page without from, then finish.
        button15.setOnClickListener(new OnClickListener(){
        	 public void onClick(View view) {
        		 pageNumber = pagenum();
        		 String pageNumberText = String.valueOf(pageNumber);
        		 
        		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);
                finish();
        	 }
        }); 
        
        // Same as button14: relaunch at the current page without from, then finish.
        button16.setOnClickListener(new OnClickListener(){
        	 public void onClick(View view) {
        		 pageNumber = pagenum();
        		 String pageNumberText = String.valueOf(pageNumber);
        		 
        		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);
                finish();
        	 }
        }); 
        
        // Unlike button14, this handler forwards from, so a reader opened from search keeps that
        // origin in the new instance.
        button11.setOnClickListener(new OnClickListener(){
       	 public void onClick(View view) {
           		 pageNumber = pagenum();
                 String pageNumberText = String.valueOf(pageNumber);
       		 
       		 
       		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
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
        
       // Relaunches at the current page without from and finishes; the button is reachable only on
       // pages that have an .mp4 file.
       button10.setOnClickListener(new OnClickListener(){
       	 public void onClick(View view) {
           		
           		 pageNumber = pagenum();
                 String pageNumberText = String.valueOf(pageNumber);

       		 
       		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
            intent.putExtra("num", pageNumberText);
            intent.putExtra("num4", totalPagesText);
            intent.putExtra("name_d", name_d);
            intent.putExtra("mp_49", bookCode);
            intent.putExtra("mp_50", bookFolder);
            startActivity(intent);
            finish();
       	 }
      });
        
        // The activity is relaunched without calling finish, so the current instance remains on the
        // back stack.
        btn2.setOnClickListener(new OnClickListener(){
           	 public void onClick(View view) {
           		 pageNumber = pagenum();
                 String pageNumberText = String.valueOf(pageNumber);
           		 
           		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
                intent.putExtra("num", pageNumberText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookCode);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);
            }
        });

      // Opens the jump dialog, with num4 as the highest reachable page.
      btn3.setOnClickListener(new OnClickListener(){
           	 public void onClick(View view) {
           		  
           		 show(Integer.parseInt(totalPagesText));          		 
           	 }
      });
        
      
      
      btn4.setOnClickListener(new OnClickListener(){
          public void onClick(View view) {
        
        	 pageNumber = pagenum();
        	 String pageNumberText = String.valueOf(pageNumber);
        	 
        	 // Saves the current page to lastpage.txt first, overwriting any earlier value, so b1
        	 // can return to it.
        	 File savefile = new File(Save_Path + "/" + "lastpage.txt");         	 
         	 
        	 try {
     			FileOutputStream fos = new FileOutputStream(savefile);
     				fos.write(pageNumberText.getBytes());
     				fos.close();
     			} catch (IOException e) { 
        	 }
        	 
			  // Count the .jpg pages copied into the newbook folder
			  File readFolder= new File(Save_Path+"/newbook");
			  if(readFolder.isDirectory()) {
					File[] files = readFolder.listFiles(new FilenameFilter() { 
						    @SuppressLint("DefaultLocale")
							public boolean accept(File dir, String filename)
						         { Boolean bOK = false;
						           // Lowercasing first lets names such as 7.JPG count too.
						           if(filename.toLowerCase().endsWith(".jpg")) bOK = true;
						           return bOK; } } );
					copiedPages = files.length;
			  } 
			  else{
				  copiedPages = 0;
			  }
        	 // When newbook has no pages, only a toast is shown and no activity starts; the saved
        	 // page stays written.
        	 if(copiedPages == 0){            	     
				 Toast.makeText(getBaseContext(), 
						 "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show(); 
         	}else{ 
        	 // Otherwise a new instance starts at the current page with from forwarded. This one
        	 // is not finished and stays on the back stack.
        	 Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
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
      
      
        // Like btn2, starts a new instance at the current page without finishing this one, and
        // does not forward from.
        btn5.setOnClickListener(new OnClickListener(){
      	 public void onClick(View view) {
      		 
      		 pageNumber = pagenum();
      		 String pageNumberText = String.valueOf(pageNumber);
      		
      		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
            intent.putExtra("num", pageNumberText);
            intent.putExtra("num4", totalPagesText);
            intent.putExtra("name_d", name_d);
            intent.putExtra("mp_49", bookCode);
            intent.putExtra("mp_50", bookFolder);
            startActivity(intent);

          }
     });
      
      // Bookmarks the current page. For page 12 the copy is Save_Path/12.page, which txtAct then
      // detects to add the C marker.
      bt1.setOnClickListener(new OnClickListener(){
        	 public void onClick(View view) {
        		 pageNumber = pagenum();
        		 String pageNumberText = String.valueOf(pageNumber);

        			// A bookmark is stored as a copy of .nomedia named <page>.page
        			try {
        				 FileInputStream inputStream = new FileInputStream(Save_Path + "/.nomedia");
        				 FileOutputStream outputStream = new FileOutputStream(Save_Path + "/" + pageNumberText + ".page");
        				 FileChannel fcin =  inputStream.getChannel();
        				 FileChannel fcout = outputStream.getChannel();
        				 
        				 // transferTo copies the whole source, from position 0 for its full size,
        				 // in one call.
        				 long size = fcin.size();
        				 fcin.transferTo(0, size, fcout);
        				 
        				 fcout.close();
        				 fcin.close();
        				 
        				 outputStream.close();
        				 inputStream.close();

        			} catch (FileNotFoundException e) {			
        				e.printStackTrace();
        			} catch (IOException ioe) {			
        				ioe.printStackTrace();
        			}
 						 Toast t = Toast.makeText(getBaseContext(),
 								 pageNumberText + " 페이지가 책갈피로 등록되었습니다.", Toast.LENGTH_SHORT);
 						 t.setGravity(Gravity.CENTER, 0, 0);
 						 t.show();
 						 
        			hidePanel2();
        	 }
        });       
        
        // Forwards from, hides the menu panel, then finishes this instance after starting the new
        // one.
        bt2.setOnClickListener(new OnClickListener(){
       	 public void onClick(View view) {
       		 
       		 pageNumber = pagenum();
    		 String pageNumberText = String.valueOf(pageNumber);
       		 
       		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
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
        
        // Starts a new instance at the current page without from and without finishing this one;
        // the menu panel is hidden on this instance, which stays on the back stack.
        bt3.setOnClickListener(new OnClickListener(){
       	 public void onClick(View view) {
       		 
       		 pageNumber = pagenum();
    		 String pageNumberText = String.valueOf(pageNumber);
    		 
       		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
            intent.putExtra("num", pageNumberText);
            intent.putExtra("num4", totalPagesText);
            intent.putExtra("name_d", name_d);
            intent.putExtra("mp_49", bookCode);
       		intent.putExtra("mp_50", bookFolder);
            startActivity(intent);
            hidePanel2();
          }
     });
        
        // Like bt2, forwards from and finishes, but leaves the menu panel as it is.
        bt33.setOnClickListener(new OnClickListener(){
      	 public void onClick(View view) {
      		 
      		 pageNumber = pagenum();
      		 String pageNumberText = String.valueOf(pageNumber);
      		 
      		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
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
    
        
        // Returns to the page saved in lastpage.txt and first shows it against pageTotal in a
        // toast. For a saved "45" and num4 "120", the toast shows 45/121.
        b1.setOnClickListener(new OnClickListener(){
         	 public void onClick(View view) {        		 

         		String str = ""; 
         		String temp = "";
         		 
        	    String loadPath = Save_Path + "/" +"lastpage.txt";
        	    try {
        	    	
      				FileInputStream fis = new FileInputStream(loadPath); 
      				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
      				
      				// Lines are joined without separators. The file holds one number written by
      				// String.valueOf, so the result is that number as text.
      				while ((temp = bufferReader.readLine()) != null) {
      					str += temp;           
      				}
      				lastPageText = str;
      		     } catch (Exception e) { 		     
      		     } 
         		
         		Toast t = Toast.makeText(getBaseContext(),
						 "원본북 " + lastPageText + "/" + pageTotal + " P", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();  
					
       		    // The saved text goes straight into the num extra, which onCreate parses. If
       		    // lastPageText is still null, the new instance starts at page 0.
       		    Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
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
        
        b3.setOnClickListener(new OnClickListener(){
        	 public void onClick(View view) {
        		 
        		 pageNumber = pagenum();
        		 // chosenPageText is a public static field, so the page chosen here stays visible to
        		 // other code after this activity is gone.
        		 chosenPageText = String.valueOf(pageNumber);

        		Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
        		intent.putExtra("num", chosenPageText);
        		intent.putExtra("num4", totalPagesText);
        		intent.putExtra("name_d", name_d);
        		intent.putExtra("mp_49", bookCode);
        		intent.putExtra("mp_50", bookFolder);
               	startActivity(intent);
               	finish();
           }
        });
               
        // Only closes the menu panel.
        b4.setOnClickListener(new OnClickListener(){
         	 public void onClick(View view) {
         		hidePanel2();
         	 }
        });
    }
    
    /**
     * super.onBackPressed is not called; the page is saved to lastpage.txt and then finish closes
     * the activity.
     */
    @Override 
    public void onBackPressed() { 
        pageNumber = pagenum();
        String pageNumberText = String.valueOf(pageNumber);
        
        File savefile = new File(Save_Path + "/" + "lastpage.txt");         	 
   	 
   	 	try {
			FileOutputStream fos = new FileOutputStream(savefile);
				fos.write(pageNumberText.getBytes());
				fos.close();
			} catch (IOException e) { 
		}
   	 	finish();
    } 
    
    
  /**
   * Builds a numeric-entry dialog for jumping to a page from 0 to lastPage. The keyboard's done,
   * search or Enter action and the positive button run the same check. An entry above lastPage
   * shows a toast; otherwise the curl view jumps to it and txtAct relabels it a second later. For
   * lastPage 120, entering 121 shows the toast and entering 37 jumps to page 37.
   */
  public void show(final int lastPage){
    	
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
 		alertDialog.setTitle("페이지 바로가기");
 		alertDialog.setMessage("0 ~ " + lastPage + " 바로가기 가능");

        final EditText input = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(50, 0, 50, 0);
        input.setLayoutParams(lp);
        // TYPE_CLASS_NUMBER gives a digits-only soft keyboard.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.requestFocus();
        alert=alertDialog;
        input.setOnEditorActionListener(new OnEditorActionListener() {

     	   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

     	     boolean handled = false;
     	    // The actionId checks come first, so the key event is inspected only when the action
     	    // is neither search nor done; an IME action comes without one.
     	    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
     		    actionId == EditorInfo.IME_ACTION_DONE ||
     		    event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
     		    event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {     		     
     		   
     		   String text = input.getText().toString();
     		   // An empty entry is treated as an unreachable page
     		   int num = text.isEmpty() ? lastPage + 1 : Integer.parseInt(text);
                if(num > lastPage){
     	         
     	         Toast.makeText(CurlActivity_Menu.this, "해당 페이지로 바로갈 수 없습니다", Toast.LENGTH_SHORT).show();        
     		  
                }else{     		     
     		   // On the keyboard path the dialog stays open after a jump, and only the soft
     		   // keyboard is hidden.
     		   mCurlView.setCurrentIndex(num);
         	 txtAct();        
         	 
         	InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
         	imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
         	
                }
     	    
     	     // Returning true for every matched action marks it consumed, so the editor skips its
     	     // default action even when the page was refused.
     	     handled = true;
     	    }
     	    return handled;
     	   }
     	  });
        
        
        
        alertDialog.setView(input);
 	       
 		alertDialog.setPositiveButton("바로가기", new DialogInterface.OnClickListener(){
 	        public void onClick(DialogInterface dialog,int which) {
                String text = input.getText().toString();
                // An empty entry is treated as an unreachable page
                int num = text.isEmpty() ? lastPage + 1 : Integer.parseInt(text);
          
                if(num > lastPage){
         	         
         		   Toast.makeText(CurlActivity_Menu.this, "해당 페이지로 바로갈 수 없습니다", Toast.LENGTH_SHORT).show();        
                }else{
                mCurlView.setCurrentIndex(num);
            	 txtAct();             	 
               dialog.dismiss();
                }
 	        }
 	    });
 		// Cancel closes the dialog without jumping.
 		alertDialog.setNegativeButton("취소",
  	            new DialogInterface.OnClickListener() {
  	                public void onClick(DialogInterface dialog, int which) {
  	                    dialog.cancel();
  	                }
  	            });
 		alertDialog.show();

	}
    
    /**
     * Asks whether to close the book, using name_d as the title. The no button has a null
     * listener, so it only dismisses the dialog.
     */
    public void confirmExit() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
    		.setTitle(name_d)
    		.setMessage("닫으시겠습니까? (다음에 메뉴 - 이어읽기를 누르시면 현재페이지에서 다시 이어읽을 수 있습니다.)")
    		.setPositiveButton("예", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int whichButton) {
		        	 // Save the current page so reading can resume later
		        	 pageNumber = pagenum();
		        	 String pageNumberText = String.valueOf(pageNumber);

		        	 File savefile = new File(Save_Path + "/" + "lastpage.txt"); 

		        	 try {
		     			FileOutputStream fos = new FileOutputStream(savefile);
		     				fos.write(pageNumberText.getBytes());
		     				fos.close();
		     			} catch (IOException e) { 
		        	 }  	 
		        		 // When opened from search, closing simply finishes. Otherwise a new
		        		 // instance opens the book at its first page, with the "tabNum" extra set to
		        		 // "10".
		        		 if("search".equals(from)){
		        			 finish();
		        		 }else{    		        	 
		        			 Intent intent = new Intent(CurlActivity_Menu.this, CurlActivity_Menu.class);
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
        }).setNegativeButton("아니오", null);
        alert.show();
    }
    
    /**
     * Forwards the activity's pause and resume to the curl view.
     */
    @Override
    public void onPause() {
    	super.onPause();
    	mCurlView.onPause();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// The shared views are this instance's again when it comes back from a newer one.
    	mCurlView = (CurlView) findViewById(R.id.curl);
    	textview = (TextView) findViewById(R.id.txt1);
    	button10 = (Button) findViewById(R.id.txt2);
    	mCurlView.onResume();
    }

    /**
     * Pages come straight from disk: page i is Save_Path/i.jpg, so for index 7 updatePage decodes
     * 7.jpg.
     */
    private class PageProvider implements CurlView.PageProvider {

		@Override
		public int getPageCount() {
			
		// One more than num4, so indices 0 through num4 are valid.
		return pageTotal;	
		}

		@SuppressLint("SdCardPath") 
		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {
			// The loop compares index with 0 through pageTotal and decodes only on the matching
			// step. An index outside that range leaves the page without a bitmap.
			for(int i=0; i<pageTotal+1; i++) {
				if(index == i) {
					page.setBitmap(BitmapFactory.decodeFile(Save_Path + "/" + i + ".jpg"), 3);
				}
			}
		}
	}

    private class SizeChangedObserver implements CurlView.SizeChangedObserver {
	    @Override
	    public void onSizeChanged(int w, int h) {
	    	// A view wider than tall gets view mode 2, otherwise mode 1: 1920x1080 gets 2 and a
	    	// square view gets 1. Margins are zero in both cases.
	    	if (w > h) {
	    		mCurlView.setViewMode(2);
	    		mCurlView.setMargins(0.0f,0.0f,0.0f, 0.0f);
	    	} else {
	    		mCurlView.setViewMode(1);
	    		mCurlView.setMargins(0.0f,0.0f,0.0f, 0.0f);
	    	}
	    }
    }
    
    /**
     * Reads the index from the shared static view, so it returns the page of the instance that
     * last ran onCreate or onResume.
     */
    public static int pagenum(){ 	
    	return mCurlView.getCurrentIndex();
    }
  	
    //Media
    private MediaPlayer create() {
		return null;
	}
	private MediaPlayer isPlaying() {
		return null;
	}
    
    /**
     * Shows the current page number in a custom toast built from the toast layout, placed at the
     * left edge.
     */
    public void toastStart(){
    	String runPageNum = String.valueOf(pagenum());
    	
    	LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View view = li.inflate(R.layout.toast, null);
    	
    	TextView tv = (TextView) view.findViewById(R.id.message);
    	tv.setText(runPageNum);

		Toast toast = new Toast(this);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		
		toast.setGravity(Gravity.LEFT, 0, 0);
		toast.show();
    }
    
    /**
     * Shows that toast after one second, posted on the calling thread's looper.
     */
    public void toastAct(){    	
    	final Handler mHandler = new Handler(); 
    	mHandler.postDelayed(new Runnable() {           
    	public void run() {
    		toastStart();
    		mHandler.removeMessages(0); 
    		}  
    	}, 1000);
    }
    
    // Updates the page label after a short delay, marking pages that have .txt, .page or .mp4 files
    public static void txtAct(){    	
    	// The Handler binds to the calling thread's looper, so txtAct must be called from a thread
    	// that has one, such as the UI thread. After one second it reads the current page and
    	// checks Save_Path for <page>.txt, <page>.page and <page>.mp4.
    	final Handler mHandler = new Handler(); 
    	mHandler.postDelayed(new Runnable() {           
    	public void run() {
		 pageNumber = pagenum();
		 final String runPageNum = String.valueOf(pageNumber);

		 
				 // The prefix follows .txt and .page: both give CM, .txt alone gives M, .page
				 // alone gives C, and neither gives no prefix. button10 shows in the branches
				 // where the .mp4 was found and hides in the rest. For page 12 with 12.txt and
				 // 12.mp4 but no 12.page, the label reads "M 12/120" and button10 shows.
				 if(new File(Save_Path + "/" + runPageNum + ".txt").exists() &&  
						 new File(Save_Path + "/" + runPageNum + ".page").exists() &&
						 new File(Save_Path + "/" + runPageNum + ".mp4").exists()) {

					   textview.setText("CM " + runPageNum + "/" + totalPagesText);
					   textview.setTextSize(15);
					   textview.setTextColor(Color.BLUE);	
					   button10.setVisibility(View.VISIBLE);	
					   

				}else if(new File(Save_Path + "/" + runPageNum + ".txt").exists() &&  
						 new File(Save_Path + "/" + runPageNum + ".page").exists() &&
						 !new File(Save_Path + "/" + runPageNum + ".mp4").exists()) {
					
					   textview.setText("CM " + runPageNum + "/" + totalPagesText);
					   textview.setTextSize(15);
					   textview.setTextColor(Color.BLUE);	
					   button10.setVisibility(View.INVISIBLE);
					   
				}else if(new File(Save_Path + "/" + runPageNum + ".txt").exists() &&  
						 !new File(Save_Path + "/" + runPageNum + ".page").exists() &&
						 new File(Save_Path + "/" + runPageNum + ".mp4").exists()) {
					
					   textview.setText("M " + runPageNum + "/" + totalPagesText);
					   textview.setTextSize(15);
					   textview.setTextColor(Color.BLUE);
					   button10.setVisibility(View.VISIBLE);
					   
				}else if(new File(Save_Path + "/" + runPageNum + ".txt").exists() &&  
						 !new File(Save_Path + "/" + runPageNum + ".page").exists() &&
						 !new File(Save_Path + "/" + runPageNum + ".mp4").exists()) {

					   textview.setText("M " + runPageNum + "/" + totalPagesText);
					   textview.setTextSize(15);
					   textview.setTextColor(Color.BLUE);    
					   button10.setVisibility(View.INVISIBLE);		
					  
				}else if(!new File(Save_Path + "/" + runPageNum + ".txt").exists() &&  
						 new File(Save_Path + "/" + runPageNum + ".page").exists() &&
						 new File(Save_Path + "/" + runPageNum + ".mp4").exists()) {
					
					   textview.setText("C " + runPageNum + "/" + totalPagesText);
					   textview.setTextSize(15);
					   textview.setTextColor(Color.BLUE);
					   button10.setVisibility(View.VISIBLE);
					   
				}else if(!new File(Save_Path + "/" + runPageNum + ".txt").exists() &&  
						 new File(Save_Path + "/" + runPageNum + ".page").exists() &&
						 !new File(Save_Path + "/" + runPageNum + ".mp4").exists()) {

					   textview.setText("C " + runPageNum + "/" + totalPagesText);
					   textview.setTextSize(15);
					   textview.setTextColor(Color.BLUE);    
					   button10.setVisibility(View.INVISIBLE);			
					   
				}else if(!new File(Save_Path + "/" + runPageNum + ".txt").exists() &&  
						 !new File(Save_Path + "/" + runPageNum + ".page").exists() &&
						 new File(Save_Path + "/" + runPageNum + ".mp4").exists()) {
					
					   textview.setText(runPageNum + "/" + totalPagesText);
					   textview.setTextSize(15);
					   textview.setTextColor(Color.BLUE);	
					   button10.setVisibility(View.VISIBLE);
					   
				}else if(!new File(Save_Path + "/" + runPageNum + ".txt").exists() &&  
						 !new File(Save_Path + "/" + runPageNum + ".page").exists() &&
						 !new File(Save_Path + "/" + runPageNum + ".mp4").exists()) {
					
					   textview.setText(runPageNum + "/" + totalPagesText);
					   textview.setTextSize(15);
					   textview.setTextColor(Color.BLUE);		
					   button10.setVisibility(View.INVISIBLE);
					   
				}else {
				
				 	 textview.setText(runPageNum + "/" + totalPagesText);
				   textview.setTextSize(15);
				   textview.setTextColor(Color.BLACK);
				   button10.setVisibility(View.INVISIBLE);	
				   
				}
		mHandler.removeMessages(0); 
    	}  
	}, 1000);
	}

   /**
    * Sets the page label at once, with no markers, at size 17 in black; txtAct's delayed label
    * uses size 15.
    */
   public void txtAct0(){
   	
      pageNumber = pagenum();
      String runPageNum = String.valueOf(pageNumber);
	 
	  textview.setText(runPageNum + "/" + totalPagesText);
	  textview.setTextSize(17);
	  textview.setTextColor(Color.BLACK);
   }  

    //File
    public ArrayList<String> getFilePaths() {
 		// Collects full paths of supported files in the newbook subfolder. An empty folder gives a
 		// toast and a missing folder gives an error dialog; both return an empty list.
 		ArrayList<String> filePaths = new ArrayList<String>();
 		
 		 File directory = new File(Save_Path + "/newbook");

 		if (directory.isDirectory()) {

 			// getting list of file paths
			File[] listFiles = directory.listFiles();

 			// Check for count
 			if (listFiles.length > 0) {
 				
 				// loop through all files
 				for (int i = 0; i < listFiles.length; i++) {
 					// get file path
 					String filePath = listFiles[i].getAbsolutePath();
 					
 					// check for supported file extension
 					if (IsSupportedFile(filePath)) {
 						// Add image path to array list
 						filePaths.add(filePath);
 																
 					}	
 					// filenum ends up as the count of every entry in the folder, supported or not.
 					filenum = listFiles.length;
 				}
 			} else {
 				// image directory is empty
 				Toast.makeText(getBaseContext(),
 						bookFolder
 						+ " is empty. Please load some images in it !",
 						Toast.LENGTH_LONG).show();
 			}

 		} else {
 			AlertDialog.Builder alert = new AlertDialog.Builder(
 					getBaseContext());
 			alert.setTitle("Error!");
 			alert.setMessage(bookFolder 
 					+ "/newbook"
				    + "directory path is not valid! Please set the image directory name AppConstant.java class");
 			alert.setPositiveButton("OK", null);
 			alert.show();
 		}

 		return filePaths;
 	}

 	// Check supported file extensions

 	private boolean IsSupportedFile(String filePath) {
 		// Takes the text after the last dot. A path with no dot gives lastIndexOf -1, so the whole
 		// path is used. For /x/3.JPG the extension is JPG, which becomes jpg before the lookup.
 		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
 				filePath.length());

 		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
 			return true;
 		else
 			return false;

 	}

 	//Menu util
    
	    class MyOnSeekBarChangeListener implements OnSeekBarChangeListener {

		/**
		 * The label shows the raw progress while setBrightness clamps it, so progress 5 reads 5
		 * but sets brightness to 10.
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){			
			setBrightness(progress);
	              text01.setText("밝기 수준 : "+progress);
	       }

	    @Override
	    public void onStartTrackingTouch(SeekBar seekBar){
	    
	    }

	    @Override
	    public void onStopTrackingTouch(SeekBar seekBar){
	   	 // Closes the brightness panel as soon as the finger leaves the bar.
	   	 hidePanel();
	    }
	     }
	 
	    private void showPanel()
	    {
	    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
	              // Setting the bar to the saved brightness makes its position match the window
	              // brightness when the panel reopens.
	              seekbar.setProgress(brightness);
	       panel.setVisibility(View.VISIBLE);
	       panel.startAnimation(animation);
	    }
	    private void showPanel2()
	    {
	    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);

	       panel2.setVisibility(View.VISIBLE);
	       panel2.startAnimation(animation);
	    }
	    private void showPanel3()
	    {
	    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left3);
	                           
	       panel3.setVisibility(View.VISIBLE);
	       panel3.startAnimation(animation);
	    }
	    private void setBrightness(int brightness)
	    {
	    	// Clamps to 10 through 100, so window brightness stays between 0.10 and 1.0; progress
	    	// 0 becomes 10, giving screenBrightness 0.10.
	    	if(brightness < 10){
	    		brightness = 10;
	    	}
	    	else if(brightness > 100){
	      	 brightness = 100;        
	    	}
	        this.brightness = brightness;
	    	WindowManager.LayoutParams layout = getWindow().getAttributes();
	    	// screenBrightness takes a fraction from 0 to 1, so 50 becomes 0.5; the setting
	    	// applies to this window only.
	    	layout.screenBrightness = brightness / 100F;
	    	getWindow().setAttributes(layout);
	    }
	    
	    private void hidePanel()
	    {
	    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);	    
	          panel.startAnimation(animation);
	          panel.setVisibility(View.GONE);
	    }   
	    private void hidePanel2()
	    {
	    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
	          panel2.startAnimation(animation);
	          panel2.setVisibility(View.GONE);
	    }   
	    private void hidePanel3()
	    {
	    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right3);	    
	          panel3.startAnimation(animation);
	          panel3.setVisibility(View.GONE);
	    }   
}
