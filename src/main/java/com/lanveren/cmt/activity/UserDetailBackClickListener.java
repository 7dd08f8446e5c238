/*
 * Forwards every click on the view it is attached to straight to the activity's onBackClick,
 * whatever view was clicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class UserDetailBackClickListener implements View.OnClickListener {

    final UserDetailActivity_ activity;

    UserDetailBackClickListener(UserDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
