package com.jalsarix.milyang;

/**
 * Church 2's image front tab (see ImageMenu).
 */
public class ImageMenu_2 extends ImageMenu {

    @Override
    String date() {
        // Reads church 2's current bulletin folder instead of church 1's.
        return GetNewJoobo2.mostRecentDate;
    }
}
