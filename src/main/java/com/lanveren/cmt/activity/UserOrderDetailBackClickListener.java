/*
 * Forwards every click on the view it is attached to straight to the activity's exit, whatever
 * view was clicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class UserOrderDetailBackClickListener implements View.OnClickListener {

    final UserOrderDetailActivity_ activity;

    UserOrderDetailBackClickListener(UserOrderDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exit();
    }
}
