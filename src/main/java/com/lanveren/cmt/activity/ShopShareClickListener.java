package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnCancel click to the activity's onCancelClicked.
 */
class ShopShareClickListener implements View.OnClickListener {

    final ShopActivity_ activity;

    ShopShareClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancelClicked();
    }
}
