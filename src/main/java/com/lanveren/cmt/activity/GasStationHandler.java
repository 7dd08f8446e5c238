/*
 * Places gas-station markers on the activity's map from a paged station-list result. On state code
 * "0", each ProductInfo in the page's data becomes one marker titled with its name, with its
 * address as the snippet. Other codes toast the server message, and a null result does nothing.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.model.ProductInfo;

import java.util.List;

class GasStationHandler extends Handler {

	final GasStationActivity activity;

	GasStationHandler(GasStationActivity a) {
        super();
        activity = a;
    }

	@Override
	public void handleMessage(Message message) {
		ApiResponse apiResponse = null;
		
		Object os = message.obj;
		switch(message.what){
			case R.id.data_get_refuelstation_map:
				if(os != null){
					apiResponse = (ApiResponse)os;
					if(apiResponse.getStateCode().equals("0")){
						if(apiResponse.getContent() != null){
							for(int i = 0;i < ((PageResult<List<ProductInfo>>)apiResponse.getContent()).getData().size();i++){
								ProductInfo model = ((PageResult<List<ProductInfo>>)apiResponse.getContent()).getData().get(i);
								// Latitude and longitude arrive as text and are parsed with
								// Double.valueOf. The anchor of 0.5, 0.5 centres the icon on the
								// point, and draggable lets the user move the marker.
								activity.aMap.addMarker(new MarkerOptions()
									.anchor(0.5f, 0.5f)
									.position(new LatLng(
											Double.valueOf(model.getLatitude()),
											Double.valueOf(model.getLongitude())))
									.title(model.getName())
									.snippet(model.getAddress())
				                    .draggable(true)
				                    .icon(BitmapDescriptorFactory
				                            .fromResource(R.drawable.ic_map_marker)));
							}
						}
					}else{
						activity.showShortToast(apiResponse.getMessage());
					}
				}
				break;
		}
	}
	
}
