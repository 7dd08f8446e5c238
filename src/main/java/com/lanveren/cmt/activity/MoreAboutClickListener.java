/*
 * Click handler that forwards every click to the more screen's onAboutClicked method; the clicked
 * view is not used.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MoreAboutClickListener implements View.OnClickListener {
    final MoreActivity_ activity;

    MoreAboutClickListener(MoreActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onAboutClicked();
    }
}
