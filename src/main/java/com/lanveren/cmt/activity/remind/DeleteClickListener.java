/*
 * Click listener on btnDelete that calls delete2, which removes the event named by remind and
 * closes.
 */
package com.lanveren.cmt.activity.remind;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
	final AddRemindActivity_ activity;
	DeleteClickListener(AddRemindActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.delete2();
	}
}
