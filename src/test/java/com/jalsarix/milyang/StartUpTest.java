/*
 * Runs the start-up flow one screen at a time under Robolectric. setUp keeps the BulletinServer
 * that Device.prepare() returns, and each test builds or launches an activity. Device's helpers
 * then read the intent the code asked for and start the next activity in its place, since
 * Robolectric does not start requested activities by itself. The assertions check which activity
 * was asked for, files under Device.base(), titles, toasts and dialogs, and the static fields of
 * GetNewJoobo and GetNewJoobo2 that the flow fills in. A test that depends on a mostRecentDate
 * field sets that field before it launches anything.
 */
package com.jalsarix.milyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.jalsarix.stub.BulletinServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartUpTest {

    /**
     * The handle from setUp, used by the tests that change which folder names the server lists.
     */
    BulletinServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.prepare();
    }

    @Test
    public void church1WithNothingStoredDownloadsTheNewestBulletin() throws Exception {
        FirstPage2 first = Robolectric.buildActivity(FirstPage2.class).setup().get();
        first.findViewById(R.id.church1).performClick();
        // The click only queues an Intent. The test checks that intent's target and then launches
        // ZipDown itself.
        assertEquals(ZipDown.class.getName(), Device.nextStarted().getComponent().getClassName());
        Device.launch(new Intent(first, ZipDown.class));
        MainActivity main = Device.follow(MainActivity.class);
        assertEquals("12월 06일 주보", main.getTitle().toString());
        // The download is expected to leave the unpacked folder under base and delete the zip it
        // came in.
        assertTrue(new File(Device.base(), "20261206/news1/title.txt").exists());
        assertFalse(new File(Device.base(), "20261206.zip").exists());
        // The dates list runs newest first. The names list runs parallel to it, so index 1 holds
        // the month-and-day title of the second name.
        assertEquals(Arrays.asList("20261206", "20261129"), GetNewJoobo.dates);
        assertEquals("11월 29일 주보", GetNewJoobo.names.get(1));
    }

    @Test
    public void aNewerBulletinOnTheServerIsOfferedAndBroughtIn() throws Exception {
        // With only the older bulletin on disk, GetNewJoobo is expected to open MainActivity first
        // and then NewDialogFile, which offers the newer bulletin the server lists.
        Device.store("20261129", 1);
        Device.launch(new Intent(RuntimeEnvironment.getApplication(), GetNewJoobo.class));
        Device.follow(MainActivity.class);
        NewDialogFile dialog = Device.follow(NewDialogFile.class);
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button accepts the offer, which is expected to open the newer bulletin and
        // close the dialog activity.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity main = Device.follow(MainActivity.class);
        assertEquals("12월 06일 주보", main.getTitle().toString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void zipDownSaysSoWhenTheServerHasNoBulletin() throws Exception {
        // The server now lists a single name. BulletinServer.handle answers 404 when a listed name
        // has no folder under stubs/bulletins, and this test depends on that.
        server.listed.clear();
        server.listed.add("20990101");
        ZipDown down = (ZipDown) Device.launch(new Intent(RuntimeEnvironment.getApplication(), ZipDown.class));
        // The checks wait until ZipDown is finishing. Then the toast must be shown, base must be
        // empty and no activity may have been asked for.
        Device.waitFor(down::isFinishing);
        assertEquals("주보를 다운받을 수 없습니다", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, Device.base().list().length);
        assertNull(Device.nextStarted());
    }

    @Test
    public void church2OpensItsStoredBulletinOrAnEmptyScreen() throws Exception {
        // Cleared so that church 2 starts with no bulletin chosen.
        GetNewJoobo2.mostRecentDate = null;
        FirstPage2 first = Robolectric.buildActivity(FirstPage2.class).setup().get();
        first.findViewById(R.id.church2).performClick();
        // Whatever church2's click asked for is launched unchanged. With nothing stored, the flow
        // should end on a MainActivity2 whose pager has no pages.
        Device.launch(Device.nextStarted());
        MainActivity2 empty = Device.follow(MainActivity2.class);
        assertNull(GetNewJoobo2.mostRecentDate);
        assertEquals(0, ((ViewPager) empty.findViewById(R.id.container)).getAdapter().getCount());
        // The names list still has two entries even though nothing is stored.
        assertEquals(2, GetNewJoobo2.names.size());

        // Once a bulletin for church 2 is stored, GetNewJoobo2 is expected to pick it, and the
        // title follows its month and day.
        Device.store("20261129", 2);
        Device.launch(new Intent(first, GetNewJoobo2.class));
        MainActivity2 main = Device.follow(MainActivity2.class);
        assertEquals("11월 29일 주보", main.getTitle().toString());
    }

    @Test
    public void theForcedAppUpdateSendsTheUserToTheStore() throws Exception {
        NewDialogFile2 update = Robolectric.buildActivity(NewDialogFile2.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The update dialog can't be cancelled, and a back press must leave the activity running.
        assertFalse(shadowOf(dialog).isCancelable());
        update.onBackPressed();
        assertFalse(update.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Device.settle(50);
        // The neutral button is expected to open this package's store page and finish the
        // activity.
        assertEquals("market://details?id=com.jalsarix.milyang", Device.nextStarted().getDataString());
        assertTrue(update.isFinishing());
    }

    @Test
    public void refusingAPermissionShowsTheDialogThatAsksAgain() throws Exception {
        BrandNew brandNew = Robolectric.buildActivity(BrandNew.class).setup().get();
        String[] asked = shadowOf(brandNew).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(brandNew).getLastRequestedPermission().requestCode;
        // Grants the first two permissions and denies the third. The denial must show a dialog
        // instead of starting another screen.
        brandNew.onRequestPermissionsResult(code, asked, new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(Device.nextStarted());
        AlertDialog refusal = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(refusal);
        // Write storage is granted before the neutral tap, so the new request is expected to hold
        // only the two permissions still missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        refusal.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Device.settle(50);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(brandNew).getLastRequestedPermission().requestedPermissions));
        // The FirebaseMessaging class on this classpath keeps subscribed topics in memory, so the
        // subscription can be read back here.
        assertTrue(com.google.firebase.messaging.FirebaseMessaging.getInstance().getTopics().contains("milyang"));
    }

    @Test
    public void church1WithNothingStoredOpensAnEmptyMainScreen() throws Exception {
        // Adds folders that aren't bulletins under base. The scan must skip them and still pick
        // nothing.
        new File(Device.base(), "files").mkdirs();
        new File(Device.base(), "cache").mkdirs();
        GetNewJoobo.mostRecentDate = null;
        Device.launch(new Intent(RuntimeEnvironment.getApplication(), GetNewJoobo.class));
        MainActivity main = Device.follow(MainActivity.class);
        Device.screenshot(main, "MainActivity-empty");
        assertNull(GetNewJoobo.mostRecentDate);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.container)).getAdapter().getCount());
        assertEquals(2, GetNewJoobo.names.size());

        // With external storage unmounted, the main screen must still open, showing no pages.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Device.launch(new Intent(RuntimeEnvironment.getApplication(), GetNewJoobo.class));
        main = Device.follow(MainActivity.class);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.container)).getAdapter().getCount());
    }
}
