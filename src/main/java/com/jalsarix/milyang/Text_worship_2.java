/*
 * Lists the rows of a numbered set of text files kept on external storage under the folder named
 * by GetNewJoobo2.mostRecentDate, and a spinner chooses the set. ReadFile2 first loads the per-set
 * action and image lists into two arrays, then starts ReadFile, which turns each line of the main
 * file into a FeedItem using the array entries at the same index. feedsList and names are filled
 * together so that one position indexes both, and a row tap uses it to open ImageViewZoom or
 * Text2.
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
 * Registered as its own spinner listener, so a new spinner choice reloads the list. The background
 * tasks write most fields, and the click handler and adapter read them afterwards on the main
 * thread.
 */
public class Text_worship_2 extends Fragment  implements AdapterView.OnItemSelectedListener {

    private View view;
    private MyRecyclerViewAdapter55_New adapter;
    /**
     * Typed as the app's MyRecyclerView, so the view with id recycler_view in tab_worship must be
     * that class for the cast below to succeed.
     */
    private com.jalsarix.milyang.MyRecyclerView mRecyclerView;
    private List<FeedItem> feedsList;
    private ProgressBar progressBar;
    Spinner spinner;
    String[] list;
    AlertDialog alert;
    /**
     * Text form of the one-based set number used in file names; the first spinner entry, position
     * 0, gives "1" and so 1.txt, 1_action.txt and 1_image.txt.
     */
    String fileNum = "1";
    ArrayList<String> line;
    String[] list2;
    String[] imageList;
    String[] actionList;
    /**
     * Assigned only when a "web" row is tapped; showAlert reads its picture from here and so
     * depends on such a tap having come first.
     */
    File imgFile;
    boolean isChecking = true;
    /**
     * Keeps each row's center title, or an empty string for two-field lines, at the row's index,
     * and is sent as the "name" extra when a row opens a screen.
     */
    ArrayList<String> names = new ArrayList<>();

    public Text_worship_2() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.tab_worship, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        spinner = (Spinner) view.findViewById(R.id.spinner);

// Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.planets_array, R.layout.dropdown);
// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
// Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        spinner.setSelection(0);

        ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
        // The arrow image opens the spinner's drop-down, just as tapping the spinner does.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });

        // Begins loading the default set; ReadFile2 goes first since ReadFile reads the arrays it
        // fills.
        new ReadFile2().execute();

        mRecyclerView = (com.jalsarix.milyang.MyRecyclerView) view.findViewById(R.id.recycler_view);

        // use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Row taps arrive here through a touch listener; position is the row index and indexes
        // both feedsList and names.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {


