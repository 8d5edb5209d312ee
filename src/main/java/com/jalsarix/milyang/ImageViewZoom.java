/*
 * Loads the image file named by the "path" extra into an ImageView and lets a pinch zoom it around
 * the pinch point. On the first touch, a touch listener switches the view to matrix scaling,
 * seeding the matrix from the image's current fit. It then feeds events to a ScaleGestureDetector,
 * whose callback keeps the total zoom between 1x and 5x.
 */
package com.jalsarix.milyang;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the image of the "path" extra under the title of the "name" extra; a pinch zooms it.
 */
public class ImageViewZoom extends AppCompatActivity {

    ImageView image;
    /**
     * Accumulates every zoom step and is the matrix shown once the scale type is MATRIX.
     */
    final Matrix matrix = new Matrix();
    /**
     * Total zoom relative to the first fit, kept between 1 and 5.
     */
    float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewzoom);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra("name"));

        image = (ImageView) findViewById(R.id.image);
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        image.setImageBitmap(bitmap);

        final ScaleGestureDetector detector = new ScaleGestureDetector(this,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        // Clamps the new total and turns it back into a step. At scale 4, a pinch
                        // factor of 2 would give 8, which is clamped to 5, so the step is 1.25.
                        float factor = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f)) / scale;
                        scale *= factor;
                        matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                        image.setImageMatrix(matrix);
                        return true;
                    }
                });
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Copying the current image matrix first keeps the image where the layout's scale
                // type drew it. Switching without it would jump to the untransformed bitmap.
                if (image.getScaleType() != ImageView.ScaleType.MATRIX) {
                    matrix.set(image.getImageMatrix());
                    image.setScaleType(ImageView.ScaleType.MATRIX);
                }
                // The detector's result tells the view whether the touch was used.
                return detector.onTouchEvent(event);
            }
        });
    }
}
