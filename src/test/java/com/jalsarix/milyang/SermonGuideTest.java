/*
 * Checks the sermon and guide tabs of both main activities, the List_1 and List_2 fragments and
 * the screens they open, against a church 1 bulletin stored under 20261206 in setup. Taps go
 * through a ListView, a button or a RecyclerView. The intent each tap starts is fetched with
 * Device.animateUntilStarted or Device.nextStarted and compared by its target class name and
 * extras, and some intents are then launched to check the screen they open. The BulletinServer
 * that Device.prepare returns records what the app posts, and the push test reads that record
 * back.
 */
package com.jalsarix.milyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsarix.stub.BulletinServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sermon and guide tabs, the List_ menus and the screens they open. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SermonGuideTest {

    /**
     * Kept from setup so a test can read back what the app sent to it.
     */
    BulletinServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.prepare();
        GetNewJoobo.dates = GetNewJoobo2.dates = new ArrayList<String>(Arrays.asList("20261206", "20261129"));
        GetNewJoobo.names = GetNewJoobo2.names = Splash.namesOf(GetNewJoobo.dates);
        Device.store("20261206", 1);
        // Both churches share the date lists, the names and the one stored bulletin, so either
        // main activity finds the same folder.
        GetNewJoobo.mostRecentDate = GetNewJoobo2.mostRecentDate = "20261206";
    }

    /** Taps each row of the sermon tab's list and returns the activities they start. */
    static List<Intent> tapRows(AppCompatActivity activity, View page, int rows) throws Exception {
        ListView list = (ListView) page.findViewById(R.id.listView);
        List<Intent> started = new ArrayList<Intent>();
        for (int row = 0; row < rows; row++) {
            // Drawing before each click lays the list out, so getChildAt(row) has a view.
            // animateUntilStarted then runs the click's animation until an intent is started,
            // giving one intent per row in row order.
            Device.draw(activity);
            list.performItemClick(list.getChildAt(row), row, row);
            started.add(Device.animateUntilStarted(activity));
        }
        return started;
    }

    static String target(Intent intent) {
        // getShortClassName starts with a dot for classes in the app's package, so removing dots
        // leaves the bare name: ".ShowTest" becomes "ShowTest".
        return intent.getComponent().getShortClassName().replace(".", "");
    }

    @Test
    public void theSermonTabOpensEachOfItsScreens() throws Exception {
        File oldAnswer = new File(Device.base(), "20261206/quiz/1.aaa");
        // An answer file from an earlier quiz: opening the quiz row must delete it.
        oldAnswer.createNewFile();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = Device.page(activity, 9);
        // Position 9 is the sermon tab. Of its seven rows only the first four are tapped.
        assertEquals(7, ((ListView) page.findViewById(R.id.listView)).getCount());
        List<Intent> opened = tapRows(activity, page, 4);
        assertEquals("CurlActivity_Orgbook1", target(opened.get(0)));
        assertEquals("sermon", opened.get(0).getStringExtra("mp_50"));
        assertEquals("Text_sermon", target(opened.get(1)));
        assertEquals("NewYoutubeActivity", target(opened.get(2)));
        // The video row passes its id as videofilename. The launched screen's WebView then loads
        // an embed URL that holds that id.
        assertEquals("M7lc1UVf-VE", opened.get(2).getStringExtra("videofilename"));
        assertEquals("ShowTest", target(opened.get(3)));
        assertEquals("1", opened.get(3).getStringExtra("number"));
        // The old answer is checked only after all four taps, once the quiz row has been opened.
        assertFalse(oldAnswer.exists());

        Activity video = Device.launch(opened.get(2));
        String url = shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("/embed/M7lc1UVf-VE"));
    }

    @Test
    public void theSermonTabOfChurch2() throws Exception {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        View page = Device.page(activity, 9);
        List<Intent> opened = tapRows(activity, page, 5);
        // Church 2's list opens with Text2, so each of church 1's four targets comes one row later
        // here, with the 2-suffixed class where one exists.
        assertEquals(Arrays.asList("Text2", "CurlActivity_Orgbook12", "Text2_sermon", "NewYoutubeActivity", "ShowTest2"),
                Arrays.asList(target(opened.get(0)), target(opened.get(1)), target(opened.get(2)),
                        target(opened.get(3)), target(opened.get(4))));
    }

    @Test
    public void theGuideTabsButtonsOpenTheirImagesAndTheStaffList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = Device.page(activity, 10);
        Button first = (Button) page.findViewById(R.id.btndash1);
        assertEquals("교회연혁", first.getText().toString());
        assertEquals("새가족안내", ((Button) page.findViewById(R.id.btndash7)).getText().toString());
        first.performClick();
        Intent zoom = Device.animateUntilStarted(activity);
        // Position 10 is the guide tab. Its first button opens the zoom screen on
        // img/menu2/menu1.jpg, named by the button's label.
        assertEquals(new File(Device.base(), "20261206/img/menu2/menu1.jpg").getAbsolutePath(), zoom.getStringExtra("path"));
        assertEquals("교회연혁", zoom.getStringExtra("name"));

        // Church 2's date is cleared, yet the staff list opened from church 1's guide still fills
        // its two rows. This shows it does not need that date.
        GetNewJoobo2.mostRecentDate = null;
        page.findViewById(R.id.btndash8).performClick();
        AppCompatActivity staff = (AppCompatActivity) Device.launch(Device.animateUntilStarted(activity));
        final ListView people = (ListView) staff.findViewById(R.id.list);
        // The adapter is not ready when the screen opens, so the test waits until it holds both
        // staff entries.
        Device.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        Device.screenshot(staff, "StaffList");
        View row = people.getAdapter().getView(0, null, people);
        assertEquals("홍길동", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // A job can hold a line break, so the row shows it on two lines.
        assertEquals("담임목사\n설교", ((TextView) row.findViewById(R.id.job)).getText().toString());
        assertEquals("010-1234-5678", ((TextView) row.findViewById(R.id.phone)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
        ((EditText) staff.findViewById(R.id.searchText)).setText("김");
        // Typing into searchText filters the adapter at once, and of the two entries one matches.
        assertEquals(1, people.getAdapter().getCount());
    }

    @Test
    public void theChurchListsOpenTimesMapStaffAndQuiz() throws Exception {
        File oldAnswer = new File(Device.base(), "20261206/quiz/2.aaa");
        // Tapping the quiz row in List_1 must delete 2.aaa, not the sermon tab's 1.aaa.
        oldAnswer.createNewFile();
        View list1 = WorshipTabsTest.hosted(new List_1());
        // hosted places the fragment in an activity and returns its view, so the host activity is
        // taken from the view's context.
        Activity host = (Activity) list1.getContext();
        RecyclerView rows = (RecyclerView) list1.findViewById(R.id.recycler_view);
        Device.draw(host);
        Device.tap(rows, rows.getChildAt(1));
        Intent quiz = Device.nextStarted();
        assertEquals("ShowTest", target(quiz));
        assertFalse(oldAnswer.exists());
        Device.tap(rows, rows.getChildAt(2));
        // Row 2 opens the same video id as the sermon tab's video row.
        assertEquals("M7lc1UVf-VE", Device.nextStarted().getStringExtra("videofilename"));

        View list2 = WorshipTabsTest.hosted(new List_2());
        host = (Activity) list2.getContext();
        rows = (RecyclerView) list2.findViewById(R.id.recycler_view);
        Device.draw(host);
        Device.tap(rows, rows.getChildAt(0));
        assertEquals(new File(Device.base(), "20261206/image/time/1.jpg").getAbsolutePath(),
                Device.nextStarted().getStringExtra("path"));
        Device.tap(rows, rows.getChildAt(1));
        Intent map = Device.nextStarted();
        assertEquals("35.4927,128.7486", map.getStringExtra("coordinates"));
        Activity mapScreen = Device.launch(map);
        assertEquals("경상남도 밀양시 중앙로 1", mapScreen.getTitle().toString());
        String url = shadowOf((WebView) mapScreen.findViewById(R.id.webview)).getLastLoadedUrl();
        // The map screen splits the coordinates at the comma into the URL's mlat and mlon
        // parameters and shows the guide's address as its title.
        assertTrue(url, url.contains("mlat=35.4927&mlon=128.7486"));
        Device.tap(rows, rows.getChildAt(2));
        assertEquals("StaffList", target(Device.nextStarted()));
        Device.tap(rows, rows.getChildAt(3));
        // Rows 2 and 3 open StaffList and Frontpush; their screens are not launched here.
        assertEquals("Frontpush", target(Device.nextStarted()));
    }

    @Test
    public void frontpushRefusesAPhoneThatIsNotAnAdmins() throws Exception {
        // Granting READ_PHONE_STATE lets Frontpush read the line number set on the
        // TelephonyManager shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setLine1Number("+821012345678");
        Activity gate = Robolectric.buildActivity(Frontpush.class).setup().get();
        // settle gives the gate time to run its check before the toast and the finishing state are
        // read.
        Device.settle(400);
        assertEquals("관리자만 사용할 수 있는 메뉴입니다", ShadowToast.getTextOfLatestToast());
        assertTrue(gate.isFinishing());
        assertEquals(null, Device.nextStarted());

        // A dashed number and an empty number are refused too. Only the first refusal's toast is
        // checked, but each must finish and start nothing.
        for (String line : new String[] {"010-1234-5678", ""}) {
            shadowOf(phone).setLine1Number(line);
            gate = Robolectric.buildActivity(Frontpush.class).setup().get();
            Device.settle(400);
            assertTrue(gate.isFinishing());
            assertEquals(null, Device.nextStarted());
        }
    }

    @Test
    public void customPushPostsTheMessageToTheAppServer() throws Exception {
        CustomPush push = Robolectric.buildActivity(CustomPush.class).setup().get();
        ((EditText) push.findViewById(R.id.message)).setText("이번 주 예배는 11시입니다");
        push.findViewById(R.id.send).performClick();
        Device.waitFor(() -> "푸시를 보냈습니다".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is awaited rather than read at once. The server's record must then hold
        // exactly one push carrying the typed text.
        assertEquals(Arrays.asList("이번 주 예배는 11시입니다"), server.kept(BulletinServer.PUSH));
    }

    @Test
    public void theStaffListsPassOverAStrayRecordAndWaitForTheirList() throws Exception {
        File staff = new File(Device.base(), "20261206/image/guide/staff.txt");
        // Appending one space gives staff.txt a stray trailing record. Both lists must pass over
        // it and still show two people.
        java.nio.file.Files.write(staff.toPath(), " ".getBytes("UTF-8"), java.nio.file.StandardOpenOption.APPEND);
        for (Class<? extends Activity> screen : new Class[] {StaffList.class, StaffList2.class}) {
            Activity list = Robolectric.buildActivity(screen).setup().get();
            final ListView people = (ListView) list.findViewById(R.id.list);
            Device.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        }
        // With staff.txt deleted both lists toast "error", and typing a search must not fail while
        // no list is loaded.
        staff.delete();
        for (Class<? extends Activity> screen : new Class[] {StaffList.class, StaffList2.class}) {
            Activity list = Robolectric.buildActivity(screen).setup().get();
            Device.waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
            ((EditText) list.findViewById(R.id.searchText)).setText("김");
            // Resetting the toast record makes the next screen's wait see its own error rather
            // than the last one's.
            ShadowToast.reset();
        }
    }

    @Test
    public void aGuideFileWithoutItsSeparatorOpensNoMap() throws Exception {
        // The guide file now holds one number and no comma. Tapping the map row in List_2 and
        // List_2_2 must start nothing.
        java.nio.file.Files.write(new File(Device.base(), "20261206/image/guide/1.txt").toPath(), "35.4927".getBytes("UTF-8"));
        for (android.support.v4.app.Fragment fragment : new android.support.v4.app.Fragment[] {new List_2(), new List_2_2()}) {
            View page = WorshipTabsTest.hosted(fragment);
            RecyclerView rows = (RecyclerView) page.findViewById(R.id.recycler_view);
            Device.draw((Activity) page.getContext());
            Device.tap(rows, rows.getChildAt(1));
            assertEquals(null, Device.nextStarted());
        }
    }
}
