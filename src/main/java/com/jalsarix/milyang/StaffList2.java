/*
 * Shows a searchable phone list of people read from a staff.txt file in the external-storage
 * folder named by GetNewJoobo2.mostRecentDate. onCreate sets up the search box and starts
 * ReadFile, which parses the file in the background into pastorNames, the full set, and dataArr,
 * the list on screen. When loading succeeds, onPostExecute attaches MyAdapter and filters by
 * whatever is already typed. Later edits call filter, which rebuilds dataArr in place from
 * pastorNames. Tapping a row opens a dialog that can dial the number or start an email.
 */
package com.jalsarix.milyang;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class StaffList2 extends AppCompatActivity {
    private ProgressBar progressBar;
    ListView listView;
    MyAdapter myAdapter;
    /**
     * The adapter's own list. filter mutates this object rather than reassigning it, which is how
     * searches reach the screen.
     */
    ArrayList<MyData> dataArr;
    String[] pastors;
    /**
     * Folder path ending in a separator. ReadFile adds a record index and ".jpg" for each
     * thumbnail, so it is set before the task is started.
     */
    String image;
    /**
     * Full entry set in file order. filter reads it but never changes it.
     */
    ArrayList<MyData> pastorNames;
    EditText searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stafflist);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Keeps the keyboard hidden on opening even if the search box is focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        searchText = (EditText)findViewById(R.id.searchText);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires per edit, so the list narrows as each character is typed.
                filter(String.valueOf(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setSupportActionBar(toolbar);
        setTitle("섬기는이");

        listView = (ListView)findViewById(R.id.list);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        image = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "guide" + File.separator;
        // Created before the task starts, because doInBackground appends to it.
        pastorNames = new ArrayList<MyData>();
        ReadFile readTxt = new ReadFile();
        readTxt.execute();
    }
    /**
     * Keeps entries whose lowercased name contains the lowercased query. Example: "LE" matches Lee
     * but not Kim, and an empty query restores all entries in file order.
     */
    public void filter(String charText) {
        // Nothing to filter until the list has loaded; it is filtered by the box's text then.
        if (myAdapter == null) {
            return;
        }
        String char1 = charText.toLowerCase();
        // The adapter holds this very list, so clearing and refilling it followed by
        // notifyDataSetChanged updates the rows.
        dataArr.clear();
        if (char1.length() == 0) {
            dataArr.addAll(pastorNames);
        }
        else
        {
            for (int i = 0;i < pastorNames.size();i++)
            {
                if (pastorNames.get(i).name.toLowerCase().contains(char1))
                {
                    dataArr.add(pastorNames.get(i));
                }
            }
        }
        myAdapter.notifyDataSetChanged();
    }
    /**
     * Three-button dialog for one person. The final parameters are captured by the click
     * listeners.
     */
    public void alert(String name, final String phoneNum, final String email){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialogBuilder.setTitle(name);
        alertDialogBuilder.setNegativeButton("전화하기",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // ACTION_DIAL fills in the dialer without placing the call.
                        Intent i = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNum));
                        startActivity(i);
                    }
                })
                .setNeutralButton("이메일 보내기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_SENDTO with mailto: restricts the chooser to email apps, with the
                        // address as recipient.
                        Intent send = new Intent(Intent.ACTION_SENDTO);
                        Uri uri = Uri.parse("mailto:"+email);
                        send.setData(uri);
                        startActivity(send);
                    }
                })
                .setPositiveButton("닫기",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // 메시지창을 닫는다.
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    // Custom Adapter
    class MyAdapter extends BaseAdapter
    {
        Context context;
        int layoutId;
        ArrayList<MyData> myDataArr;

        // Inflater 는 context 로 부터 얻는다.
        LayoutInflater Inflater;
        /**
         * Holds the passed list by reference, so filter's in-place changes are what it displays.
         */
        MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr)
        {
            this.context = _context;
            this.layoutId = _layoutId;
            this.myDataArr = _myDataArr;
            Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            // 몇 개의 항목을 등록할 것인지 List 의 개수를 알려준다.

            return myDataArr.size();
        }
        @Override
        public String getItem(int position) {
            // 항목의 고유 값을 알려 준다.

            return myDataArr.get(position).name;
        }
        /**
         * Ids are positions, so they change whenever the filter does.
         */
        public long getItemId(int position) {
            return position;
        }

        // Scroll 이동 속도에 따라 자연스럽게 만들기 위해 이전의 Item View 를 가져와 처리한다.
        int poss;
        /**
         * Inflates only when no recycled view is offered, and sets every field each time so reused
         * rows show the right person.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // item layout 으로 부터 UI(Widget) 를 참조하기 위해 View 객체를 만들자!
            if (convertView == null)
                convertView = Inflater.inflate(layoutId, parent, false);

            ImageView thumbnailTv = (ImageView)convertView.findViewById(R.id.imageView);
            // thumbnail is null for a record whose image could not be decoded.
            thumbnailTv.setImageBitmap(myDataArr.get(position).thumbnail);

            TextView nameTv = (TextView)convertView.findViewById(R.id.name);
            nameTv.setText(myDataArr.get(position).name);

            TextView jobTv = (TextView)convertView.findViewById(R.id.job);
            jobTv.setText(myDataArr.get(position).job);

            TextView emailTv = (TextView)convertView.findViewById(R.id.email);
            emailTv.setText(myDataArr.get(position).email);

            TextView phoneTv = (TextView)convertView.findViewById(R.id.phone);
            phoneTv.setText(myDataArr.get(position).phoneNum);

            // Each drawn row resets the list's one click listener. It reads the tapped position
            // from the adapter's current list, so a filtered list opens the visible entry.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> mAdapter1, View v, int position, long mylng)
                {
                    alert(myDataArr.get(position).name, myDataArr.get(position).phoneNum, myDataArr.get(position).email);
                }
            });
            return convertView;
        }
    }
    /**
     * One person's entry. job may hold line breaks converted from '&'.
     */
    class MyData
    {
        Bitmap thumbnail;
        String name;
        String job;
        String email;
        String phoneNum;

        MyData(Bitmap _thumbnail, String _name, String _job, String _email, String _phoneNum)
        {
            this.thumbnail = _thumbnail;
            this.name = _name;
            this.job = _job;
            this.email = _email;
            this.phoneNum = _phoneNum;
        }
    }
    /**
     * Per-record scratch values, overwritten on each pass of the parsing loop.
     */
    Bitmap pastorImage;
    String pastorName;
    String pastorJob;
    String pastorPhone;
    String pastorEmail;

    /**
     * Yields 1 once the file is fully parsed, or 0 after an IOException such as the file being
     * absent.
     */
    public class ReadFile extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute()
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected Integer doInBackground(String... params) {
            String filename = "staff.txt";
            Integer result = 0;
            String directory_path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "guide" + File.separator;
            final String file_path = directory_path + filename;
            try {
                FileInputStream fis = new FileInputStream(file_path);
                BufferedReader bufferReader = new BufferedReader(
                        new InputStreamReader(fis));
                StringBuilder builder = new StringBuilder();
                String line = "";
                String fileString = "";
                // readLine removes line breaks, so lines are concatenated directly. Only ';' and
                // '#' split values.
                while ((line = bufferReader.readLine()) != null) {
                    fileString += line;
                }
                bufferReader.close();
                builder.append(fileString);
                String insertString = builder.toString();
                // Drops the byte-order mark, which would otherwise prefix the first name.
                insertString = insertString.replace("\ufeff", "");
                pastors = insertString.split(";");
                Log.e("Log", pastors.length + "");
                // Advances on skipped segments too, so segment k always maps to k.jpg. Example:
                // with segment 0 skipped, segment 1 uses 1.jpg.
                int i = 0;
                dataArr = new ArrayList<MyData>();
                for (String string: pastors) {
                    String[] infoPastor = string.split("#");
                    // A record without all four fields (stray text after the last ';') is passed over.
                    if (infoPastor.length < 4) {
                        i++;
                        continue;
                    }
                    pastorImage = BitmapFactory.decodeFile(image + i + ".jpg");
                    pastorName = infoPastor[0];
                    // Each '&' becomes a line break in the displayed job.
                    pastorJob = infoPastor[1].replace("&","\n");
                    pastorPhone = infoPastor[2];
                    pastorEmail = infoPastor[3];
                    // Separate objects with equal values: dataArr is displayed first, and
                    // pastorNames keeps the full set for filter.
                    dataArr.add(new MyData(pastorImage, pastorName, pastorJob, pastorEmail, pastorPhone));
                    pastorNames.add(new MyData(pastorImage, pastorName,pastorJob,pastorEmail,pastorPhone));
                    i++;
                }
                result = 1;
            } catch (IOException e) {
                Log.e("Log", e.getLocalizedMessage());
            }
            return result;
        }
        @Override
        protected void onPostExecute(Integer result) {
            progressBar.setVisibility(View.GONE);
            if (result == 1)
            {
                // dataArr was built whenever result is 1.
                myAdapter = new MyAdapter(getBaseContext(), R.layout.stafflistitem, dataArr);
                listView.setAdapter(myAdapter);
                // Applies any query typed while loading, since filter did nothing before myAdapter
                // was set.
                filter(searchText.getText().toString());
            }
            else
                Toast.makeText(StaffList2.this,"error",Toast.LENGTH_SHORT).show();
        }
    }
}
