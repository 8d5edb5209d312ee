/*
 * Holds static values for a grid: the accepted extensions jpg, jpeg and png, 3 columns and padding
 * 8. When the screen is started, it stores the "mp_50" extra in the static name field.
 */
package com.jalsarix.milyang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public class AppConstant extends Activity {

    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
    static String name;
    public static String PHOTO_ALBUM = name;
    public static final int NUM_OF_COLUMNS = 3;
    public static final int GRID_PADDING = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        // getExtras returns null for an intent without extras, and the getString call would then
        // throw.
        name = extra.getString("mp_50");

        new Show().execute();
    }

    class Show {
        public void execute (){

        }

    }
}
