/*
 * Click handler that forwards every click to the more screen's onShareClicked method; the clicked
 * view is not used.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MoreShareClickListener implements View.OnClickListener {
    final MoreActivity_ activity;

    MoreShareClickListener(MoreActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onShareClicked();
    }
}
