/*
 * Click handler that forwards every click to the login activity's openServiceAgreement method,
 * whatever view was clicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class LoginAgreementClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginAgreementClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openServiceAgreement();
    }
}
