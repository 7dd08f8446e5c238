/*
 * Forwards a click on any view it is attached to to the car edit activity's onBrandClicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CarEditBrandClickListener implements View.OnClickListener {

    final CarEditActivity_ activity;

    CarEditBrandClickListener(CarEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBrandClicked();
    }
}
