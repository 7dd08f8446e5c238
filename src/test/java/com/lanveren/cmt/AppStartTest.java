/*
 * Runs two launches through Screens against StubServer. Each step follows the activity the
 * previous one started, and every screen reached is checked by its views and by what SettingsStore
 * has persisted.
 */
package com.lanveren.cmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanveren.cmt.activity.GuideActivity_;
import com.lanveren.cmt.activity.LoadingActivity_;
import com.lanveren.cmt.activity.MainActivity_;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app from its launcher: the first start locates the city, registers the device and shows the
 * guide, whose last page opens the main screen; the next start goes straight to the main screen.
 * Also the README's start command: each screen reached is printed and saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // freshApi drops the ApiClient_ singleton an earlier test left, so this test's application
        // gets its own.
        StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void firstStartShowsTheGuideOnceThenTheMainScreen() throws Exception {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(29.70);
        here.setLongitude(116.00);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);

        Screens.show(Robolectric.buildActivity(LoadingActivity_.class).setup().get());
        // The location is sent only after setup, once the loading screen is running and can
        // receive it.
        shadowOf(locations).simulateLocation(here);
        // Runs the main looper until the loading screen starts its next activity, for up to 15 s.
        Activity guide = Screens.next();
        assertEquals(GuideActivity_.class, guide.getClass());
        SettingsStore settings = new SettingsStore(guide);
        // The city derived from the simulated location is already persisted when the guide opens.
        assertEquals("九江", settings.getCityName().get());

        ViewPager pages = (ViewPager) guide.findViewById(R.id.vpGuide);
        View enter = guide.findViewById(R.id.ibGuide);
        TextView word = (TextView) guide.findViewById(R.id.tvGuide);
        pages.setCurrentItem(1);
        // A middle page hides both the enter button and its caption.
        assertFalse(enter.isShown() || word.isShown());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        // Shown again so that the printed texts and the saved picture are of the last page.
        Screens.show(guide);
        assertTrue(enter.isShown() && word.isShown());
        assertEquals("立即体验", word.getText().toString());
        enter.performClick();
        Activity main = Screens.next();
        assertEquals(MainActivity_.class, main.getClass());
        // The main screen's left button carries the stored city.
        assertEquals("九江", ((TextView) main.findViewById(R.id.btnLeft)).getText().toString());

        // The second launch keeps the settings from the first, so the guide must be skipped.
        Screens.show(Robolectric.buildActivity(LoadingActivity_.class).setup().get());
        assertEquals(MainActivity_.class, Screens.next().getClass());
        // The device cookie from the first start's registration is still stored and is not empty.
        assertTrue(settings.getDeviceCookie().get().length() > 0);
    }
}
