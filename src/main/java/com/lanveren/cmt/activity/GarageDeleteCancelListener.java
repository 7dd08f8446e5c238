/*
 * Dialog button listener whose onClick does nothing, so choosing this button sends no delete
 * request.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;

class GarageDeleteCancelListener implements DialogInterface.OnClickListener {

	final GarageActivity activity;

	GarageDeleteCancelListener(GarageActivity paramGarageActivity) {
		this.activity = paramGarageActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
