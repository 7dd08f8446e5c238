package com.lanveren.cmt.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class UserBirthdayDateListener implements DatePickerDialog.OnDateSetListener {

    final UserDetailActivity activity;

    UserBirthdayDateListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is passed on as DatePicker's zero-based value; month and day are both padded
        // to two digits (yyyy-MM-dd).
        activity.birthday = year + "-" + activity.formatTwoDigits(monthOfYear) + "-" + activity.formatTwoDigits(dayOfMonth - 1);
        activity.birthdayText.setText(activity.birthday);
    }
}
