/*
 * Tests the worship tabs of both churches and the adapters behind their rows. setUp gives
 * GetNewJoobo and GetNewJoobo2 one shared list of two folder names, newest first, with names made
 * by Splash.namesOf. Each test then stores a bulletin through Device.store and points
 * mostRecentDate at it. hosted() puts a fragment in a bare AppCompatActivity, and check() runs one
 * set of assertions on any worship page: the picker's two entries, four rows for the first
 * service, what each tapped row asks for, and two rows after switching to the second service. The
 * last two tests call the row adapters directly, without a RecyclerView laying them out.
 */
package com.jalsarix.milyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The worship tabs: the service picker, the order of service, and what a row's tap opens. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorshipTabsTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        // Both classes get the same list object, so a change made through either field is seen by
        // the other. The names list is shared the same way.
        GetNewJoobo.dates = GetNewJoobo2.dates = new ArrayList<String>(Arrays.asList("20261206", "20261129"));
        GetNewJoobo.names = GetNewJoobo2.names = Splash.namesOf(GetNewJoobo.dates);
    }

    /**
     * commitNow makes the fragment's view exist on return. Its rows may still be loading at that
     * point, which is why rows() waits.
     */
    static View hosted(Fragment fragment) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tab").commitNow();
        Device.settle(100);
        return fragment.getView();
    }

    /**
     * Waits until an adapter is set and holds exactly count items. The screenshot casts the page's
     * context to Activity and throws ClassCastException if it is anything else.
     */
    static RecyclerView rows(final View page, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        Device.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        Device.screenshot((android.app.Activity) page.getContext(), "worship");
        return list;
    }

    /**
     * Finds the row by child index, which matches the adapter position only while every row from
     * position 0 is laid out, as in these short lists.
     */
    static String cell(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Checks the picker and the rows, then taps rows 0 to 2 and returns what the text row opened. */
    static Intent check(View page, String imageFolder, String date) throws Exception {
        Spinner spinner = (Spinner) page.findViewById(R.id.spinner);
        assertEquals(2, spinner.getAdapter().getCount());
        RecyclerView list = rows(page, 4);
        assertEquals("묵도", cell(list, 0, R.id.leftText));
        assertEquals("시편 23편", cell(list, 0, R.id.centerText));
        assertEquals("다같이", cell(list, 0, R.id.rightText));
        assertEquals("말씀 봉독", cell(list, 2, R.id.centerText));

        // Row 0 asks for nothing and row 1 opens the image viewer. Row 2 asks for a text screen
        // whose class depends on the church, so that intent is returned for the caller to check.
        Device.tap(list, list.getChildAt(0));
        assertNull(Device.nextStarted());
        Device.tap(list, list.getChildAt(1));
        Intent zoom = Device.nextStarted();
        assertEquals(ImageViewZoom.class.getName(), zoom.getComponent().getClassName());
        // The expected path is base, then the date folder, then imageFolder, then 1.jpg. For
        // example, img/menu4 gives date/img/menu4/1.jpg.
        assertEquals(new File(Device.base(), date + "/" + imageFolder + "/1.jpg").getAbsolutePath(), zoom.getStringExtra("path"));
        Device.tap(list, list.getChildAt(2));
        Intent text = Device.nextStarted();

        // Choosing the second service reloads the list with two rows.
        spinner.setSelection(1);
        list = rows(page, 2);
        assertEquals("선한 목자", cell(list, 1, R.id.centerText));
        return text;
    }

    @Test
    public void theWorshipTabOfChurch1() throws Exception {
        Device.store("20261206", 1);
        // Set before the activity is built, so its tabs read the stored bulletin.
        GetNewJoobo.mostRecentDate = "20261206";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The worship tab is page 1 for church 1 but page 0 for church 2.
        Intent text = check(Device.page(activity, 1), "img/menu4", "20261206");
        assertEquals(Text.class.getName(), text.getComponent().getClassName());
        // Items 0 and 1 are the two service names, in picker order.
        assertEquals(Arrays.asList("주일 1부 예배", "주일 2부 예배"), Arrays.asList(
                ((Spinner) Device.page(activity, 1).findViewById(R.id.spinner)).getAdapter().getItem(0),
                ((Spinner) Device.page(activity, 1).findViewById(R.id.spinner)).getAdapter().getItem(1)));
    }

    @Test
    public void theWorshipTabOfChurch2() throws Exception {
        Device.store("20261129", 2);
        GetNewJoobo2.mostRecentDate = "20261129";
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Intent text = check(Device.page(activity, 0), "img/menu4", "20261129");
        assertEquals(Text2.class.getName(), text.getComponent().getClassName());
    }

    @Test
    public void theOtherWorshipListsOfEachChurch() throws Exception {
        // Both other worship lists read a bulletin stored for church 1, with both mostRecentDate
        // fields pointing at it. Their images come from image/news_image.
        Device.store("20261129", 1);
        GetNewJoobo.mostRecentDate = GetNewJoobo2.mostRecentDate = "20261129";
        Intent text = check(hosted(new Text_worship()), "image/news_image", "20261129");
        assertEquals(Text.class.getName(), text.getComponent().getClassName());
        text = check(hosted(new Text_worship_2()), "image/news_image", "20261129");
        assertEquals(Text2.class.getName(), text.getComponent().getClassName());
    }

    @Test
    public void aMissingActionFileShowsTheDataError() throws Exception {
        Device.store("20261206", 1);
        // Deleting the first worship list's action file is expected to make each of the four tabs
        // toast a message that begins with the data-error text.
        new File(Device.base(), "20261206/worship/1_action.txt").delete();
        GetNewJoobo.mostRecentDate = GetNewJoobo2.mostRecentDate = "20261206";
        for (Fragment tab : new Fragment[] {new TextWorship(), new TextWorship_2(), new Text_worship(), new Text_worship_2()}) {
            // Cleared so that an earlier tab's toast can't satisfy this tab's wait.
            ShadowToast.reset();
            hosted(tab);
            // String.valueOf turns a missing toast (null) into the text "null", so the wait keeps
            // going instead of throwing.
            Device.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("주보데이터 오류"));
        }
    }

    @Test
    public void aTabClosedWhileItReadsLetsItsRowsGo() throws Exception {
        Device.store("20261206", 1);
        GetNewJoobo.mostRecentDate = GetNewJoobo2.mostRecentDate = "20261206";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (Fragment tab : new Fragment[] {new TextWorship(), new TextWorship_2(), new Text_worship(), new Text_worship_2()}) {
            // Each tab is removed right after it is added, possibly while it is still reading. The
            // test passes if nothing throws during the settle that follows.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
            Device.settle(200);
        }
    }

    @Test
    public void theWorshipAndGuideTabsOpenWithAShortTitleFileOrNoCard() throws Exception {
        File stored = Device.store("20261206", 1);
        GetNewJoobo.mostRecentDate = GetNewJoobo2.mostRecentDate = "20261206";
        // Title files split their parts on '#'. Both guide tabs are expected to show 나, the part
        // after '#' in menu2's file. menu5's file, with only two parts, is expected to leave both
        // worship pickers empty.
        java.nio.file.Files.write(new File(stored, "img/menu2/menutitle.txt").toPath(), "가#나".getBytes("UTF-8"));
        java.nio.file.Files.write(new File(stored, "img/menu5/menutitle.txt").toPath(), "둘#가".getBytes("UTF-8"));
        for (Fragment tab : new Fragment[] {new TabMenu2(), new TabMenu2_2()}) {
            assertEquals("나", ((TextView) hosted(tab).findViewById(R.id.btndash2)).getText().toString());
        }
        for (Fragment tab : new Fragment[] {new TextWorship(), new TextWorship_2()}) {
            assertEquals(0, ((Spinner) hosted(tab).findViewById(R.id.spinner)).getAdapter().getCount());
        }
        // With storage unmounted, all four tabs must still be hosted without throwing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        for (Fragment tab : new Fragment[] {new TabMenu2(), new TabMenu2_2(), new TextWorship(), new TextWorship_2()}) {
            hosted(tab);
        }
    }

    /**
     * Binds rows 0 and 1, each into its own new holder, passing the row index as the view type. It
     * then reads the width the adapter gave the center column.
     */
    static int[] centerWidths(RecyclerView.Adapter adapter, RecyclerView parent) {
        int[] widths = new int[2];
        for (int row = 0; row < 2; row++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, row);
            adapter.onBindViewHolder(holder, row);
            widths[row] = holder.itemView.findViewById(R.id.centerText).getLayoutParams().width;
        }
        return widths;
    }

    /**
     * Builds a row that uses the same text for title and center title, with action "0".
     */
    static FeedItem item(String left, String center, String right, String thumbnail) {
        FeedItem item = new FeedItem();
        item.setLeftTitle(left);
        item.setTitle(center);
        item.setCenterTitle(center);
        item.setRightTitle(right);
        item.setThumbnail(thumbnail);
        item.setAction("0");
        return item;
    }

    @Test
    @Config(qualifiers = "w320dp-h533dp-hdpi")
    public void theRowsColumnsFollowTheScreensWidthAtAnyDensity() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView parent = new RecyclerView(host);
        java.util.List<FeedItem> items = Arrays.asList(item("묵도", "시편 23편", "다같이", "no"), item("", "광고", "", "no"));
        // w320dp at hdpi, which is 1.5 pixels per dp, gives 480 pixels.
        int screen = host.getResources().getDisplayMetrics().widthPixels;
        assertEquals(480, screen);
        // The first row has side texts, so its center column gets (int)(480 × 41.5 / 100) = 199
        // pixels. The second row has empty side columns, so its center column gets the full 480.
        int[] expected = {(int) (screen * 41.5 / 100), screen};
        assertEquals(Arrays.toString(expected), Arrays.toString(centerWidths(new MyRecyclerViewAdapter5_New(host, items), parent)));
        assertEquals(Arrays.toString(expected), Arrays.toString(centerWidths(new MyRecyclerViewAdapter55_New(host, items), parent)));
    }

    @Test
    public void aRecycledRowShowsNoEarlierThumbnail() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyRecyclerViewAdapter5 adapter = new MyRecyclerViewAdapter5(host, Arrays.asList(
                item("", "설교", "", "sermon"), item("", "광고", "", "no"), item("", "안내", "", "")));
        // One holder is bound to several rows in turn, the way a RecyclerView reuses a holder.
        MyRecyclerViewAdapter5.CustomViewHolder holder = adapter.onCreateViewHolder(new RecyclerView(host), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.thumbnail).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.thumbnail).getVisibility());
        // Row 0 shows its thumbnail. Row 2 has an empty thumbnail name, so binding it next must
        // hide the image again rather than keep row 0's visible.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.thumbnail).getVisibility());
    }
}
