package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnLeft click to the activity's close.
 */
class ShopRefreshClickListener implements View.OnClickListener {

    final ShopActivity_ activity;

    ShopRefreshClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }
}
