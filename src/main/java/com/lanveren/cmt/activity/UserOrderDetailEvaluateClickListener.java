/*
 * A click handler bound to one UserOrderDetailActivity_ when built; it keeps no state and makes no
 * checks before the call.
 */
package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards every click, whatever the view, to onEvaluateClicked.
 */
class UserOrderDetailEvaluateClickListener implements View.OnClickListener {

    final UserOrderDetailActivity_ activity;

    UserOrderDetailEvaluateClickListener(UserOrderDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEvaluateClicked();
    }
}
