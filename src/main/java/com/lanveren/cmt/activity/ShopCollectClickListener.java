package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnDelete click to the activity's onDeleteClicked.
 */
class ShopCollectClickListener implements View.OnClickListener {

    final ShopActivity_ activity;

    ShopCollectClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDeleteClicked();
    }
}
