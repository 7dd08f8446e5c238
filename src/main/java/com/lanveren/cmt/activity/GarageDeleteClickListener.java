/*
 * Starts car deletion from a list row. Only clicks on the btnDelete view count, and the Car is
 * read from that view's tag and passed to confirmDelete.
 */
package com.lanveren.cmt.activity;

import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.Car;

class GarageDeleteClickListener implements View.OnClickListener {

	final GarageActivity activity;

	GarageDeleteClickListener(GarageActivity paramGarageActivity) {
		this.activity = paramGarageActivity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnDelete:
				final Car model = (Car) view.getTag();
				activity.confirmDelete(model);
				break;
		}
	}

}
