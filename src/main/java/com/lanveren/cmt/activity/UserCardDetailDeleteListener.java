/*
 * Forwards every click on the view it is attached to straight to the activity's onRecordClick,
 * whatever view was clicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class UserCardDetailDeleteListener implements View.OnClickListener {

    final UserCardDetailActivity_ activity;

    UserCardDetailDeleteListener(UserCardDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRecordClick();
    }
}
