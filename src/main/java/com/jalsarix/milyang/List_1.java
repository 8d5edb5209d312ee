/*
 * Shows a fixed three-entry menu for last week's material and routes each tap to the screen for
 * that entry. The entries come from two parallel arrays. The same feedsList backs both the adapter
 * and the click listener, so a tapped position maps straight to its FeedItem, and that item's
 * action string picks the branch. The sermon, quiz and video branches all use paths under the
 * folder named by GetNewJoobo.mostRecentDate, so that static field must be set before a tap. The
 * quiz branch deletes earlier .aaa files before opening ShowTest.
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

public class List_1 extends Fragment {

    private View view;
    private ProgressBar progressBar;
    private RecyclerView mRecyclerView;
    private List<FeedItem> feedsList;
    private MyRecyclerViewAdapter55 adapter;
    String[] list;

    public List_1(){}

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.tab2, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // title is indexed by the same counter as actionList, so adding an action without a
        // matching title throws ArrayIndexOutOfBoundsException.
        String[] actionList = {"sermon", "quiz", "video"};//설교구분(설교낭독, 설교퀴즈, 설교동영상)
        String[] title = {"지난주 설교앱북", "지난주 설교퀴즈", "지난주 동영상설교"};//간략한 설명

        int counter = 0;

        feedsList = new ArrayList<>();
        for(String s : actionList){
            FeedItem item = new FeedItem();
            item.setTitle(title[counter]);
            // The action string doubles as the thumbnail key.
            item.setThumbnail(s);
            item.setAction(s);
            feedsList.add(item);
            counter++;
        }

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        if (feedsList.get(position).getAction().equals("sermon")) {
                            // The folder name "sermon" becomes the "mp_50" extra that
                            // CurlActivity_Orgbook1 appends to its image path.
                            Intent intent = new Intent(getActivity(), CurlActivity_Orgbook1.class);
                            intent.putExtra("mp_50","sermon");
                            startActivity(intent);
                        }else if(feedsList.get(position).getAction().equals("quiz")){

                            String Save_Path = "" ;

                            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.milyang"+ File.separator +GetNewJoobo.mostRecentDate + File.separator + "quiz";
                            // The bound is inclusive, so 0.aaa through 20.aaa, 21 files in all,
                            // are deleted where present before the quiz starts.
                            for (int i = 0 ; i <= 20 ; i ++) {
                                File file = new File(Save_Path + "/" + i + ".aaa");
                                if (file.exists()) {
                                    file.delete();
                                }
                            }

                            Intent intent = new Intent(getActivity(), ShowTest.class);
                            // All three extras are strings, including the numbers "1" and "0".
                            intent.putExtra("number","1");
                            intent.putExtra("mp49","0");
                            intent.putExtra("name","설교퀴즈");
                            startActivity(intent);

                        }else if(feedsList.get(position).getAction().equals("video")){

                            try {
                                String Load_PATH = "";

                                Load_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + "video" + File.separator + "1" + ".txt";
                                FileInputStream fis = new FileInputStream(Load_PATH);
                                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

                                String temp = "";
                                String sb = "";

                                // The file's lines are joined without separators, so a value split
                                // over several lines becomes one string.
                                while ((temp = bufferReader.readLine()) != null) {
                                    sb += temp;
                                }

                                String name = sb + "";
                                // A byte order mark (U+FEFF) and surrounding whitespace are
                                // stripped so only the value remains. For example, a file holding
                                // a BOM and then " abc " yields "abc".
                                String name0 = name.replace("\uFEFF", "");
                                String name1 = name0.trim();

                                Intent intent = new Intent(getActivity(), NewYoutubeActivity.class);
                                intent.putExtra("videofilename", name1.replace("\uFEFF", ""));
                                Log.e("Log","ASDFASD: "+name0);
                                // setPackage limits the intent to this app's own components.
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            }catch(IOException e){
                                Log.e("Log",e.getLocalizedMessage());
                            }
                        }else{

                            PackageManager pm = getContext().getPackageManager();
                            boolean isInstalled = isPackageInstalled("com.jalsarix.shintan", pm);

                            if (isInstalled) {
                                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.jalsarix.shintan");
                                startActivity(intent);
                            } else {
                                // The market scheme is tried first. If no activity handles it, the
                                // web store page opens instead.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.jalsarix.shintan")));

                                }catch (ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.jalsarix.shintan")));
                                }
                            }
                        }

                    }
                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                })
        );

        // The adapter gets the same list instance the click listener reads, so their positions
        // stay aligned.
        adapter = new MyRecyclerViewAdapter55(getContext(), feedsList);
        mRecyclerView.setAdapter(adapter);

        // The list is built synchronously above, so the progress bar is hidden as soon as the view
        // is ready.
        progressBar.setVisibility(View.GONE);

        return view;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which maps to
     * false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume(){
        super.onResume();

    }
}
