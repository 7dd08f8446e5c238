/*
 * Click handler that forwards each click to the login activity's onNextClicked method; the clicked
 * view is not used.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class LoginNextClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginNextClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onNextClicked();
    }
}
