/*
 * Click listener on llRemind that calls pickDate, which opens either the monthly day list or the
 * date picker.
 */
package com.lanveren.cmt.activity.remind;

import android.view.View;

class PickDateClickListener implements android.view.View.OnClickListener {
	final AddRemindActivity_ activity;
	PickDateClickListener(AddRemindActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.pickDate();
	}
}
