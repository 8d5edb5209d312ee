package com.jalsarix.milyang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jalsarix.stub.BulletinServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The start: runs the app under Robolectric as a phone would. It starts the stand-in servers, launches
 * the manifest's launcher activity, allows the permissions it asks for as a user would and, acting as
 * the system, creates each activity the app starts, writing each screen to target/screens/ and printing
 * its title, until a screen waits for the user. At the first launch it delivers Firebase's new-token event,
 * as the SDK does when it first makes the token.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The loop stands in for the system: each screen's started intents join the queue and are
     * created in the order they were started.
     */
    @Test
    public void start() throws Exception {
        BulletinServer server = Device.prepare();
        LinkedList<Intent> queue = new LinkedList<Intent>();
        queue.add(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalsarix.milyang"));
        List<String> shown = new ArrayList<String>();
        // The 20-step cap ends the run if screens keep starting one another; the run otherwise
        // ends when a screen starts nothing.
        for (int step = 1; !queue.isEmpty() && step <= 20; step++) {
            Intent intent = queue.removeFirst();
            // An intent with no component, such as one for another app, is only printed, since it
            // cannot be built here.
            if (intent.getComponent() == null) {
                System.out.println("outside the app: " + intent);
                continue;
            }
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Delivered once, after the first screen is set up, as on a first launch.
            if (step == 1) {
                Device.deliverTokenEvent();
            }
            Device.settle(300);
            // Read after settling so that a request made by work the screen posted is also seen.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            String name = step + "-" + screen.getSimpleName();
            Device.screenshot(activity, name);
            System.out.println("screen " + name + ": " + activity.getTitle());
            shown.add(screen.getSimpleName());
            if (asked != null) {
                // Granted to the application first, so that later permission checks agree with the
                // result passed next.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                Device.settle(100);
            }
            queue.addAll(Device.started());
        }
        // The token is posted from a worker thread, so it is awaited rather than read at once.
        Device.waitFor(() -> !server.kept(BulletinServer.TOKEN).isEmpty());
        System.out.println("push token: " + FirebaseInstanceId.getInstance().getToken()
                + ", kept by the app server: " + server.kept(BulletinServer.TOKEN));
        // Exactly one token is kept, and it is the one the SDK hands out.
        assertEquals(Arrays.asList(FirebaseInstanceId.getInstance().getToken()), server.kept(BulletinServer.TOKEN));
        assertEquals("BrandNew", shown.get(0));
        assertEquals("FirstPage2", shown.get(shown.size() - 1));
    }
}
