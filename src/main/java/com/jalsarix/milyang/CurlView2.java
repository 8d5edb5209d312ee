package com.jalsarix.milyang;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The church-2 book viewer's page view (CurlActivity_Menu2). Like CurlView, a plain View that stands in
 * for the page-curl renderer, which is not rebuilt; after a swipe it updates CurlActivity_Menu2's label.
 */
public class CurlView2 extends CurlView {

    public CurlView2(Context context) {
        super(context);
    }

    public CurlView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPageTurned() {
        // Updates CurlActivity_Menu2's label instead of CurlActivity_Menu's, so each viewer's
        // label follows its own swipes.
        CurlActivity_Menu2.txtAct();
    }
}
