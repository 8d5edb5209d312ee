/*
 * Builds a vertical scrolling column of the images numbered from 1.jpg upward in the bulletin's
 * img/menu0 folder, decoding each into its own ImageView. The bulletin folder comes from date(),
 * which a subclass overrides for another church.
 */
package com.jalsarix.milyang;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;

/**
 * The front tab of a bulletin that has img/menu0/1.txt: img/menu0's numbered images 1.jpg, 2.jpg, ...
 * one under the other.
 */
public class ImageMenu extends Fragment {

    /** The folder name of the bulletin shown. */
    String date() {
        return GetNewJoobo.mostRecentDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        File folder = new File(Splash.basePath() + File.separator + date() + File.separator + "img"
                + File.separator + "menu0");
        // The views are built in code rather than inflated, so no layout resource is involved.
        ScrollView scroll = new ScrollView(getActivity());
        LinearLayout images = new LinearLayout(getActivity());
        images.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(images);
        // The loop stops at the first missing number. With 1.jpg, 2.jpg and 4.jpg present it shows
        // two images, and with no 1.jpg the column is empty.
        for (int i = 1; new File(folder, i + ".jpg").exists(); i++) {
            ImageView image = new ImageView(getActivity());
            // Keeps each image's aspect ratio while it is stretched to the full width below.
            image.setAdjustViewBounds(true);
            // Each file is decoded at full size on the main thread while the view is created.
            image.setImageBitmap(BitmapFactory.decodeFile(new File(folder, i + ".jpg").getAbsolutePath()));
            images.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return scroll;
    }
}
