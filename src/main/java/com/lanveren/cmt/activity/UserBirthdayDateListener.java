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
        // monthOfYear is passed on as DatePicker's zero-based value. The day is appended unpadded,
        // so day 7 gives "-7".
        activity.birthday = year + "-" + activity.formatTwoDigits(monthOfYear) + "-" + dayOfMonth;
        activity.birthdayText.setText(activity.birthday);
    }
}
