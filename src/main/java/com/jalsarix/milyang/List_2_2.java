/*
 * Builds the same four-row information menu as List_2, with three differences: its file paths use
 * GetNewJoobo2.mostRecentDate, the staff row opens StaffList2, and the last row has a different
 * title. onCreateView turns actionList and the same-index titles into FeedItems for
 * MyRecyclerViewAdapter5, then attaches a touch listener that looks up the tapped row's action by
 * position and starts the matching screen. The image and guide files are read from the
 * external-storage app-data folder named by that date value, so it must hold a folder name before
 * a file-backed row is tapped.
 */
package com.jalsarix.milyang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class List_2_2 extends Fragment{
    private View view;
    /**
     * Holds the rows by adapter position; the listener and the adapter share this one instance.
     */
    private List<FeedItem> feedsList;
    private MyRecyclerViewAdapter5 adapter;
    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    /**
     * Uses the same keys and order as List_2; each key is also the row's thumbnail key.
     */
    String[] actionList = new String[]{"time", "map", "staff", "manager"};
    String[] list;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager places the returned view.
        view = inflater.inflate(R.layout.tab2, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // Paired by index with actionList, so title[3] labels the "manager" row.
        String[] title = new String[]{"예배시간 안내", "교회 위치 안내", "교회 전화번호 안내", "관리자메뉴"};

        int counter = 0;

        feedsList = new ArrayList<>();

        // Example: the pass over "staff" reads title[2] and adds the row at position 2.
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
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    // Any action outside the named cases reaches the last else; in this list, that
                    // is "manager".
                    @Override public void onItemClick(View view, int position) {
                        if(feedsList.get(position).getAction().equals("church")){
                            Intent intent = new Intent(getActivity(), ImageViewZoom.class);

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
                                    + "church"
                                    + File.separator
                                    + "1.jpg";
                            intent.putExtra("path", path);
                            intent.putExtra("name", "교회 안내");
                            startActivity(intent);
                        } else if(feedsList.get(position).getAction().equals("time")) {
                            // Shows image/time/1.jpg from the dated folder, with the screen title
                            // passed in the "name" extra.
                            Intent intent = new Intent(getActivity(), ImageViewZoom.class);

                            // If mostRecentDate holds a folder name X, this resolves to <external
                            // storage>/Android/data/com.jalsarix.milyang/X/image/time/1.jpg.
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
                                    + "time"
                                    + File.separator
                                    + "1.jpg";
                            intent.putExtra("path", path);
                            intent.putExtra("name", "예배시간 안내");
                            startActivity(intent);
                        } else if(feedsList.get(position).getAction().equals("map")) {
                            try {
                                // Reads image/guide/1.txt from the same dated folder.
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
                                        + "guide"
                                        + File.separator
                                        + "1.txt";
                                // A missing guide file, or one without the '#', is swallowed,
                                // leaving the tap with no effect.
                                FileInputStream fis = new FileInputStream(path);

                                BufferedReader bufferReader = new BufferedReader(
                                        new InputStreamReader(fis));

                                String line = "";
                                String line_total = "";

                                // readLine strips line terminators, so the lines "a" and "b#c"
                                // become "ab#c".
                                while ((line = bufferReader.readLine()) != null) {
                                    line_total = line_total + line;
                                }
                                // Also closes the FileInputStream wrapped inside the reader.
                                bufferReader.close();
                                // File holds "coordinates#address"
                                String parts[] = line_total.split("#");
                                Intent i = new Intent(getActivity(), Map.class);
                                // Only the first two '#'-separated fields are used; for "x#y#z",
                                // the coordinates are "x" and the address is "y".
                                i.putExtra("coordinates", parts[0].replace("\uFEFF","").trim());
                                // Byte-order marks and edge whitespace are removed from each field
                                // on its own.
                                i.putExtra("address", parts[1].replace("\uFEFF","").trim());
                                startActivity(i);
                            }catch (Exception e){

                            }
                        } else if(feedsList.get(position).getAction().equals("staff")) {
                            // Starts StaffList2 with no extras.
                            Intent intent = new Intent(getActivity(), StaffList2.class);
                            startActivity(intent);
                        } else{
                            // Starts Frontpush with no extras.
                            Intent intent = new Intent(getActivity(), Frontpush.class);
                            startActivity(intent);

                        }
                    }
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
        // Built from the same list the listener reads, which keeps positions aligned.
        adapter = new MyRecyclerViewAdapter5(getContext(), feedsList);

        mRecyclerView.setAdapter(adapter);

        // Hidden at once because the rows were built synchronously.
        progressBar.setVisibility(View.GONE);

        return view;
    }


    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
