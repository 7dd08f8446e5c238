/*
 * Login callback for the dialog activity; both its start and completion methods do nothing.
 */
package com.lanveren.cmt.activity;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

class DialogLoginListener implements LoginListener {

    final DialogActivity activity;

    DialogLoginListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int responseCode, CommUser fetchedData) {
    }
}
