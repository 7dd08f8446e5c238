/*
 * Forwards a click on any view it is attached to to the car record activity's onAddClicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CarRecordAddClickListener implements View.OnClickListener {

    final CarRecordActivity_ activity;

    CarRecordAddClickListener(CarRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddClicked();
    }
}
