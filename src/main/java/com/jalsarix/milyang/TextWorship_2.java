/*
 * Shows a worship-order tab: a spinner of menu titles read from a text file in the app's external
 * data folder, and a list of rows for the chosen menu. Choosing entry n (counting from 1) sets
 * fileNum and starts ReadFile2, which loads the per-row action and image lists. Its onPostExecute
 * then starts ReadFile, which reads the row lines, pairs line i with entry i of both lists and
 * hands the rows to the list view. Tapping a row opens an image viewer or a text screen, depending
 * on that row's action string. Every path goes through the date folder named by
 * GetNewJoobo2.mostRecentDate.
 */
package com.jalsarix.milyang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own spinner listener, so each spinner selection reloads the rows through the
 * same ReadFile2 and ReadFile chain.
 */
public class TextWorship_2 extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Rows built by ReadFile, indexed by list position; row clicks read this list, so it has to
     * line up with what the adapter shows.
     */
    private List<FeedItem> feedsList;
    private View view;
    private MyRecyclerViewAdapter55_New adapter;
    Spinner spinner;
    String menu1,menu2,menu3,menu4,menu5,menu6,menu7,menu8,menu9,menu10,menu11,menu12;
    String mcount;
    int icount;
    /**
     * list2 holds the '#' fields of the line ReadFile is parsing.
     */
    String[] list,list2;
    /**
     * Entry i of each list belongs to line i of the row file; ReadFile2 sets both lists before
     * ReadFile reads them.
     */
    String[] actionList,imageList;
    private MyRecyclerView mRecyclerView;
    /**
     * Image file of the last tapped "web" row; showAlert reads it, so it has to be set before that
     * call.
     */
    File imgFile;
    AlertDialog alert;
    String Save_Path;
    /**
     * Number of the selected menu, counting from 1, kept as text because it becomes part of the
     * file names under worship; it stays "1" until the spinner picks another entry.
     */
    String fileNum="1";
    private ProgressBar progressBar;
    /**
     * Raw lines of the row file, one row per line, refilled by each ReadFile run.
     */
    ArrayList<String> line;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_worship, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        // The adapter below is built around this list, and the titles added during parsing become
        // its entries.
        final List<String> spinner_items = new ArrayList<String>();
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this.getActivity(),android.R.layout.simple_list_item_1,spinner_items);
        if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) )
        {
            // If storage is not mounted, Save_Path stays null, the open below fails into the
            // catch, and the spinner stays empty.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+ File.separator+"img"+File.separator+"menu5"+File.separator+"menutitle.txt";
        }
        try {
            FileInputStream fis = new FileInputStream(Save_Path);
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
            String temp;
            String text = "";
            // Lines are joined with no separator, so only '#' splits fields; a line break between
            // two titles does not.
            while((temp = bufferReader.readLine()) != null) {
                text += temp;
            }
            // Example: "3#Morning#Noon#Evening" splits into ["3","Morning","Noon","Evening"], a
            // count of 3 followed by three titles; BOM characters are stripped from each field.
            String[] list = text.split("#");
            mcount = list[0].replace("\uFEFF", "").trim();
            // A count that is not a number, like a short or unreadable file, leaves the spinner
            // empty.
            icount = Integer.valueOf(mcount).intValue();
            // Only counts 1 to 12 have a branch, so 0 or anything above 12 adds no titles. Each
            // branch reads all its fields before adding any, so a file with fewer titles than its
            // count throws first and leaves the spinner empty.
            if(icount==1) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
            }
            if(icount==2) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
            }
            if(icount==3) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
            }
            if(icount==4) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                menu4 = list[4].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
                spinner_items.add(menu4);
            }
            if(icount==5) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                menu4 = list[4].replace("\uFEFF", "").trim();
                menu5 = list[5].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
                spinner_items.add(menu4);
                spinner_items.add(menu5);
            }
            if(icount==6) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                menu4 = list[4].replace("\uFEFF", "").trim();
                menu5 = list[5].replace("\uFEFF", "").trim();
                menu6 = list[6].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
                spinner_items.add(menu4);
                spinner_items.add(menu5);
                spinner_items.add(menu6);
            }
            if(icount==7) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                menu4 = list[4].replace("\uFEFF", "").trim();
                menu5 = list[5].replace("\uFEFF", "").trim();
                menu6 = list[6].replace("\uFEFF", "").trim();
                menu7 = list[7].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
                spinner_items.add(menu4);
                spinner_items.add(menu5);
                spinner_items.add(menu6);
                spinner_items.add(menu7);
            }
            if(icount==8) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                menu4 = list[4].replace("\uFEFF", "").trim();
                menu5 = list[5].replace("\uFEFF", "").trim();
                menu6 = list[6].replace("\uFEFF", "").trim();
                menu7 = list[7].replace("\uFEFF", "").trim();
                menu8 = list[8].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
                spinner_items.add(menu4);
                spinner_items.add(menu5);
                spinner_items.add(menu6);
                spinner_items.add(menu7);
                spinner_items.add(menu8);
            }
            if(icount==9) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                menu4 = list[4].replace("\uFEFF", "").trim();
                menu5 = list[5].replace("\uFEFF", "").trim();
                menu6 = list[6].replace("\uFEFF", "").trim();
                menu7 = list[7].replace("\uFEFF", "").trim();
                menu8 = list[8].replace("\uFEFF", "").trim();
                menu9 = list[9].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
                spinner_items.add(menu4);
                spinner_items.add(menu5);
                spinner_items.add(menu6);
                spinner_items.add(menu7);
                spinner_items.add(menu8);
                spinner_items.add(menu9);
            }
            if(icount==10) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                menu4 = list[4].replace("\uFEFF", "").trim();
                menu5 = list[5].replace("\uFEFF", "").trim();
                menu6 = list[6].replace("\uFEFF", "").trim();
                menu7 = list[7].replace("\uFEFF", "").trim();
                menu8 = list[8].replace("\uFEFF", "").trim();
                menu9 = list[9].replace("\uFEFF", "").trim();
                menu10 = list[10].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
                spinner_items.add(menu4);
                spinner_items.add(menu5);
                spinner_items.add(menu6);
                spinner_items.add(menu7);
                spinner_items.add(menu8);
                spinner_items.add(menu9);
                spinner_items.add(menu10);
            }
            if(icount==11) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                menu4 = list[4].replace("\uFEFF", "").trim();
                menu5 = list[5].replace("\uFEFF", "").trim();
                menu6 = list[6].replace("\uFEFF", "").trim();
                menu7 = list[7].replace("\uFEFF", "").trim();
                menu8 = list[8].replace("\uFEFF", "").trim();
                menu9 = list[9].replace("\uFEFF", "").trim();
                menu10 = list[10].replace("\uFEFF", "").trim();
                menu11 = list[11].replace("\uFEFF", "").trim();

                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
                spinner_items.add(menu4);
                spinner_items.add(menu5);
                spinner_items.add(menu6);
                spinner_items.add(menu7);
                spinner_items.add(menu8);
                spinner_items.add(menu9);
                spinner_items.add(menu10);
                spinner_items.add(menu11);
            }
            if(icount==12) {
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                menu4 = list[4].replace("\uFEFF", "").trim();
                menu5 = list[5].replace("\uFEFF", "").trim();
                menu6 = list[6].replace("\uFEFF", "").trim();
                menu7 = list[7].replace("\uFEFF", "").trim();
                menu8 = list[8].replace("\uFEFF", "").trim();
                menu9 = list[9].replace("\uFEFF", "").trim();
                menu10 = list[10].replace("\uFEFF", "").trim();
                menu11 = list[11].replace("\uFEFF", "").trim();
                menu12 = list[12].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
                spinner_items.add(menu4);
                spinner_items.add(menu5);
                spinner_items.add(menu6);
                spinner_items.add(menu7);
                spinner_items.add(menu8);
                spinner_items.add(menu9);
                spinner_items.add(menu10);
                spinner_items.add(menu11);
                spinner_items.add(menu12);


            }

        } catch (Exception e) {

        }
        // The adapter and listener are attached after the titles are in place; position 0 maps to
        // fileNum "1".
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        spinner.setSelection(0);
        // The arrow image opens the spinner's dropdown as if the spinner itself had been tapped.
        ImageView arrow = (ImageView)view.findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                spinner.performClick();
            }
        });
        // Starts the load for fileNum "1" right away, without waiting for a spinner selection.
        new ReadFile2().execute();//读取文件,执行异步任务

        mRecyclerView = (MyRecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row taps are caught by a touch listener on the list rather than by the adapter, and the
        // tapped position indexes feedsList and names.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // An action of "0" marks a row with nothing to open.
                if(!feedsList.get(position).getAction().equals("0"))
                {
                    // An action such as "web3" opens the zoom viewer on img/menu4/3.jpg in the
                    // same date folder, titled with that row's name.
                    if(feedsList.get(position).getAction().substring(0,3).equals("web")){
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator+GetNewJoobo2.mostRecentDate+ File.separator+"img"+File.separator+"menu4"+File.separator+ feedsList.get(position).getAction().replace("web","")+ ".jpg";
                        imgFile = new  File(path);
                        Intent intent = new Intent(getActivity(),ImageViewZoom.class);
                        intent.putExtra("path",imgFile.getAbsolutePath());
                        // names is filled in the same order as feedsList, so the position picks
                        // the same row's title.
                        intent.putExtra("name",names.get(position).replace("#"," "));
                        startActivity(intent);
                    }
                    else if(feedsList.get(position).getAction().substring(0,4).equals("text")){
                        // An action such as "text:Hello" opens Text2 with "Hello" as its text.
                        Intent intent = new Intent(getActivity(),Text2.class);
                        intent.putExtra("text",feedsList.get(position).getAction().replace("text:",""));
                        intent.putExtra("name",names.get(position).replace("#"," "));
                        startActivity(intent);
                    }


                }

            }

            @Override public void onLongItemClick(View view, int position) {
            }
        }));

        return view;
    }
    /**
     * Opens the spinner's dropdown, the same thing the arrow does.
     */
    public void showDropDown()
    {
        spinner.performClick();
    }
    /**
     * Center title of each row, or an empty string for two-field rows, filled by ReadFile in row
     * order.
     */
    ArrayList<String> names = new ArrayList<String>();

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        // Example: position 0 gives "1" and position 2 gives "3", which names worship/3.txt,
        // 3_action.txt and 3_image.txt.
        fileNum = (pos+1)+"";
        // Each selection restarts the whole chain, so the list is rebuilt from the newly chosen
        // files.
        new ReadFile2().execute();//读取文件,执行异步任务

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
    /**
     * Shows imgFile in a dialog with two buttons: one opens ImageViewZoom with the given name, the
     * other only dismisses the dialog. imgFile has to be set before the call.
     */
    public void showAlert(final String name){
        AlertDialog.Builder alertadd;
        alertadd = new AlertDialog.Builder(getActivity());
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View view = factory.inflate(R.layout.alertimage,null);
        ImageView image = (ImageView) view.findViewById(R.id.dialog_imageview);
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        image.setImageBitmap(myBitmap);
        alertadd.setPositiveButton("확대",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int sumthin) {
                Intent intent = new Intent(getActivity(),ImageViewZoom.class);
                intent.putExtra("path",imgFile.getAbsolutePath());
                intent.putExtra("name",name);
                startActivity(intent);
            }
        });
        alertadd.setNegativeButton("닫기",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int sumthin) {

            }
        });
        alert = alertadd.create();
        // Zero padding lets the image layout fill the dialog edge to edge.
        alert.setView(view, 0, 0, 0, 0);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // When the dialog shows, the image keeps its laid-out width and takes a height
                // that matches the bitmap's proportions. For example, a width of 1080 with an
                // 800x600 bitmap gives 1080*600/800 = 810.
                ImageView image = (ImageView) alert.findViewById(R.id.dialog_imageview);
                Bitmap icon = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                float imageWidthInPX = (float) image.getWidth();
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(Math.round(imageWidthInPX),
                                Math.round(imageWidthInPX * icon.getHeight() / icon.getWidth()));
                image.setLayoutParams(layoutParams);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    /**
     * Second stage: turns each line of worship/<fileNum>.txt into a row, using the action and
     * image lists that ReadFile2 left in the fields, and shows the progress bar while it runs.
     */
    public class ReadFile extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected Integer doInBackground(String... params) {
            // The result becomes 1 only after every line has been parsed and paired.
            int result = 0; // 0:failure,1:data sucess

            try
            {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator+ GetNewJoobo2.mostRecentDate + File.separator + "worship"+File.separator+ fileNum +".txt";
                FileInputStream fis = new FileInputStream(path);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp;
                // Fresh lists on each run, together with names.clear(), make a reload replace the
                // rows instead of appending to them.
                line=new ArrayList<String >();
                while((temp = bufferReader.readLine()) != null) {

                    line.add(temp);
                }
                feedsList = new ArrayList<>();
                names.clear();
                int counter = 0;
                for(String l : line) {
                    FeedItem item = new FeedItem();

                    // split drops trailing empty fields: "A#B#C" gives three fields, "A#B" gives
                    // two, and "A#" gives one, so it falls to the last case. An empty line also
                    // gives one empty field.
                    list2=l.split("#");
                    if(list2.length==3) {
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle(list2[1]);
                        item.setRightTitle(list2[2]);
                        names.add(list2[1]);
                    }
                    else if(list2.length==2)
                    {
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle("");
                        item.setRightTitle(list2[1]);
                        names.add("");
                    }
                    else
                    {
                        // One field, or four and more, puts the first field in the center; any
                        // extra fields are dropped.
                        item.setLeftTitle("");
                        item.setCenterTitle(list2[0]);
                        item.setRightTitle("");
                        names.add(list2[0]);
                    }
                    // The counter pairs line i with imageList[i] and actionList[i]. If either list
                    // is shorter than the row file, or null, the exception ends the loop and
                    // result stays 0.
                    item.setThumbnail(imageList[counter] );
                    item.setAction(actionList[counter].trim());
                    feedsList.add(item);
                    counter++;
                }
                result = 1;
            } catch (Exception e) {
                // A short or missing list shows the data error.
                Log.e("Log", "" + e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The progress bar is hidden whether the read succeeded or not.
            progressBar.setVisibility(View.GONE);
            // A tab closed while it read has no screen left to show its rows on.
            if (getActivity() == null) {
                return;
            }
            if(result == 1)
            {
                // Each successful load gets a new adapter over the new feedsList.
                adapter = new MyRecyclerViewAdapter55_New(getContext(), feedsList);
                mRecyclerView.setAdapter(adapter);
            }
            else
            {
                // Any failed read or short list ends here with a short toast.
                Toast.makeText(getActivity(), "주보데이터 오류", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * First stage: reads worship/<fileNum>_action.txt and <fileNum>_image.txt into actionList and
     * imageList, then hands off to ReadFile. Lines are joined without a separator, so "web1#" on
     * one line and "text:Hi" on the next give ["web1","text:Hi"].
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Integer doInBackground(String... params) {
            int result = 0;

            try
            {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator+ GetNewJoobo2.mostRecentDate + File.separator + "worship" + File.separator+fileNum+"_action"+".txt";
                FileInputStream fis = new FileInputStream(path);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp;
                String text = "";
                while((temp = bufferReader.readLine()) != null) {
                    text += temp ;
                }
                // BOM characters are removed throughout the text before splitting, so the first
                // entry compares cleanly with "0", "web" and "text".
                actionList=text.replace("\uFEFF","").split("#");
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"+File.separator+ GetNewJoobo2.mostRecentDate + File.separator + "worship" + File.separator+fileNum+"_image"+".txt";
                FileInputStream fis2 = new FileInputStream(path2);
                BufferedReader bufferReader2 = new BufferedReader(new InputStreamReader(fis2));
                String temp2;
                String text2 = "";
                while((temp2 = bufferReader2.readLine()) != null) {
                    text2 += temp2 ;
                }
                // Same parsing as the action file; entries are kept untrimmed and set as row
                // thumbnails as they are.
                imageList=text2.replace("\uFEFF","").split("#");
                for(int i =0; i<imageList.length;i++)
                    Log.e("image",imageList[i]);
            } catch (IOException e) {
                Log.e("Log", e.getLocalizedMessage());
                // ReadFile then finds no lists and shows the data error.
                actionList = imageList = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {

            // Started even when the reads above failed. In that case the lists are null and
            // ReadFile shows the data error.
            new ReadFile().execute();//读取文件,执行异步任务


        }
    }

}
