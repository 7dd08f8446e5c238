/*
 * Forwards a click on any view it is attached to to the car edit activity's onSaveClicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CarEditSaveClickListener implements View.OnClickListener {

    final CarEditActivity_ activity;

    CarEditSaveClickListener(CarEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClicked();
    }
}
