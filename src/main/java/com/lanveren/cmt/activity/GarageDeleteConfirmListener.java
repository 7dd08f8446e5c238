/*
 * Dialog listener bound to one Car. Whichever button it is attached to sends a deleteCar request
 * for that car's id, and the result goes to refreshHandler.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;

import com.lanveren.cmt.model.Car;

class GarageDeleteConfirmListener implements DialogInterface.OnClickListener {

	final GarageActivity activity;
	private final Car car;

	GarageDeleteConfirmListener(GarageActivity paramGarageActivity, Car paramCar) {
		this.activity = paramGarageActivity;
		this.car = paramCar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.apiService.deleteCar(activity.refreshHandler,car.getId());
	}

}
