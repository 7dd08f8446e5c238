package com.lanveren.cmt.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void handsTheFirstFixToTheCallbackAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        final List<AMapLocation> received = new ArrayList<AMapLocation>();
        LocationHelper helper = new LocationHelper(app);
        helper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(AMapLocation aMapLocation) {
                received.add(aMapLocation);
            }
        });
        helper.startLocation();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix(28.68, 115.89));
        shadowOf(manager).simulateLocation(fix(28.70, 115.95));
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertEquals(28.68, received.get(0).getLatitude(), 1e-9);
        assertEquals(115.89, received.get(0).getLongitude(), 1e-9);
    }
}
