/*
 * Adds nothing to RecyclerView. Its two constructors let it be built in code or inflated from a
 * layout with attributes.
 */
package com.jalsarix.milyang;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView that the worship tab's layout inflates.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
