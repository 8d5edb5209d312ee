/*
 * Drives MainActivity and MainActivity2 under Robolectric to check the news and menu tabs, and the
 * Text, Text2, Text_sermon and Text2_sermon screens, against bulletins written with Device.store.
 * Each test stores a bulletin for one church under a date and sets that church's mostRecentDate to
 * the same date before it builds the activity, and the assertions rely on that pairing. Pager
 * pages come through loaded, which waits until a page's first title shows. Their strings are read
 * through text, which turns no-break spaces into plain ones.
 */
package com.jalsarix.milyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The news and custom menu tabs (TextMenu1..7 and their _2 copies) and the text screens. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTabsTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        // MainActivity2 deletes every stored bulletin that its list does not name.
        GetNewJoobo.dates = GetNewJoobo2.dates = new ArrayList<String>(Arrays.asList("20261206", "20261129"));
        // names is built from the dates just assigned, so it must come after them. Both classes
        // hold one shared list object, so a change made through either class is seen by both.
        GetNewJoobo.names = GetNewJoobo2.names = Splash.namesOf(GetNewJoobo.dates);
    }

    static String text(View page, int id) {
        // Replacing U+00A0 lets every expected string be written with ordinary spaces, whatever
        // spacing the tab puts into its text.
        return ((TextView) page.findViewById(id)).getText().toString().replace('\u00A0', ' ');
    }

    static View loaded(AppCompatActivity activity, int position) throws Exception {
        final View page = Device.page(activity, position);
        // Waiting for firstTitle keeps a test from reading a page before its views are filled; the
        // other views are read only after this one shows.
        Device.waitFor(() -> page.findViewById(R.id.firstTitle).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void theNewsTabShowsItsItemsAndBannersAndABannerTapZooms() throws Exception {
        Device.store("20261206", 1);
        // The date set here matches the folder just stored, which is what lets the tab find its
        // news.
        GetNewJoobo.mostRecentDate = "20261206";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = loaded(activity, 2);
        assertEquals("예배 안내", text(page, R.id.title1));
        assertEquals("바자회", text(page, R.id.title3));
        assertEquals("주일 11시 본당\n주일 2시 소예배실", text(page, R.id.text1));
        // These checks pin how much the stored news fills: title slots up to the third show and
        // the fourth is gone, and of banner slots two and three only the second shows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.thirdTitle).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fourthTitle).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.titleImage2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.titleImage3).getVisibility());

        ImageView banner = (ImageView) page.findViewById(R.id.titleImage2);
        // A DOWN and an UP at the same point, 10 ms apart, count as a tap. The tap is what makes
        // the banner start the zoom screen.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent zoom = Device.nextStarted();
        // The zoom intent holds the absolute path of the banner file under img/menu3, numbered
        // like the tapped slot (titleImage2 gives 2.jpg), plus the banner's name.
        assertEquals(new File(Device.base(), "20261206/img/menu3/2.jpg").getAbsolutePath(), zoom.getStringExtra("path"));
        assertEquals("특별광고", zoom.getStringExtra("name"));
        // Launching the intent checks that ImageViewZoom takes the name as its title and decodes
        // the file into a bitmap.
        ImageViewZoom screen = (ImageViewZoom) Device.launch(zoom);
        assertEquals("특별광고", screen.getTitle().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.image)).getDrawable()).getBitmap());
    }

    @Test
    public void eachMenuTabOfChurch1ShowsItsOwnNews() throws Exception {
        Device.store("20261206", 1);
        GetNewJoobo.mostRecentDate = "20261206";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] first = {"성탄 광고", "연말 행사", "기도 제목", "주일학교", "선교 소식", "구역 모임"};
        for (int k = 0; k < first.length; k++) {
            // Positions 3 to 8 each show a different first title, which shows that each tab reads
            // its own folder.
            assertEquals(first[k], text(loaded(activity, 3 + k), R.id.title1));
        }
    }

    @Test
    public void eachNewsTabOfChurch2ShowsItsOwnNews() throws Exception {
        Device.store("20261206", 2);
        GetNewJoobo2.mostRecentDate = "20261206";
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        String[] first = {"예배 안내", "성탄 광고", "연말 행사", "기도 제목", "주일학교", "선교 소식", "구역 모임"};
        for (int k = 0; k < first.length; k++) {
            // Church 2's tabs run from position 2 to 8, seven in all, and its first tab opens with
            // the same item as church 1's news tab.
            assertEquals(first[k], text(loaded(activity, 2 + k), R.id.title1));
        }
        // The second item's body on position 3 checks that items after the first are filled as
        // well.
        assertEquals("처음 오신 분들을 환영합니다.\n예배 후 식사가 있습니다.", text(loaded(activity, 3), R.id.text2));
    }

    @Test
    public void theTextScreensShowTheColumnAndSermonUnderTheirTitles() throws Exception {
        Device.store("20261129", 1);
        Device.store("20261206", 2);
        GetNewJoobo.mostRecentDate = "20261129";
        // The two churches get different dates so the titles show which folder each screen read.
        // Church 1's screens end in (20261129) and church 2's in (20261206).
        GetNewJoobo2.mostRecentDate = "20261206";
        Class<?>[] screens = {Text.class, Text2.class, Text_sermon.class, Text2_sermon.class};
        // Text and Text_sermon belong to church 1 and the two *2 screens to church 2. Each title
        // is the stored title followed by the date in brackets.
        String[] titles = {"감사의 계절 (20261129)", "감사의 계절 (20261206)", "선한 목자 (20261129)", "선한 목자 (20261206)"};
        String[] texts = {"한 해를 돌아보며 감사합니다.\n작은 일에도 감사하는 마음을 가집시다.",
                "한 해를 돌아보며 감사합니다.\n작은 일에도 감사하는 마음을 가집시다.",
                "여호와는 나의 목자시니\n내게 부족함이 없으리로다.", "여호와는 나의 목자시니\n내게 부족함이 없으리로다."};
        for (int i = 0; i < screens.length; i++) {
            AppCompatActivity screen = (AppCompatActivity) Device.launch(new Intent(RuntimeEnvironment.getApplication(), screens[i]));
            assertEquals(titles[i], screen.getTitle().toString());
            // These screens are activities rather than pager pages, so the body is looked up from
            // the window's decor view.
            assertEquals(texts[i], text(screen.getWindow().getDecorView(), R.id.text));
        }
    }

    @Test
    public void everyNewsTabShowsTheFirstThirtyOfLongerFiles() throws Exception {
        File stored = Device.store("20261206", 2);
        StringBuilder titles = new StringBuilder();
        // Thirty-one entries, each ended by '#', are one more than the thirty title and text
        // views. They check that a longer file fills the thirtieth view and does not fail on the
        // extra entry.
        for (int i = 1; i <= 31; i++) {
            titles.append("제목").append(i).append('#');
        }
        for (int n = 1; n <= 7; n++) {
            for (String name : new String[] {"title.txt", "text.txt"}) {
                // The same text goes into title.txt and text.txt of every news folder, so neither
                // list runs shorter than the other.
                java.nio.file.Files.write(new File(stored, "news" + n + "/" + name).toPath(), titles.toString().getBytes("UTF-8"));
            }
        }
        // Both churches point at the one folder, so church 1's tabs read the same rewritten files
        // as church 2's.
        GetNewJoobo.mostRecentDate = GetNewJoobo2.mostRecentDate = "20261206";
        MainActivity church1 = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity2 church2 = Robolectric.buildActivity(MainActivity2.class).setup().get();
        for (int k = 0; k < 7; k++) {
            assertEquals("제목30", text(loaded(church1, 2 + k), R.id.title30));
            // Church 1's pages are checked through title30 and church 2's through text30; one view
            // per church is enough to show that the thirtieth entry was reached.
            assertEquals("제목30", text(loaded(church2, 2 + k), R.id.text30));
        }
    }

    @Test
    public void theTextScreensOpenWithAnEmptyTitleFile() throws Exception {
        File stored = Device.store("20261206", 1);
        GetNewJoobo.mostRecentDate = GetNewJoobo2.mostRecentDate = "20261206";
        // Opening a FileOutputStream and closing it at once truncates the file to zero bytes, so
        // it exists but is empty.
        new java.io.FileOutputStream(new File(stored, "column/title.txt")).close();
        new java.io.FileOutputStream(new File(stored, "sermon/title.txt")).close();
        for (Class<?> screen : new Class<?>[] {Text.class, Text2.class, Text_sermon.class, Text2_sermon.class}) {
            AppCompatActivity shown = (AppCompatActivity) Device.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
            assertEquals("", shown.getTitle().toString());
            // An empty title file gives an empty title, and the body must still load.
            assertTrue(text(shown.getWindow().getDecorView(), R.id.text).length() > 0);
        }
    }
}
