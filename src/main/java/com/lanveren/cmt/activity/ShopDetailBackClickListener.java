package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnLeft click to the activity's onBackClicked.
 */
class ShopDetailBackClickListener implements View.OnClickListener {

    final ShopDetailActivity_ activity;

    ShopDetailBackClickListener(ShopDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
