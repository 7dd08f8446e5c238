/*
 * Click listener that closes the gas-station screen through the activity's finishActivity, for any
 * clicked view.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class GasStationBackClickListener implements View.OnClickListener {

	final GasStationActivity_ activity;

	GasStationBackClickListener(GasStationActivity_ paramGasStationActivity_){
		this.activity = paramGasStationActivity_;
	}

	@Override
	public void onClick(View view) {
		activity.finishActivity();
	}

}
