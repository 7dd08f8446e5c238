/*
 * Holds the detail activity from construction and calls it once per click; nothing about the
 * clicked view is read.
 */
package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnRight click to the activity's onMoreClicked.
 */
class ShopDetailRefreshClickListener implements View.OnClickListener {

    final ShopDetailActivity_ activity;

    ShopDetailRefreshClickListener(ShopDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMoreClicked();
    }
}
