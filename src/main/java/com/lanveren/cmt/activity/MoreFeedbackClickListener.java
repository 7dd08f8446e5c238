/*
 * Click handler that forwards every click to the more screen's onFeedbackClicked method; the
 * clicked view is not used.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MoreFeedbackClickListener implements View.OnClickListener {
    final MoreActivity_ activity;

    MoreFeedbackClickListener(MoreActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onFeedbackClicked();
    }
}
