/*
 * A NestedScrollView subclass that adds no behaviour and offers only the Context constructor.
 */
package com.jalsarix.milyang;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;

public class NestedScrollView2 extends NestedScrollView{

    public NestedScrollView2(Context context) {
        super(context);
    }
}
