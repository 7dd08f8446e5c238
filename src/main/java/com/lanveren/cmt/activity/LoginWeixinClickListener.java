/*
 * Click handler that forwards each click to the login activity's loginWithWeixin method; the
 * clicked view is not used.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class LoginWeixinClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginWeixinClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.loginWithWeixin();
    }
}
