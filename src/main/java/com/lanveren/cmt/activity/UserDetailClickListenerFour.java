package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards every click, whatever the view, to onBirthdayClick.
 */
class UserDetailClickListenerFour implements View.OnClickListener {

    final UserDetailActivity_ activity;

    UserDetailClickListenerFour(UserDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBirthdayClick();
    }
}
