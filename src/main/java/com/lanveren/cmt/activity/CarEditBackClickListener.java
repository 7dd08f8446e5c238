/*
 * Forwards a click on any view it is attached to to the car edit activity's onBackClicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CarEditBackClickListener implements View.OnClickListener {

    final CarEditActivity_ activity;

    CarEditBackClickListener(CarEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
