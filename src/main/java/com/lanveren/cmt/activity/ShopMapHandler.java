/*
 * Receives the result of the vendor map point request and turns it into map markers, or into a
 * toast when the request did not succeed. A Handler runs handleMessage on the looper of the thread
 * that built it, so the map is only touched there, and data_get_vendor_map_point is the only
 * message id it acts on.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.CarDetail;
import com.lanveren.cmt.model.PageResult;

import java.util.List;

/**
 * Puts the shops of the map query onto the map. Each marker carries its shop, which the info
 * window click opens.
 */
class ShopMapHandler extends Handler {

    final ShopMapActivity activity;

    ShopMapHandler(ShopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_get_vendor_map_point:
                // A null obj means no response object reached the handler; that case ends in the
                // activity's no-argument toast below.
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    // Only state code "0" counts as success; any other code shows the server's own
                    // message and adds no markers.
                    if (response.getStateCode().equals("0")) {
                        // The vendor list keeps the latitude in imageUrl and the longitude in
                        // description.
                        List<CarDetail> shops = ((PageResult<List<CarDetail>>) response.getContent()).getData();
                        for (CarDetail shop : shops) {
                            // Anchor 0.5, 0.5 centres the icon on the point. Both coordinates are
                            // parsed from strings, so a value that is not a number throws
                            // NumberFormatException here.
                            Marker marker = activity.map.addMarker(new MarkerOptions()
                                    .anchor(0.5f, 0.5f)
                                    .position(new LatLng(Double.valueOf(shop.getLatitude()),
                                            Double.valueOf(shop.getLongitude())))
                                    .title(shop.getName())
                                    .snippet(shop.getAddress())
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)));
                            marker.setObject(shop);
                        }
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    activity.showShortToast();
                }
                break;
            // Any other message id is ignored.
            default:
                break;
        }
    }
}
