package com.jalsarix.milyang;

import android.graphics.Bitmap;

/**
 * One page of the book viewer: the bitmap that its PageProvider gives it.
 */
public class CurlPage {

    private Bitmap bitmap;

    /** Sets the page's bitmap (null leaves it blank) for the given side; the plain viewer shows one side. */
    public void setBitmap(Bitmap bitmap, int side) {
        // The side is ignored. Each call replaces the one bitmap the page keeps.
        this.bitmap = bitmap;
    }

    Bitmap getBitmap() {
        return bitmap;
    }
}
