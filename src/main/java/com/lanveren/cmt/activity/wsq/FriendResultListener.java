/*
 * Finishes the FriendActivity it was built with whenever the fragment reports a result, whatever
 * the result code is.
 */
package com.lanveren.cmt.activity.wsq;

import com.umeng.comm.core.listeners.Listeners;

class FriendResultListener implements Listeners.OnResultListener {

    final FriendActivity activity;

    FriendResultListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code) {
        activity.finish();
    }
}
