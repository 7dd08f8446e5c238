package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the tvOrderType click to the activity's onSortClicked.
 */
class ShopMapClickListener implements View.OnClickListener {

    final ShopActivity_ activity;

    ShopMapClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSortClicked();
    }
}
