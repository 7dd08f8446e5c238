/*
 * Holds the edit activity given at construction and calls it on each click; the view argument
 * plays no part.
 */
package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the click to the activity's showFuelTypeDialog.
 */
class CarEditFuelTypeClickListener implements View.OnClickListener {

    final CarEditActivity_ activity;

    CarEditFuelTypeClickListener(CarEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFuelTypeDialog();
    }
}
