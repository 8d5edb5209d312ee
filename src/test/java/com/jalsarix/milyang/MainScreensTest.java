package com.jalsarix.milyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.Switch;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreensTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        // Two dates make two drawer entries. Drawer item 0 is the newer bulletin and item 1 the
        // older one, which the switching tests select.
        GetNewJoobo.dates = new ArrayList<String>(Arrays.asList("20261206", "20261129"));
        GetNewJoobo.names = Splash.namesOf(GetNewJoobo.dates);
        // Church 2 gets its own copy of the list, so a change to one church's dates leaves the
        // other's alone.
        GetNewJoobo2.dates = new ArrayList<String>(GetNewJoobo.dates);
        GetNewJoobo2.names = Splash.namesOf(GetNewJoobo.dates);
    }

    static ArrayList<String> tabTitles(TabLayout tabs) {
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with no text into "null" rather than throwing.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    static android.view.MenuItem drawerItem(android.app.Activity activity, int index) {
        // Items are counted from the top of the navigation view's menu, so index 0 is the first
        // entry.
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().getItem(index);
    }

    /** Under every tab of the drawer's switched screen stands the page that getItem gives for its bulletin. */
    static void assertEachTabShowsItsBulletinsPage(ActivityController<? extends AppCompatActivity> controller) throws Exception {
        // Lets the switch the caller started finish building the pager's fragments before they are
        // compared.
        Device.settle(100);
        AppCompatActivity activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            // getItem builds a new fragment for the current bulletin, and only its class is
            // compared with the fragment the pager holds. A page left over from the previous
            // bulletin with a different class fails here. Device.fragment also screenshots each
            // page.
            assertEquals(adapter.getItem(position).getClass(), Device.fragment(activity, position).getClass());
        }
    }

    @Test
    public void mainActivityShowsTheBulletinsTabsAndDrawer() throws Exception {
        Device.store("20261206", 1);
        GetNewJoobo.mostRecentDate = "20261206";
        GetNewJoobo.mostRecentName = "12월 06일 주보";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.settle(300);
        Device.screenshot(activity, "MainActivity");
        assertEquals("12월 06일 주보", activity.getTitle().toString());
        // Church 1's main screen has eleven tabs in this order, starting with the one church 2
        // lacks.
        assertEquals(Arrays.asList("샛별공동체", "예배순서", "교회소식", "주간광고", "행사안내", "기도제목", "교육부",
                "선교소식", "구역모임", "주일설교", "교회안내"), tabTitles((TabLayout) activity.findViewById(R.id.tabs)));
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // The first drawer entry carries the current bulletin's name and no icon, while the next
        // entry has one.
        assertEquals("12월 06일 주보", drawer.getItem(0).getTitle());
        assertNull(drawer.getItem(0).getIcon());
        assertTrue(drawer.getItem(1).getIcon() != null);
    }

    @Test
    public void mainActivity2ShowsItsTabsWithoutTheImageTab() throws Exception {
        Device.store("20261129", 2);
        GetNewJoobo2.mostRecentDate = "20261129";
        GetNewJoobo2.mostRecentName = "11월 29일 주보";
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Device.settle(300);
        assertEquals("11월 29일 주보", activity.getTitle().toString());
        // Church 2 shows six tabs, with no "샛별공동체" tab and none of the others church 1 adds.
        assertEquals(Arrays.asList("예배순서", "교회소식", "주간광고", "행사안내", "주일설교", "교회안내"),
                tabTitles((TabLayout) activity.findViewById(R.id.tabs)));
    }

    @Test
    public void theDrawerDownloadsAMissingBulletinAndShowsIt() throws Exception {
        Device.store("20261206", 1);
        GetNewJoobo.mostRecentDate = "20261206";
        GetNewJoobo.mostRecentName = "12월 06일 주보";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Item 1 is the 20261129 bulletin, which is not on the card, so selecting it starts a
        // download. The date changes only once that finishes.
        activity.onNavigationItemSelected(drawerItem(activity, 1));
        Device.waitFor(() -> "20261129".equals(GetNewJoobo.mostRecentDate));
        assertEquals("11월 29일 주보", GetNewJoobo.mostRecentName);
        assertEachTabShowsItsBulletinsPage(controller);
        assertTrue(new File(Device.base(), "20261129/img/menu0/menutitle.txt").exists());
        // After the download the unpacked menu files must exist and the zip itself must be gone.
        assertFalse(new File(Device.base(), "20261129.zip").exists());
    }

    @Test
    public void theDrawerOfChurch2DownloadsFromItsOwnServer() throws Exception {
        Device.store("20261206", 2);
        GetNewJoobo2.mostRecentDate = "20261206";
        GetNewJoobo2.mostRecentName = "12월 06일 주보";
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        controller.get().onNavigationItemSelected(drawerItem(controller.get(), 1));
        Device.waitFor(() -> "20261129".equals(GetNewJoobo2.mostRecentDate));
        assertEachTabShowsItsBulletinsPage(controller);
        // Switching to item 0 and back to item 1 must rebuild every tab each time, not keep the
        // previous bulletin's pages.
        controller.get().onNavigationItemSelected(drawerItem(controller.get(), 0));
        assertEachTabShowsItsBulletinsPage(controller);
        controller.get().onNavigationItemSelected(drawerItem(controller.get(), 1));
        assertEachTabShowsItsBulletinsPage(controller);
        String quiz = new String(java.nio.file.Files.readAllBytes(
                new File(Device.base(), "20261129/quiz/1.txt").toPath()), "UTF-8");
        // The downloaded quiz file must keep its "%~" marks, so it is read as UTF-8 text.
        assertTrue(quiz.contains("%~"));
    }

    @Test
    public void aStoredBulletinSwitchesAndNoNetworkSaysSo() throws Exception {
        Device.store("20261206", 1);
        Device.store("20261129", 1);
        GetNewJoobo.mostRecentDate = "20261206";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.onNavigationItemSelected(drawerItem(activity, 1));
        // With both bulletins already stored, the switch happens at once, so the date is checked
        // without waiting.
        assertEquals("20261129", GetNewJoobo.mostRecentDate);
        assertEachTabShowsItsBulletinsPage(controller);
        controller.get().onNavigationItemSelected(drawerItem(controller.get(), 0));
        assertEquals("20261206", GetNewJoobo.mostRecentDate);
        assertEachTabShowsItsBulletinsPage(controller);

        // Removing the older bulletin and the active network makes selecting it need a download
        // that cannot start, so the toast appears instead.
        Device.deleteTree(new File(Device.base(), "20261129"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.onNavigationItemSelected(drawerItem(activity, 1));
        assertEquals("인터넷이 연결되어있지 않아 주보를 다운받을 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpenPushSettingWhoseSwitchStartsOnAndUnsubscribes() throws Exception {
        Device.store("20261206", 1);
        GetNewJoobo.mostRecentDate = "20261206";
        // BrandNew is run through its setup before the main screen. The switch is then expected to
        // start checked.
        Robolectric.buildActivity(BrandNew.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Push_Setting settings = (Push_Setting) Device.launch(Device.nextStarted());
        Switch push = (Switch) settings.findViewById(R.id.pushswitch);
        Device.screenshot(settings, "Push_Setting");
        assertTrue(push.isChecked());
        push.performClick();
        // Turning the switch off drops the "milyang" topic, and turning it on again adds it back.
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("milyang"));
        push.performClick();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("milyang"));
    }

    @Test
    public void backClosesTheDrawerThenTwiceLeaves() throws Exception {
        Device.store("20261206", 1);
        GetNewJoobo.mostRecentDate = "20261206";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        Device.screenshot(activity, "MainActivity-back");
        // The drawer opens without animation so it is open at once. Closing it by back is animated
        // and needs the frames below.
        drawer.openDrawer(GravityCompat.START, false);
        Device.screenshot(activity, "MainActivity-drawer");
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        for (int frame = 0; frame < 20; frame++) {
            // Twenty 50 ms steps give the close animation one second of looper time, with a
            // screenshot per step.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Device.screenshot(activity, "MainActivity-back");
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer. No exit warning is shown.
        assertEquals(0, ShadowToast.shownToastCount());
        activity.onBackPressed();
        assertEquals("'뒤로'버튼 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        // The second press within two seconds goes to the system's back handling (leaving the app)
        // instead of warning again.
        activity.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aBulletinOfSevenMenusOpensWithNoPages() throws Exception {
        // Church 1 stores the bulletin and church 2 adds its own files over it. menutitle.txt is
        // rewritten each round, so both screens read the seven-entry list.
        for (int church = 1; church <= 2; church++) {
            File stored = Device.store("20261206", church);
            java.nio.file.Files.write(new File(stored, "img/menu0/menutitle.txt").toPath(),
                    "7#가#나#다#라#마#바#사".getBytes("UTF-8"));
            GetNewJoobo.mostRecentDate = GetNewJoobo2.mostRecentDate = "20261206";
            AppCompatActivity activity = church == 1 ? Robolectric.buildActivity(MainActivity.class).setup().get()
                    : Robolectric.buildActivity(MainActivity2.class).setup().get();
            Device.settle(100);
            // With this menu list the pager must have no pages at all.
            assertEquals(0, ((ViewPager) activity.findViewById(R.id.container)).getAdapter().getCount());
        }
    }
}
