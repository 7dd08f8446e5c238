/*
 * Routes any click on its view to the add-car activity's onBackPressedStep, without reading which
 * view was clicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class AddCarBackClickListener implements View.OnClickListener {

    AddCarBackClickListener(AddCarActivity_ activity) {
        this.activity = activity;
    }

    final AddCarActivity_ activity;

    @Override
    public void onClick(final View v) {
        activity.onBackPressedStep();
    }
}
