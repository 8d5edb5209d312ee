/*
 * Shows a worship-order tab: a spinner of menu titles read from a dated folder on external
 * storage, and under it a list of rows read from the text files of the chosen menu. Choosing
 * spinner position p sets fileNum to p+1. ReadFile2 then reads that menu's action and image lists
 * in the background and, when done, starts ReadFile, which reads the row file and pairs row i with
 * action i and image i. The finished rows go into the RecyclerView, and tapping a row opens a
 * zoomable image or a text screen according to its action. Every path is built on
 * GetNewJoobo.mostRecentDate, and the two tasks pass data to each other through the fields
 * actionList, imageList, feedsList and names.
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

public class TextWorship extends Fragment implements AdapterView.OnItemSelectedListener{
    private View view;

    /**
     * One-based number of the selected menu. It names worship/<fileNum>.txt and its _action.txt
     * and _image.txt companions, and it starts at "1" so the first load reads the first menu.
     */
    String fileNum = "1";
    boolean isChecking = true;
    Spinner spinner;
    String[] list;
    String[] list2;
    String[] imageList,actionList;
    String menu1,menu2,menu3,menu4,menu5, menu6, menu7, menu8, menu9, menu10, menu11, menu12;
    AlertDialog alert;
    /**
     * One name per row, parallel to feedsList, so the tap handler can look up position p as
     * names.get(p). ReadFile replaces it with a new list on each load.
     */
    ArrayList<String> names = new ArrayList<>();
    /**
     * Set by the tap handler on a "web" row; showAlert decodes whatever file the last such tap
     * chose.
     */
    File imgFile;
    ArrayList<String> line;
    String Save_Path;
    private MyRecyclerViewAdapter5_New adapter;
    private MyRecyclerView mRecyclerView;
    /**
     * Rebuilt on ReadFile's background thread, then read on the UI thread by the adapter and the
     * tap handler.
     */
    private List<FeedItem> feedsList;
    private ProgressBar progressBar;
    String mcount;
    int icount;

    /**
     * Builds the tab: it fills the spinner from menutitle.txt, wires the arrow and the row taps,
     * and starts the first load for fileNum "1".
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_worship, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        spinner = (Spinner) view.findViewById(R.id.spinner);
        final List<String> spinner_items = new ArrayList<String>();
        // This local ArrayAdapter, not the field of the same name, backs the spinner. It wraps
        // spinner_items, so the titles added below appear once it is set on the spinner.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,spinner_items);
        // Save_Path stays null when storage is not mounted; opening it then throws, and the empty
        // catch leaves the spinner with no items.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"
                    + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu5" + File.separator + "menutitle.txt";
        }
        try {
            FileInputStream fis = new FileInputStream(Save_Path);
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
            String temp;
            String content = "";
            // Lines are joined with no separator, so '#' is the only field boundary. Example: the
            // lines "2#First" and "#Second" become "2#First#Second".
            while((temp= bufferReader.readLine()) != null){
                content += temp;
            }
            // Field 0 is the count and fields 1 to count are titles. Example: "2#First#Second"
            // gives count 2 and the spinner items First and Second.
            String[] list = content.split("#");
            // The byte order mark is stripped so Integer.valueOf gets only digits. A non-numeric
            // count, like a short or unreadable file, leaves the spinner empty.
            mcount = list[0].replace("\uFEFF", "").trim();
            icount = Integer.valueOf(mcount);

            // Only counts 1 through 12 add items, and any other count adds none. Each branch
            // assigns all of its titles before adding any, so a count larger than the number of
            // titles throws ArrayIndexOutOfBoundsException before anything is added, and the catch
            // leaves the spinner empty.
            if(icount==1){
                menu1 = list[1].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
            }
            if(icount == 2){
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
            }
            if(icount==3){
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
            }
            if(icount==4){
                menu1 = list[1].replace("\uFEFF", "").trim();
                menu2 = list[2].replace("\uFEFF", "").trim();
                menu3 = list[3].replace("\uFEFF", "").trim();
                menu4 = list[4].replace("\uFEFF", "").trim();
                spinner_items.add(menu1);
                spinner_items.add(menu2);
                spinner_items.add(menu3);
                spinner_items.add(menu4);
            }
            if(icount==5){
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
            if(icount==6){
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
            if(icount==7){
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
            if(icount==8){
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
            if(icount==9){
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
            if(icount==10){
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
            if(icount==11){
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
            if(icount==12){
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
        // The spinner and the arrow are wired up even when the catch ran, so an empty spinner
        // still shows and the row load below still runs.
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        spinner.setSelection(0);
        ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });
        // Starts the load chain: ReadFile2 reads the lists, then starts ReadFile. The RecyclerView
        // is looked up after this call, but ReadFile only touches it in onPostExecute on the UI
        // thread, which cannot run until onCreateView has returned.
        new ReadFile2().execute();

        mRecyclerView = (MyRecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An action of "0" makes the row inert. Otherwise the prefix decides: "web" opens
                // an image and "text" opens Text. substring(0, 3) and substring(0, 4) need an
                // action at least that long.
                if(!feedsList.get(position).getAction().equals("0")) {
                    // Example: action "web7" loads img/menu4/7.jpg under the dated folder. Every
                    // "web" in the action is removed, not only the prefix.
                    if (feedsList.get(position).getAction().substring(0, 3).equals("web")) {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"
                                + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu4" + File.separator + feedsList.get(position).getAction().replace("web", "") + ".jpg";
                        imgFile = new File(path);

                        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
                        intent.putExtra("path", imgFile.getAbsolutePath());
                        // The same position indexes names and feedsList because ReadFile adds
                        // exactly one name per row.
                        intent.putExtra("name", names.get(position).replace("#", " "));
                        startActivity(intent);
                    } else if (feedsList.get(position).getAction().substring(0, 4).equals("text")) {
                        Intent intent = new Intent(getActivity(), Text.class);
                        // Example: action "text:Hello" passes "Hello" as the text extra.
                        intent.putExtra("text", feedsList.get(position).getAction().replace("text:", ""));
                        intent.putExtra("name", names.get(position).replace("#", " "));
                        startActivity(intent);
                    }
                }
            }
            @Override
            public void onLongItemClick(View view, int position) {
            }

        }));

        return view;
    }
    /**
     * Opens the spinner's dropdown, as a tap on the arrow does.
     */
    public void showDropDown(){
        spinner.performClick();
    }
    /**
     * Maps the spinner position to a file number, so position 0 gives "1", and reloads the list
     * through ReadFile2, which then chains to ReadFile.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        fileNum = ""+(pos+1);

        new ReadFile2().execute();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Reads worship/<fileNum>.txt line by line in the background and turns each line into a
     * FeedItem, taking row i's thumbnail and action from imageList[i] and actionList[i]. Returns 1
     * on success and 0 on any exception, including a row file with more lines than either list has
     * entries.
     */
    public class ReadFile extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            // The bar stays visible from here until onPostExecute hides it.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected Integer doInBackground(String... params) {
            Integer result =0;
            try {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"
                        + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + fileNum + ".txt";
                FileInputStream fis = new FileInputStream(path);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp;
                // line, feedsList and names are new lists on each run, so the previous menu's rows
                // are not mixed in.
                line = new ArrayList<>();
                while((temp= bufferReader.readLine()) != null){
                    line.add(temp);
                }
                feedsList = new ArrayList<>();
                names = new ArrayList<>();
                int counter = 0;
                for(String l : line){
                    FeedItem item = new FeedItem();
                    // split drops trailing empty fields, so "A#B#" counts as two fields, while
                    // "A##C" counts as three with an empty center.
                    list2 = l.split("#");
                    // Three fields fill left, center and right, and the center becomes the row's
                    // name. Example: "10:00#Hymn#p.12" gives left "10:00", center "Hymn", right
                    // "p.12" and name "Hymn".
                    if(list2.length==3){
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle(list2[1]);
                        item.setRightTitle(list2[2]);
                        names.add(list2[1]);
                    }else if(list2.length==2){
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle("");
                        item.setRightTitle(list2[1]);
                        names.add("");
                    }else{
                        item.setLeftTitle("");
                        item.setCenterTitle(list2[0]);
                        item.setRightTitle("");
                        names.add(list2[0]);
                    }
                    // Row i needs an entry at index i in both lists. A missing entry or a null
                    // list throws and ends the whole load with result 0.
                    item.setThumbnail(imageList[counter]);
                    // Trimmed so the tap handler's equals("0") and prefix checks see no
                    // surrounding spaces.
                    item.setAction(actionList[counter].trim());
                    feedsList.add(item);
                    counter++;
                }
                result = 1;
            }catch(Exception e) {
                Log.e("Log","" + e);
            }
            return result;
        }
        @Override
        protected void onPostExecute(Integer result) {
            // The bar is hidden before the activity check, so it does not stay visible when the
            // tab has closed.
            progressBar.setVisibility(View.GONE);
            // A tab closed while it read has no screen left to show its rows on.
            if (getActivity() == null) {
                return;
            }
            if(result==1){
                // Creating The RecyclerView
                adapter = new MyRecyclerViewAdapter5_New(getContext(), feedsList);
                // A new adapter on each load replaces the old rows as a whole.
                mRecyclerView.setAdapter(adapter);
            }else{
                // Result 0 from any failure in doInBackground ends here as a short error toast,
                // and the previous rows stay in place.
                Toast.makeText(getActivity(),"주보데이터 오류",Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Reads the selected menu's action and image lists into actionList and imageList in the
     * background. It always returns 0, and onPostExecute ignores the result.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Integer doInBackground(String... params) {
            Integer result =0;
            try {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"
                        + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + fileNum + "_action.txt";
                FileInputStream fis = new FileInputStream(path);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
                String temp;
                String content = "";
                // Lines are joined with no separator, as with menutitle.txt, so '#' alone
                // separates the entries.
                while((temp= bufferReader.readLine()) != null){
                    content += temp;
                }
                // Every byte order mark is removed before splitting. Example: "0#web3#text:Hi"
                // gives the actions "0", "web3" and "text:Hi" for rows 0, 1 and 2.
                actionList = content.replace("\uFEFF", "").split("#");

                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang"
                        + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + fileNum + "_image.txt";
                // The image file is opened only after the action file was read; an IOException
                // from either one ends in the catch below.
                FileInputStream fis2 = new FileInputStream(path2);
                BufferedReader bufferReader2 = new BufferedReader(new InputStreamReader(fis2));
                String temp2;
                String content2 = "";
                while((temp2= bufferReader2.readLine()) != null){
                    content2 += temp2;
                }
                imageList = content2.replace("\uFEFF", "").split("#");
                // Logs each image entry, one log line per row.
                for(int i=0;i<imageList.length;i++){
                    Log.e("image",imageList[i]);
                }
            }catch(IOException e) {
                Log.e("Log",e.getLocalizedMessage());
                // ReadFile then finds no lists and shows the data error.
                actionList = imageList = null;
            }
            return result;
        }
        @Override
        protected void onPostExecute(Integer result) {
            // ReadFile must start only after this task has filled actionList and imageList.
            // ReadFile indexes both arrays by row number, so starting it earlier or in parallel
            // would read stale or unset arrays. It runs even when this task hit an IOException,
            // and then shows the data error.
            new ReadFile().execute();
        }
    }

    /**
     * Shows imgFile in a dialog. The positive button opens ImageViewZoom with the same path and
     * the given name, and the negative button only closes the dialog.
     */
    public void showAlert(final String name){
        AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View view = factory.inflate(R.layout.alertimage, null);
        ImageView image = (ImageView) view.findViewById(R.id.dialog_imageview);
        // The same file is decoded again in onShow to size the view.
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        image.setImageBitmap(myBitmap);
        alertadd.setPositiveButton("확대", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int which) {
                Intent intent = new Intent(getActivity(), ImageViewZoom.class);
                intent.putExtra("path",imgFile.getAbsolutePath());
                intent.putExtra("name",name);
                startActivity(intent);
            }
        });
        alertadd.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int which) {

            }
        });
        alert = alertadd.create();
        // Zero spacing lets the image fill the dialog's content area edge to edge.
        alert.setView(view,0,0,0,0);
        // Requested before show(), since a window's features must be set before its content is
        // installed.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The listener is set before show() so that onShow fires.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Resizes the image view so that its height keeps the bitmap's aspect ratio at the
                // view's current width. Example: a width of 600 px and an 800 x 400 bitmap give a
                // height of 600 * 400 / 800 = 300 px.
                ImageView image = (ImageView) alert.findViewById(R.id.dialog_imageview);

                Bitmap icon = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                float imageWidthInPX = (float)image.getWidth();

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        Math.round(imageWidthInPX),
                        Math.round(imageWidthInPX * (float)icon.getHeight() / (float)icon.getWidth()));
                image.setLayoutParams(layoutParams);
            }
        });
        alert.show();
    }

    /**
     * Both lifecycle overrides only defer to the Fragment base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
