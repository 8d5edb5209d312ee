package com.jalsarix.milyang;

/**
 * Church 2's quiz score (see CurlActivity_Jumsoo_NewT).
 */
public class CurlActivity_Jumsoo_NewT2 extends CurlActivity_Jumsoo_NewT {

    @Override
    String date() {
        // Reads church 2's bulletin folder, so the score counts its quiz files.
        return GetNewJoobo2.mostRecentDate;
    }
}
