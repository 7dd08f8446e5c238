/*
 * Handles the web view's more-menu buttons. The right button opens the menu, while collect and
 * share close it and run their action only for a logged-in user.
 */
package com.lanveren.cmt.activity;

import android.view.View;

import com.lanveren.cmt.R;

class WebViewActionClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewActionClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRight:
                activity.showMoreMenu();
                break;
            case R.id.btnCollect:
                activity.moreMenu.dismiss();
                // getOr(false) treats a missing login flag as logged out. Logged-out users go to
                // login with request code 1 for collect and 2 for share, so the returning result
                // can tell the two apart.
                if (activity.userInfo.isLoggedIn().getOr(false)) {
                    activity.collect();
                } else {
                    LoginActivity_.newBuilder(activity.context)
                            .startForResult(1);
                }
                break;
            case R.id.btnShare:
                activity.moreMenu.dismiss();
                if (activity.userInfo.isLoggedIn().getOr(false)) {
                    activity.share();
                } else {
                    LoginActivity_.newBuilder(activity.context)
                            .startForResult(2);
                }
                break;
            default:
                break;
        }
    }
}
