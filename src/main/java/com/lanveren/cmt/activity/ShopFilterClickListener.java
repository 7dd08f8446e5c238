package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the tvAreaType click to the activity's onAreaClicked.
 */
class ShopFilterClickListener implements View.OnClickListener {

    final ShopActivity_ activity;

    ShopFilterClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAreaClicked();
    }
}
