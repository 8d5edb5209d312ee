/*
 * Builds a fixed three-row menu and sends each tap to a screen chosen by the row's action string.
 * onCreateView pairs each actionList entry with the title at the same index in a FeedItem, hands
 * the list to MyRecyclerViewAdapter55 and attaches a touch listener whose onItemClick branches on
 * that action. The quiz and video branches build paths under the external-storage app-data folder
 * named by GetNewJoobo2.mostRecentDate, so that static value must be set before either row is
 * tapped.
 */
package com.jalsarix.milyang;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in fields filled in onCreateView; nothing is restored from savedInstanceState.
 */
public class List_1_2 extends Fragment {

    private View view;
    /**
     * Holds the rows in display order. The click listener reads the action from this list by
     * position, so its order must match the adapter's data.
     */
    private List<FeedItem> feedsList;
    private MyRecyclerViewAdapter55 adapter;
    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    /**
     * Holds the action keys in row order. Each key is also the row's thumbnail key and the value
     * the click handler compares against.
     */
    String[] actionList = new String[]{"sermon", "quiz", "video"};
    String[] list;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tab2, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // This array is indexed by the same counter as actionList, so it needs at least as many
        // entries; the row at index i gets title[i].
        String[] title = new String[]{"지난주 설교앱북", "지난주 설교퀴즈", "지난주 동영상설교"};

        int counter = 0;

        feedsList = new ArrayList<>();

        // Example: the second pass takes "quiz" and title[1], which produces the row at position
        // 1.
        for (String action : actionList) {
            FeedItem feedItem = new FeedItem();

            feedItem.setTitle(title[counter]);
            feedItem.setThumbnail(action);
            feedItem.setAction(action);
            feedsList.add(feedItem);
            counter++;


        }

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Taps reach onItemClick with the adapter position, and that position indexes feedsList
        // directly.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        if(feedsList.get(position).getAction().equals("sermon")){
                            // The sermon screen receives one extra, "mp_50", with the value
                            // "sermon".
                            Intent intent = new Intent(getActivity(), CurlActivity_Orgbook12.class); intent.putExtra("mp_50", "sermon");
                            startActivity(intent);
                        }else if(feedsList.get(position).getAction().equals("quiz")){

                            // Resolves to <external
                            // storage>/Android/data/com.jalsarix.milyang/<mostRecentDate>/quiz. If
                            // mostRecentDate is null, string concatenation puts the text "null" in
                            // that segment.
                            String Save_Path = Environment.getExternalStorageDirectory()
                                    .getAbsolutePath()
                                    + File.separator
                                    + "Android"
                                    + File.separator
                                    + "data"
                                    + File.separator
                                    + "com.jalsarix.milyang"
                                    + File.separator
                                    + GetNewJoobo2.mostRecentDate
                                    + File.separator
                                    + "quiz";

                            // Remove previously saved quiz answers
                            for (int i = 0; i <= 20; i++) {
                                // The loop bound is inclusive, so 21 names are checked, 0.aaa
                                // through 20.aaa. Missing files are skipped, and the result of
                                // delete is ignored.
                                File folder = new File(Save_Path + "/" + i + ".aaa");
                                if (folder.exists()) {
                                    folder.delete();
                                }
                            }


                            // All three extras are sent as strings, so ShowTest2 receives "1" and
                            // "0", not ints.
                            Intent i = new Intent(getActivity(), ShowTest2.class);
                            i.putExtra("number", "1");
                            i.putExtra("mp49", "0");
                            i.putExtra("name", "설교퀴즈");
                            startActivity(i);
                        }
                        else
                            if(feedsList.get(position).getAction().equals("video") ) {
                                try {

                                // The video text comes from image/video/1.txt in the same dated
                                // folder the quiz branch uses.
                                String path = Environment.getExternalStorageDirectory()
                                        .getAbsolutePath()
                                        + File.separator
                                        + "Android"
                                        + File.separator
                                        + "data"
                                        + File.separator
                                        + "com.jalsarix.milyang"
                                        + File.separator
                                        + GetNewJoobo2.mostRecentDate
                                        + File.separator
                                        + "image"
                                        + File.separator
                                        + "video"
                                        + File.separator
                                        + "1.txt";
                                FileInputStream fis = new FileInputStream(path);

                                BufferedReader bufferReader = new BufferedReader(
                                        new InputStreamReader(fis));

                                String line = "";
                                String line_total = "";

                                // readLine drops line terminators, so lines are joined with
                                // nothing between them: "ab" and "cd" give "abcd".
                                while ((line = bufferReader.readLine()) != null) {
                                    line_total = line_total + line;
                                }
                                Intent i = new Intent(getActivity(), NewYoutubeActivity.class);
                                // Strips every U+FEFF byte-order mark and any surrounding
                                // whitespace before the text is sent as "videofilename".
                                i.putExtra("videofilename",line_total.replace("\uFEFF","").trim());
                                Log.e("Log", "ASDFASD: " + line_total.replace("\uFEFF",""));
                                // Limits the intent to activities in this app's own package.
                                i.setPackage(getActivity().getPackageName());
                                startActivity(i);

                            } catch (IOException e) {
                                Log.e("Log",e.getLocalizedMessage());
                            }

                        }else{

                            // A row whose action matches none of the named cases opens the
                            // com.jalsarix.shintan app if it is installed, and otherwise its store
                            // listing.
                            PackageManager pm = getContext().getPackageManager();
                            boolean isInstalled = isPackageInstalled("com.jalsarix.shintan", pm);

                            if (isInstalled) {
                                // Starts that package's launcher intent, not a class in this app.
                                Intent i2 = getActivity().getPackageManager().getLaunchIntentForPackage("com.jalsarix.shintan");
                                startActivity(i2);
                            } else {
                                try {
                                    // Tries the market: scheme first. If no activity handles it,
                                    // the catch falls back to the web listing over http.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + "com.jalsarix.shintan")));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                            .parse("http://play.google.com/store/apps/details?id=" + "com.jalsarix.shintan")));


                                }
                            }

                        }
                    }
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
        // The adapter gets the same list instance the listener indexes, so both use the same
        // positions.
        adapter = new MyRecyclerViewAdapter55(getContext(), feedsList);

        mRecyclerView.setAdapter(adapter);

        // The rows are built synchronously above, so the progress bar is hidden before the view is
        // returned.
        progressBar.setVisibility(View.GONE);

        return view;
    }

    /**
     * Reports whether the package manager knows the given package name. getPackageInfo returns for
     * an installed package and throws NameNotFoundException otherwise, which this method turns
     * into false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only forwards to the superclass; nothing is refreshed when the fragment resumes.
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
