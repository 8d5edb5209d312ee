package com.jalsarix.milyang;

import android.graphics.Bitmap;

/**
 * One page of the book viewer: the bitmap that its PageProvider gives it.
 */
public class CurlPage {

    /** The page's front side. */
    public static final int SIDE_FRONT = 1;
    /** The page's back side. */
    public static final int SIDE_BACK = 2;
    /** Both sides. */
    public static final int SIDE_BOTH = 3;

    private Bitmap front;
    private Bitmap back;

    /** Sets the bitmap (null leaves the side blank) of the side given as SIDE_FRONT, SIDE_BACK or SIDE_BOTH. */
    public void setBitmap(Bitmap bitmap, int side) {
        if ((side & SIDE_FRONT) != 0) {
            front = bitmap;
        }
        if ((side & SIDE_BACK) != 0) {
            back = bitmap;
        }
    }

    Bitmap getFront() {
        return front;
    }
}
