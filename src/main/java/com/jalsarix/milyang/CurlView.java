package com.jalsarix.milyang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The sermon book viewer's page view (CurlActivity_Menu). The original page-curl renderer (OpenGL) is
 * not rebuilt: this plain View shows the page bitmaps its PageProvider fills, one page or two side by
 * side as setViewMode asks, turns a page on a horizontal swipe or on setCurrentIndex, and after a swipe
 * calls its activity's txtAct() so the page label follows.
 */
public class CurlView extends View {

    /** Gives the page count and fills each page's bitmap. */
    public interface PageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);
    }

    /** Told the view's new size, so the activity can pick the view mode. */
    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    private PageProvider pageProvider;
    private SizeChangedObserver sizeChangedObserver;
    private int currentIndex;
    /**
     * This is the number of pages shown at once and turned per swipe. It is also the divisor of
     * the page width, so it must be 1 or more.
     */
    private int viewMode = 1;
    private final RectF margins = new RectF();
    private float downX;

    public CurlView(Context context) {
        super(context);
    }

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageProvider(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
        invalidate();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        this.sizeChangedObserver = observer;
    }

    /** Shows the page at index, kept within the book. */
    public void setCurrentIndex(int index) {
        int count = pageProvider == null ? 0 : pageProvider.getPageCount();
        // With no provider or no pages, count - 1 is -1, and max keeps the index at 0. For
        // example, with 10 pages an index of 12 gives 9.
        currentIndex = Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** 1 shows one page, 2 two pages side by side. */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    /** Margins as parts of the view's width and height. */
    public void setMargins(float left, float top, float right, float bottom) {
        margins.set(left, top, right, bottom);
        invalidate();
    }

    public void onPause() {
    }

    public void onResume() {
        invalidate();
    }

    /** Called after a swipe has turned the page. */
    protected void onPageTurned() {
        // This is a static call on CurlActivity_Menu. Subclasses override it to update another
        // activity's label.
        CurlActivity_Menu.txtAct();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedObserver != null) {
            sizeChangedObserver.onSizeChanged(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // The down must be consumed, or the up would not reach this view.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A swipe must cross a tenth of the width. On a 1080 px view, that means more than 108
            // px.
            if (Math.abs(dx) > getWidth() / 10f) {
                int before = currentIndex;
                // Swiping left goes forward by viewMode pages and swiping right goes back. At
                // either end the index is clamped, so nothing changes and no turn is reported.
                setCurrentIndex(currentIndex + (dx < 0 ? viewMode : -viewMode));
                if (currentIndex != before) {
                    onPageTurned();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageProvider == null || pageProvider.getPageCount() == 0) {
            return;
        }
        // Margins are fractions of the view. A left margin of 0.1 on a 1000 px width starts the
        // pages at 100 px.
        float left = getWidth() * margins.left;
        float top = getHeight() * margins.top;
        float width = getWidth() * (1 - margins.left - margins.right);
        float height = getHeight() * (1 - margins.top - margins.bottom);
        float pageWidth = width / viewMode;
        // In two-page mode, the last page of an odd count is drawn alone in the left slot.
        for (int i = 0; i < viewMode && currentIndex + i < pageProvider.getPageCount(); i++) {
            // A fresh page is made on every draw, so the provider fills the bitmap on every
            // redraw.
            CurlPage page = new CurlPage();
            pageProvider.updatePage(page, (int) pageWidth, (int) height, currentIndex + i);
            Bitmap bitmap = page.getBitmap();
            if (bitmap != null) {
                // The bitmap is fitted inside the slot, keeping its aspect, and centred. A
                // 500x1000 bitmap in a 400x600 slot scales by 0.6 to 300x600 and sits 50 px in
                // from the left.
                float scale = Math.min(pageWidth / bitmap.getWidth(), height / bitmap.getHeight());
                float w = bitmap.getWidth() * scale;
                float h = bitmap.getHeight() * scale;
                float x = left + pageWidth * i + (pageWidth - w) / 2;
                float y = top + (height - h) / 2;
                canvas.drawBitmap(bitmap, null, new Rect((int) x, (int) y, (int) (x + w), (int) (y + h)), null);
            }
        }
    }
}
