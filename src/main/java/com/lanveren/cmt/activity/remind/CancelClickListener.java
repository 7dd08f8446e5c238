/*
 * Click listener on btnLeft that calls cancel, which finishes the reminder screen without saving.
 */
package com.lanveren.cmt.activity.remind;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
	final AddRemindActivity_ activity;
	CancelClickListener(AddRemindActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.cancel();
	}
}
