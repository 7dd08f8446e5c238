/*
 * A click handler bound to one UserDetailActivity_ when built; it keeps no state and makes no
 * checks of its own.
 */
package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards every click, whatever the view, to onBirthdayClick.
 */
class UserDetailBirthdayClickListener implements View.OnClickListener {

    final UserDetailActivity_ activity;

    UserDetailBirthdayClickListener(UserDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBirthdayClick();
    }
}
