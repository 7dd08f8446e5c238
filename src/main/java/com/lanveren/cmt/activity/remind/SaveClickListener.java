/*
 * Click listener on btnRight, labelled as the save button, that calls save to write the calendar
 * event.
 */
package com.lanveren.cmt.activity.remind;

import android.view.View;

class SaveClickListener implements android.view.View.OnClickListener {
	final AddRemindActivity_ activity;
	SaveClickListener(AddRemindActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.save();
	}
}
