/*
 * Returns the date picked in the calendar to the screen that started it as RESULT_OK, then closes
 * the calendar.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanveren.cmt.dialog.DateUtil;
import com.lanveren.cmt.view.calendar.CalendarPickerView;

import java.util.Date;

class CalendarSelectionListener implements CalendarPickerView.DateSelectedListener {
    private final CalendarActivity activity;

    CalendarSelectionListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateUnselected(Date date) {
    }

    @Override
    public void onDateSelected(Date date) {
        Intent intent = new Intent();
        // Both forms are sent: "date_str" as yyyy-MM-dd text and "date" as the Date itself.
        // Unselecting a date does nothing.
        intent.putExtra("date_str", DateUtil.formatDate(date, "yyyy-MM-dd"));
        intent.putExtra("date", date);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
