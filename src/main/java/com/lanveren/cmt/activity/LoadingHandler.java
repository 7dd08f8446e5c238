/*
 * Handles the current-city lookup on the loading screen. On state code "0" with content, it stores
 * the city name and code in settings with one apply. After every city result, including a null or
 * failed one, it calls routeUser, so the screen moves on either way.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.CityInfo;
import com.lanveren.cmt.api.SettingsStore.Keys;

class LoadingHandler extends Handler {

	final LoadingActivity activity;

	LoadingHandler(LoadingActivity a) {
        super();
        activity = a;
    }

	@Override
	public void handleMessage(Message message) {
		ApiResponse apiResponse = null;
		
		Object os = message.obj;
		switch(message.what){
			case R.id.data_get_city_info:
				if(os != null){
					apiResponse = (ApiResponse)os;
					if(apiResponse.getStateCode().equals("0")){
						if(apiResponse.getContent() != null){
							CityInfo model = (CityInfo)apiResponse.getContent();
							Keys keys = this.activity.appComponent.keys().cityName().put(model.getCityName());
							keys = keys.cityCode().put(model.getCityCode());
							keys.apply();
						}
					}
				}
				this.activity.routeUser();
				break;
		}
	}

	
}
