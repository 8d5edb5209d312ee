package com.jalsarix.milyang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.jalsarix.stub.BulletinServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

/**
 * The phone the tests and the start use: a mounted card, the stand-in servers, screens as PNG. Every test
 * class runs with GraphicsMode NATIVE, so all share one Robolectric sandbox and one stand-in server.
 */
final class Device {

    private Device() {
    }

    /** Mounts an empty card and starts the stand-in servers, listing every sample bulletin. */
    static BulletinServer prepare() throws Exception {
        // Mounted before the base folder is used, since an earlier test may have unmounted it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        deleteTree(base());
        base().mkdirs();
        BulletinServer server = BulletinServer.start();
        // The server outlives each test, so its list and kept posts are reset here.
        server.resetList();
        server.kept.clear();
        pending.clear();
        // Drains intents started by earlier tests so nextStarted sees only this test's.
        started();
        return server;
    }

    static File base() {
        return new File(Splash.basePath());
    }

    /** Stores a sample bulletin as a download would, with church 2's files when church is 2. */
    static File store(String date, int church) throws Exception {
        File target = new File(base(), date);
        // A missing sample folder is skipped, so a date without church 2 files just keeps church
        // 1's.
        copyTree(new File("stubs/bulletins/" + date).toPath(), target.toPath());
        if (church == 2) {
            copyTree(new File("stubs/bulletins2/" + date).toPath(), target.toPath());
        }
        return target;
    }

    private static void copyTree(Path from, Path to) throws Exception {
        if (!Files.exists(from)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(from)) {
            // Files.walk yields a folder before its contents, so each folder exists before its
            // files are copied.
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Resolving by string lets the relative path cross from one file system to
                // another.
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(dest);
                } else {
                    // REPLACE_EXISTING lets church 2's files overwrite church 1's of the same
                    // name.
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(File file) {
        // listFiles is null for a plain or missing file; children go first because a folder with
        // contents cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds of real time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The main looper is idled on every pass, so results that background threads post to
            // it get run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets background work and posted work run for a while. */
    static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Then two seconds of looper time, so posts delayed up to that also run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** The activities the app asked the system to start since the last call, in the order asked
     * (permission requests left out). */
    static List<Intent> started() {
        LinkedList<Intent> intents = new LinkedList<Intent>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                // Each intent goes to the front, so the list ends in the reverse of the order
                // getNextStartedActivity gave them.
                intents.addFirst(intent);
            }
        }
        return intents;
    }

    /** The last activity the app asked the system to start, or null. */
    static Intent nextStarted() {
        // Every call drains the queue; all but the returned intent are lost.
        List<Intent> intents = started();
        return intents.isEmpty() ? null : intents.get(intents.size() - 1);
    }

    /** Delivers Firebase's new-token event as the SDK would: to the service the manifest registers for it,
     * created and started as the system would. */
    static void deliverTokenEvent() throws Exception {
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage("com.jalsarix.milyang");
        // The service is found through the package manager, as the manifest registers it, not by
        // naming its class.
        String service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(service).asSubclass(android.app.Service.class), event).create().startCommand(0, 1);
    }

    /** Creates the activity of the intent as the system would, and lets its first work run. */
    static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(100);
        return activity;
    }

    /**
     * Intents still to launch; they can outlast one follow call and are cleared only by prepare.
     */
    private static final LinkedList<Intent> pending = new LinkedList<Intent>();

    /** Launches each activity the app starts, waiting for background work, until one of the class is up. */
    static <T extends Activity> T follow(Class<T> until) throws Exception {
        // Gives up after 20 seconds of real time.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            pending.addAll(started());
            while (!pending.isEmpty()) {
                Intent intent = pending.removeFirst();
                // Intents with no component are implicit ones and are skipped.
                if (intent.getComponent() == null) {
                    continue;
                }
                Activity activity = launch(intent);
                if (until.isInstance(activity)) {
                    return until.cast(activity);
                }
            }
            // Lets background work run, so that what the launched screens start shows up on the
            // next pass.
            settle(50);
        }
        throw new AssertionError("never started " + until.getSimpleName());
    }

    /** Shows the page of the main screen's pager and returns its fragment's view, once laid out. */
    static View page(android.support.v7.app.AppCompatActivity activity, int position) throws Exception {
        return fragment(activity, position).getView();
    }

    /** Shows the page of the main screen's pager and returns the fragment the pager holds for it. */
    static android.support.v4.app.Fragment fragment(android.support.v7.app.AppCompatActivity activity, int position) throws Exception {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.container);
        pager.setCurrentItem(position, false);
        settle(100);
        screenshot(activity, activity.getClass().getSimpleName() + "-" + position);
        long id = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItemId(position);
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + item id;
        // the settle above lets the pager add the fragment first.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + id);
    }

    /** Taps the middle of the child as a finger would, through its parent's touch handling. */
    static void tap(View parent, View child) {
        // getLeft and getTop are relative to the parent, so the point is in the parent's
        // coordinates.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the screen's animations frame by frame until the app starts an activity; returns it. */
    static Intent animateUntilStarted(Activity activity) throws Exception {
        // At most 40 frames of 50 ms, two seconds of looper time.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            draw(activity);
            Intent intent = nextStarted();
            if (intent != null) {
                return intent;
            }
        }
        throw new AssertionError("nothing started");
    }

    static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measured and laid out at 480x800 before drawing, since the window may never have been
        // laid out.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the activity's window at phone size into target/screens/name.png. */
    static File screenshot(Activity activity, String name) throws Exception {
        Bitmap bitmap = draw(activity);
        // Relative to the working directory; an existing file of the same name is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
