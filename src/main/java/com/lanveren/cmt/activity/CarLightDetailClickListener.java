/*
 * Forwards a click on any view it is attached to to the light detail activity's onBackClicked
 * method.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CarLightDetailClickListener implements View.OnClickListener {

    final CarLightDetailActivity_ activity;

    CarLightDetailClickListener(CarLightDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
