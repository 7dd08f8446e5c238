package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards every click, whatever the view, to onSexClick.
 */
class UserDetailClickListenerTwo implements View.OnClickListener {

    final UserDetailActivity_ activity;

    UserDetailClickListenerTwo(UserDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSexClick();
    }
}