                        // The action "0" means the row opens nothing; otherwise only a "web" or
                        // "text" prefix leads anywhere, and other actions are ignored.
                        if (!feedsList.get(position).getAction().equals("0")) {

                            if (feedsList.get(position).getAction().substring(0,3).equals("web")) {

                                // All "web" text is stripped from the action and the remainder
                                // names a JPEG in image/news_image under the GetNewJoobo2 date
                                // folder; "web7" opens .../image/news_image/7.jpg.
                                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator+"image" +File.separator + "news_image"+File.separator +feedsList.get(position).getAction().replace("web","")+".jpg";
                                imgFile = new File(path);
                                Intent intent = new Intent(getActivity(),ImageViewZoom.class);

                                intent.putExtra("path", imgFile.getAbsolutePath());
                                intent.putExtra("name", names.get(position).replace("#"," "));
                                startActivity(intent);
                            }

                            else if (feedsList.get(position).getAction().substring(0,4).equals("text")) {
                                // A "text" action opens Text2 with "text:" removed, so
                                // "text:Hello" passes "Hello" as the "text" extra.
                                Intent intent = new Intent(getActivity(),Text2.class);
                                intent.putExtra("text", feedsList.get(position).getAction().replace("text:",""));
                                intent.putExtra("name", names.get(position).replace("#"," "));
                                startActivity(intent);

                            }
                        }
                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );

        return view;
    }


    /**
     * Public way to drop down the spinner's list, doing what the arrow tap does.
     */
    public void showDropDown() {



        spinner.performClick();
    }



    /**
     * Converts the zero-based position to the one-based set number, so the second entry loads
     * 2.txt, 2_action.txt and 2_image.txt, then reruns ReadFile2 and through it ReadFile.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)
        fileNum = Integer.toString(pos+1);
        new ReadFile2().execute();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }




    /**
     * Turns the lines of <fileNum>.txt into feedsList and names and installs a new adapter. It
     * depends on the arrays ReadFile2 leaves behind and is started only from
     * ReadFile2.onPostExecute.
     */
    public class ReadFile extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            // The progress bar covers only this step and is hidden in onPostExecute whether or not
            // parsing succeeded.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;

            try {
                // Reads external storage
                // /Android/data/com.jalsarix.milyang/<mostRecentDate>/worship/<fileNum>.txt; if it
                // is missing, the exception is caught below and result stays 0.
                String path= Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang" +File.separator + GetNewJoobo2.mostRecentDate +File.separator + "worship"+File.separator + fileNum +".txt";
                FileInputStream fis= new FileInputStream(path);
                BufferedReader bufferReader= new BufferedReader(new InputStreamReader(fis));

                line= new ArrayList<>();
                String s;
                while((s=bufferReader.readLine())!=null){
                    line.add(s);
                }



                feedsList= new ArrayList<FeedItem>();
                // names is indexed by list position, so it is rebuilt for each file
                names.clear();

                int counter = 0;
                for(String l:line) {
                    FeedItem item= new FeedItem();

                    // Fields are separated by "#"; String.split drops trailing empty fields, so
                    // "a#b#" gives two fields and a blank line gives one empty field.
                    list2 = l.split("#");

                    // With three fields, "x#y#z" shows "x" left, "y" center and "z" right, and "y"
                    // is the row's name.
                    if (list2.length==3) {
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle(list2[1]);
                        item.setRightTitle(list2[2]);
                        names.add(list2[1]);
                    }

                    else if (list2.length==2) {
                        // With two fields, "x#z" fills only left and right and the name is empty.
                        item.setLeftTitle(list2[0]);
                        item.setCenterTitle("");
                        item.setRightTitle(list2[1]);
                        names.add("");
                    }

                    else {
                        // One field, or more than three, is shown centered using only the first
                        // field; "p#q#r#s" shows just "p".
                        item.setLeftTitle("");
                        item.setCenterTitle(list2[0]);
                        item.setRightTitle("");
                        names.add(list2[0]);
                    }


                    // Row i uses image i and action i, so the three files must line up entry for
                    // entry; a text file with more lines than either array throws here, the catch
                    // logs it and the error toast replaces the new list.
                    item.setThumbnail(imageList[counter]);
                    // Trimming lets entries with spaces around "#" still match "0", "web" or
                    // "text" in the click handler.
                    item.setAction(actionList[counter].trim());

                    feedsList.add(item);



                    counter=counter+1;

                }




                // Set only after every line has become a row; any exception leaves result at 0.
                result=1;
            } catch (Exception e) {
                Log.e("Log", "" + e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            progressBar.setVisibility(View.GONE);
            // A tab closed while it read has no screen left to show its rows on.
            if (getActivity() == null) {
                return;
            }
            // With result 1 a new adapter over the fresh feedsList replaces the old one; otherwise
            // the previous rows stay and a short error toast shows.
            if(result == 1){
                adapter = new MyRecyclerViewAdapter55_New(getContext(),feedsList);
                mRecyclerView.setAdapter(adapter);
            } else {
                Toast.makeText(getActivity(), "주보데이터 오류", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Loads actionList and imageList for the current set number, then hands over to ReadFile in
     * onPostExecute, which ignores the returned value.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;

            try {
                // Action list file sits beside the row file, named <fileNum>_action.txt.
                String path= Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang" +File.separator + GetNewJoobo2.mostRecentDate +File.separator + "worship"+File.separator + fileNum +"_action.txt";
                FileInputStream fis= new FileInputStream(path);
                BufferedReader bufferReader= new BufferedReader(new InputStreamReader(fis));

                String s="";
                String temp;
                // Lines are appended with no separator, so entries can wrap across lines; "0#web3"
                // followed by "#0" becomes "0#web3#0", three entries.
                while((temp=bufferReader.readLine())!=null){
                    s=s+temp;
                }

                String fileString = s + "";
                // Strips a leading U+FEFF byte order mark so the first entry still compares equal
                // to "0" or begins with "web".
                fileString = fileString.replace("\uFEFF","");

                // Entry i is the action of row i.
                actionList = fileString.split("#");



                // Should this file be missing, actionList is already filled, but the catch below
                // clears both arrays.
                path= Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang" +File.separator + GetNewJoobo2.mostRecentDate +File.separator + "worship"+File.separator + fileNum +"_image.txt";
                fis= new FileInputStream(path);
                bufferReader= new BufferedReader(new InputStreamReader(fis));

                String s2="";
                String temp2;
                while((temp2=bufferReader.readLine())!=null){
                    s2=s2+temp2;
                }

                String fileString2 = s2 + "";
                fileString2 = fileString2.replace("\uFEFF","");

                // Entry i is the thumbnail of row i; every entry is also logged.
                imageList = fileString2.split("#");
                for (int i = 0;imageList.length>i;i++) {
                    Log.e("image",imageList[i]);
                }

            } catch (IOException e) {
                Log.e("Log", e.getLocalizedMessage());
                // ReadFile then finds no lists and shows the data error.
                actionList = null;
                imageList = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {


            // Starting ReadFile from onPostExecute, on the main thread once the arrays are filled,
            // is what keeps the two reads in order; it starts even if the list files failed.
            new ReadFile().execute();



        }
    }



    /**
     * Opens a dialog showing imgFile with a positive button that opens ImageViewZoom with the
     * given name and a negative button; imgFile must already refer to a picture.
     */
    public void showAlert(String name) {

        AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View view = factory.inflate(R.layout.alertimage, null);

        ImageView image = (ImageView) view.findViewById(R.id.dialog_imageview);

        // decodeFile loads the picture at full resolution and gives null if the file cannot be
        // decoded.
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

        image.setImageBitmap(myBitmap);




        alertadd.setPositiveButton("확대", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int sumthin) {
                Intent intent = new Intent(getActivity(),ImageViewZoom.class);

                intent.putExtra("path", imgFile.getAbsolutePath());
                intent.putExtra("name", name);
                startActivity(intent);

            }
        });

        // Nothing happens in this handler; a dialog button press closes the dialog on its own.
        alertadd.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int sumthin) {

            }
        });

        alert = alertadd.create();
        // No padding on any side, so the image can use the dialog's full width.
        alert.setView(view, 0,0,0,0);
        // Window features have to be requested before the dialog builds its content, so this must
        // precede show().
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();

        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {

                ImageView image = (ImageView) alert.findViewById(R.id.dialog_imageview);

                Bitmap icon = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                float imageWidthInPX = (float) image.getWidth();

                // Scales the height to keep the picture's proportions at the view's measured
                // width: a 1200×900 bitmap in a 600 px wide view becomes 600×450.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(imageWidthInPX), Math.round(icon.getHeight() * imageWidthInPX / icon.getWidth()));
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


}
