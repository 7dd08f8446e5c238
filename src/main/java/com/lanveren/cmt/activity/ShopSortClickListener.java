package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnConfirm click to the activity's onConfirmClicked.
 */
class ShopSortClickListener implements View.OnClickListener {

    final ShopActivity_ activity;

    ShopSortClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConfirmClicked();
    }
}
