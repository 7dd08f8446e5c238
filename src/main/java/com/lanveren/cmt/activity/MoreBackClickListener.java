/*
 * Click handler that forwards every click to the more screen's onBackClicked method; the clicked
 * view is not used.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MoreBackClickListener implements View.OnClickListener {
    final MoreActivity_ activity;

    MoreBackClickListener(MoreActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackClicked();
    }
}
