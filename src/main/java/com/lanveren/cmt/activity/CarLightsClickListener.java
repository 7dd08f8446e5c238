/*
 * Forwards a click on any view it is attached to to the car lights activity's onBackClicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CarLightsClickListener implements View.OnClickListener {

    final CarLightsActivity_ activity;

    CarLightsClickListener(CarLightsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
