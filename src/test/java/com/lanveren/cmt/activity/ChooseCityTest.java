/*
 * Checks city choice from the Discover page. The page first loads the default city's shops. The
 * city list refuses the located city until a simulated network fix arrives, and picking 北京 hands a
 * result back to the main screen. Afterwards the Discover button and the shop count change, and
 * SettingsStore holds the city code and a device cookie. The result is passed back by hand through
 * the activity shadows.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.server.StubServer;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The city chosen on the Discover tab is stored, registered with the device, and the tab reloads for it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void pickedCityReloadsDiscover() throws Exception {
        // push is on, as the launcher turns it on, so the device has a push token to register
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).enable();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        final View discover = main.fragments.get(0).getView();
        // Waiting for the first load means the later 1家服务商 proves a reload rather than the first
        // result.
        Screens.await(() -> text(discover, R.id.tv00).equals("2家服务商"));
        discover.findViewById(R.id.btnLeft).performClick();
        final Activity cities = Screens.next();
        final TextView located = (TextView) cities.findViewById(R.id.tvLocation);
        // The city list fills in later; waiting for llRightTag to gain children keeps the taps
        // from running ahead of it.
        Screens.await(() -> ((ViewGroup) cities.findViewById(R.id.llRightTag)).getChildCount() > 0);

        // not located yet: the located city can't be chosen
        located.performClick();
        assertEquals("定位中……", ShadowToast.getTextOfLatestToast());
        assertFalse(cities.isFinishing());
        // A network fix at latitude 29.70, longitude 116.00, stamped with the current time; the
        // screen must name it 九江.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(29.70);
        here.setLongitude(116.00);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) cities.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Screens.await(() -> located.getText().toString().equals("九江"));

        // Shows the screen before the search, since CarSteps.text matches only shown views and 北京
        // would otherwise not be found.
        Screens.show(cities);
        CarSteps.text(cities.getWindow().getDecorView(), "北京").performClick();
        assertTrue(cities.isFinishing());
        // Delivers the list's result code and intent to the main screen, the same step
        // CarSteps.back performs.
        shadowOf(main).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("北京", text(discover, R.id.btnLeft));
        Screens.await(() -> text(discover, R.id.tv00).equals("1家服务商"));
        SettingsStore settings = new SettingsStore(main);
        assertEquals("110100", settings.getCityCode().get());
        // The cookie is filled after the device registers, so the test waits for a non-empty value
        // instead of reading it once.
        Screens.await(() -> settings.getDeviceCookie().get().length() > 0);
    }

    /**
     * Text of the view with this id; a page without that id ends in a NullPointerException.
     */
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
