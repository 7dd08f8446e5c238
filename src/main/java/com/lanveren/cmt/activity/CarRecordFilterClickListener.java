/*
 * Forwards a click on any view it is attached to to the car record activity's onFilterClicked
 * method.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CarRecordFilterClickListener implements View.OnClickListener {

    final CarRecordActivity_ activity;

    CarRecordFilterClickListener(CarRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFilterClicked();
    }
}
