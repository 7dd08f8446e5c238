package com.lanveren.cmt.activity;

import static com.lanveren.cmt.activity.CarSteps.shown;
import static com.lanveren.cmt.activity.CarSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps2d.model.Marker;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The gas stations near the user on the map the Discover tab's tile opens, with a drive route or navigation to one. */
@RunWith(RobolectricTestRunner.class)
public class GasStationTest {

    @Before
    public void setUp() throws Exception {
        StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void stationsNearbyAreMarkedAndRoutedTo() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        tap(shown(main, "加油站").getRootView(), "加油站");
        // started by hand so that it can be destroyed at the end: the map SDK's threads run until then
        ActivityController<GasStationActivity_> screen = Robolectric.buildActivity(GasStationActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        GasStationActivity map = screen.get();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(28.686);
        here.setLongitude(115.853);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Marker station = Screens.await(() -> {
            for (Marker marker : map.aMap.getMapScreenMarkers()) {
                if ("壳牌红谷滩加油站".equals(marker.getTitle())) return marker;
            }
            return null;
        });
        assertEquals("南昌市红谷滩区赣江中大道500号", station.getSnippet());

        // the map calls this when the station's info window is tapped
        map.onInfoWindowClick(station);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(SimpleNaviActivity.class, Screens.next().getClass());
        map.onInfoWindowClick(station);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // the route replaces the stations: its start and its end
        Screens.await(() -> map.aMap.getMapScreenMarkers().size() == 2);
        screen.pause().stop().destroy();
    }
}
