/*
 * Dialog choice listener for the monthly TYPE_HUANDAI day list. It moves startCalendar to the
 * chosen day and refreshes dateView.
 */
package com.lanveren.cmt.activity.remind;

import android.content.DialogInterface;

import java.util.Calendar;

class MonthDayClickListener implements DialogInterface.OnClickListener {
	final AddRemindActivity activity;
	MonthDayClickListener(AddRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is zero-based, so choice 14 sets day 15. save later appends that day to the
		// monthly rule.
		activity.startCalendar.set(Calendar.DAY_OF_MONTH, which + 1);
		activity.dateView.setText("每月" + activity.startCalendar.get(Calendar.DAY_OF_MONTH) + "日");
		dialog.dismiss();
	}
}
