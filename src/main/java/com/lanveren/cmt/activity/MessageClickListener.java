/*
 * Click handler that forwards every click to the message activity's onBackClicked method; the
 * clicked view is not used.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
    final MessageActivity_ activity;

    MessageClickListener(MessageActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackClicked();
    }
}
