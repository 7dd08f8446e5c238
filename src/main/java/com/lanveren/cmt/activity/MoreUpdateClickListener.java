/*
 * Click handler that forwards every click to the more screen's onUpdateClicked method; the clicked
 * view is not used.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MoreUpdateClickListener implements View.OnClickListener {
    final MoreActivity_ activity;

    MoreUpdateClickListener(MoreActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onUpdateClicked();
    }
}
