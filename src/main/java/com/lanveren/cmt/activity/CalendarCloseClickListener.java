/*
 * Passes a tap to the calendar activity's onBackClicked, so this click behaves the same as the
 * activity's own back handling.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CalendarCloseClickListener implements View.OnClickListener {
    private final CalendarActivity_ activity;

    CalendarCloseClickListener(CalendarActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
