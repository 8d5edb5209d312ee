/*
 * Exercises the two churches' sermon book viewers, each reached through an entry activity. The
 * entry reads the stored bulletin and starts the viewer with page extras. open launches the entry,
 * checks the extras and launches the viewer it started. turnJumpMarkAndResume then walks one
 * viewer through a swipe, the jump dialog, a bookmark, brightness, back and resume, checking the
 * files written under the book folder. Other tests cover the menu buttons that restart the viewer,
 * closing back to the cover, an older viewer resuming after a newer one, and an unmounted card.
 */
package com.jalsarix.milyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The sermon book viewer: opening at the saved page, swipes, jumps, bookmarks, resume and brightness. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookViewerTest {

    /**
     * The book's folder under the stored bulletin, where the viewer writes lastpage.txt and a
     * bookmark file per page.
     */
    File book;

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        book = new File(Device.store("20261206", 1), "image/sermon");
        // Both churches' current date is set, because the same stored bulletin serves both entry
        // activities.
        GetNewJoobo.mostRecentDate = GetNewJoobo2.mostRecentDate = "20261206";
    }

    static Activity open(Class<? extends Activity> entry) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry);
        intent.putExtra("mp_50", "sermon");
        Device.launch(intent);
        // The entry activity itself shows nothing checked here. It only passes the extras on to
        // the viewer it starts.
        Intent viewer = Device.nextStarted();
        // The viewer is expected to open with "num" as "2" and "num4" as "4". The index checks
        // below start from 2.
        assertEquals("2", viewer.getStringExtra("num"));
        assertEquals("4", viewer.getStringExtra("num4"));
        Activity activity = Device.launch(viewer);
        // The screenshot is named after the entry class, so the two churches' viewers produce
        // separate images.
        Device.screenshot(activity, entry.getSimpleName());
        return activity;
    }

    static String label(Activity activity) throws Exception {
        Device.settle(50);
        // After settling, the main looper's clock moves on 1.1 s, so work posted with a delay up
        // to that long has run before the label is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        return ((TextView) activity.findViewById(R.id.txt1)).getText().toString();
    }

    static void swipeLeft(View view) {
        long now = SystemClock.uptimeMillis();
        // A drag from x=400 to x=100 on the same row, 100 ms apart, with no move events in
        // between. The viewer counts it as a left swipe that turns one page forward.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /**
     * Depth-first, pre-order search that returns the root itself if it matches, otherwise the
     * first match among its children in child order, or null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void turnJumpMarkAndResume(Activity activity, CurlView curl) throws Exception {
        assertEquals(2, curl.getCurrentIndex());
        swipeLeft(curl);
        assertEquals(3, curl.getCurrentIndex());
        // The label ends with current page/4, so index 3 reads "3/4".
        assertTrue(label(activity).endsWith("3/4"));

        activity.findViewById(R.id.btn03).performClick();
        AlertDialog jump = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText page = find(jump.getWindow().getDecorView(), EditText.class);
        // The jump is tried with the page field left empty, first through the keyboard's Go action
        // and then the positive button. The page must stay at 3 with a toast.
        page.onEditorAction(EditorInfo.IME_ACTION_GO);
        jump.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle(50);
        assertEquals("해당 페이지로 바로갈 수 없습니다", ShadowToast.getTextOfLatestToast());
        assertEquals(3, curl.getCurrentIndex());
        activity.findViewById(R.id.btn03).performClick();
        jump = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        find(jump.getWindow().getDecorView(), EditText.class).setText("1");
        jump.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle(50);
        assertEquals(1, curl.getCurrentIndex());

        activity.findViewById(R.id.bt01).performClick();
        // The bookmark button writes a file named after the current page, here 1.page.
        assertTrue(new File(book, "1.page").exists());

        ((SeekBar) activity.findViewById(R.id.seekbar01)).setProgress(30);
        // Seek bar progress 30 gives window brightness 0.3.
        assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        activity.onBackPressed();
        // Back saves the current page as plain text, so the book reopens at page 1.
        assertEquals("1", new String(Files.readAllBytes(new File(book, "lastpage.txt").toPath())));
        activity.findViewById(R.id.b01).performClick();
        // The resume button starts a viewer whose "num" extra is the saved page.
        assertEquals("1", Device.nextStarted().getStringExtra("num"));
    }

    @Test
    public void church1sBookOpensAtTheSavedPageAndTurns() throws Exception {
        Activity activity = open(CurlActivity_Orgbook1.class);
        turnJumpMarkAndResume(activity, (CurlView) activity.findViewById(R.id.curl));
    }

    @Test
    public void church2sBookOpensAtTheSavedPageAndTurns() throws Exception {
        Activity activity = open(CurlActivity_Orgbook12.class);
        turnJumpMarkAndResume(activity, (CurlView2) activity.findViewById(R.id.curl));
    }

    @Test
    public void theMenuButtonsThatRestartTheViewerKeepThePageCount() throws Exception {
        // Each of the three buttons starts a fresh viewer. Each restart must open at index 2
        // again, not at the page the old viewer reached.
        for (Class<? extends Activity> entry : new Class[] {CurlActivity_Orgbook1.class, CurlActivity_Orgbook12.class}) {
            Activity activity = open(entry);
            for (int button : new int[] {R.id.btn02, R.id.btn05, R.id.bt033}) {
                activity.findViewById(button).performClick();
                Activity again = Device.launch(Device.nextStarted());
                assertEquals(2, ((CurlView) again.findViewById(R.id.curl)).getCurrentIndex());
            }
        }
    }

    @Test
    public void closingReopensTheBookAtItsCover() throws Exception {
        for (Class<? extends Activity> entry : new Class[] {CurlActivity_Orgbook1.class, CurlActivity_Orgbook12.class}) {
            Activity activity = open(entry);
            // The two churches' viewers are different classes, so confirmExit is called on
            // whichever type the entry started.
            if (activity instanceof CurlActivity_Menu) {
                ((CurlActivity_Menu) activity).confirmExit();
            } else {
                ((CurlActivity_Menu2) activity).confirmExit();
            }
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Device.settle(50);
            // Closing writes "2" as the last page, yet the viewer it starts opens at index 0, the
            // cover, and the old viewer finishes.
            assertEquals("2", new String(Files.readAllBytes(new File(book, "lastpage.txt").toPath())));
            Activity again = Device.launch(Device.nextStarted());
            assertEquals(0, ((CurlView) again.findViewById(R.id.curl)).getCurrentIndex());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aViewerComingBackFromANewerOneReadsItsOwnPage() throws Exception {
        Intent orgbook = new Intent(RuntimeEnvironment.getApplication(), CurlActivity_Orgbook1.class).putExtra("mp_50", "sermon");
        Device.launch(orgbook);
        // The viewer is built by hand rather than through Device.launch so the test keeps its
        // controller to pause and resume it.
        ActivityController<CurlActivity_Menu> first = Robolectric.buildActivity(CurlActivity_Menu.class, Device.nextStarted()).setup();
        first.get().findViewById(R.id.btn02).performClick();
        first.pause();
        Activity second = Device.launch(Device.nextStarted());
        swipeLeft(second.findViewById(R.id.curl));
        // While paused, a newer viewer turned to page 3. On resume the first must read its own
        // page, 2, back into pagenum and the label.
        first.resume();
        assertEquals(2, CurlActivity_Menu.pagenum());
        assertTrue(label(first.get()).endsWith("2/4"));
    }

    @Test
    public void withoutTheCardNoBookOpens() throws Exception {
        // With the card unmounted, each entry must finish at once with a toast and start no
        // viewer.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        for (Class<? extends Activity> entry : new Class[] {CurlActivity_Orgbook1.class, CurlActivity_Orgbook12.class}) {
            Activity activity = Device.launch(new Intent(RuntimeEnvironment.getApplication(), entry).putExtra("mp_50", "sermon"));
            assertTrue(activity.isFinishing());
            assertEquals(null, Device.nextStarted());
            assertEquals("저장공간을 읽을 수 없습니다", ShadowToast.getTextOfLatestToast());
        }
    }
}
