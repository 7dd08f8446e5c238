/*
 * Main-thread handler for the car-light list request: on success stores the list and fills the
 * fragment's grid; otherwise shows a toast.
 */
package com.lanveren.cmt.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.CarLightAdapter;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.CarLight;

import java.util.ArrayList;
import java.util.List;

class CarLightHandler extends Handler {

	final CarLightListFragment outer;

	CarLightHandler(CarLightListFragment outer) {
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msg) {
		Object obj = msg.obj;
		if (msg.what == R.id.data_get_car_lights_list) {
			if (obj != null) {
				ApiResponse response = (ApiResponse) obj;
				// State code "0" means success; on any other code an empty list is stored, so the
				// fragment will not request again.
				if (response.getStateCode().equals("0")) {
					outer.lights = (List<CarLight>) response.getContent();
					outer.gridView.setAdapter(new CarLightAdapter(outer.context, outer.lights));
				} else {
					outer.lights = new ArrayList<CarLight>();
					outer.showShortToast(response.getMessage());
				}
			} else {
				// Without a response lights stays null, so the next time the page becomes visible
				// the list is requested again.
				outer.showShortToast();
			}
		}
	}
}
