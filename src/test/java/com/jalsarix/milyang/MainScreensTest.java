package com.jalsarix.milyang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreensTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    @Test
    public void mainActivityShowsTheTabsOfTheBulletin() throws Exception {
        Device.store("20261206", 1);
        GetNewJoobo.mostRecentDate = "20261206";
        GetNewJoobo.mostRecentName = "12월 06일 주보";
        GetNewJoobo.dates = new ArrayList<String>(Arrays.asList("20261206", "20261129"));
        GetNewJoobo.names = Splash.namesOf(GetNewJoobo.dates);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.settle(500);
        Device.screenshot(activity, "main1");
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals("12월 06일 주보", activity.getTitle().toString());
        assertEquals(11, tabs.getTabCount());
    }
}
