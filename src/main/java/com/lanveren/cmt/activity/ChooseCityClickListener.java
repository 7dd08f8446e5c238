/*
 * Forwards a click on any view it is attached to to the city activity's closeActivity method.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class ChooseCityClickListener implements View.OnClickListener {

    final ChooseCityActivity_ activity;

    ChooseCityClickListener(ChooseCityActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
