package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Sends the click to loginWithWeixin. The clicked view is not used.
 */
class LoginFirstClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginFirstClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.loginWithWeixin();
    }
}
