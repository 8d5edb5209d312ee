package com.jalsarix.milyang;

import android.content.Context;
import android.graphics.Color;

import me.dm7.barcodescanner.core.ViewFinderView;

/**
 * The QR scanner's view finder: a square frame with a green border and laser.
 */
public class CustomZXingScannerView extends ViewFinderView {

    public CustomZXingScannerView(Context context) {
        super(context);
        // A square frame replaces the default rectangle, and both border and laser are drawn
        // green.
        setSquareViewFinder(true);
        setBorderColor(Color.GREEN);
        setLaserColor(Color.GREEN);
    }
}
