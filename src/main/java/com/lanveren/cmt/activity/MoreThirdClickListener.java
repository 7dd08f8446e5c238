package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Sends the click to onAboutClicked. The clicked view is not used.
 */
class MoreThirdClickListener implements View.OnClickListener {
    final MoreActivity_ activity;

    MoreThirdClickListener(MoreActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onAboutClicked();
    }
}
