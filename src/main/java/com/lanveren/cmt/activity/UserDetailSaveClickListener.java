/*
 * Forwards every click on the view it is attached to straight to the activity's onSaveClick,
 * whatever view was clicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class UserDetailSaveClickListener implements View.OnClickListener {

    final UserDetailActivity_ activity;

    UserDetailSaveClickListener(UserDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClick();
    }
}
