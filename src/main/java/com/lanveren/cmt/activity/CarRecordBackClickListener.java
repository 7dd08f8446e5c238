/*
 * Forwards a click on any view it is attached to to the car record activity's onBackClicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CarRecordBackClickListener implements View.OnClickListener {

    final CarRecordActivity_ activity;

    CarRecordBackClickListener(CarRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
