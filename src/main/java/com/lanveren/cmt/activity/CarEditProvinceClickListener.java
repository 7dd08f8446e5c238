/*
 * Forwards a click on any view it is attached to to the car edit activity's onProvinceClicked
 * method.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CarEditProvinceClickListener implements View.OnClickListener {

    final CarEditActivity_ activity;

    CarEditProvinceClickListener(CarEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onProvinceClicked();
    }
}
