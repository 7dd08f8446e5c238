/*
 * Click listener that opens the add-car screen through the garage activity's openAddCar, for any
 * clicked view.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class GarageAddClickListener implements View.OnClickListener {

	final GarageActivity_ activity;

	GarageAddClickListener(GarageActivity_ paramGarageActivity_){
		this.activity = paramGarageActivity_;
	}

	@Override
	public void onClick(View view) {
		activity.openAddCar();
	}

}
