/*
 * Keeps one reference to the card detail activity, set once in the constructor, and reuses it for
 * each click; the clicked view is not read.
 */
package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnLeft click to the activity's onBackClicked.
 */
class ShopCardDetailBackClickListener implements View.OnClickListener {

    final ShopCardDetailActivity_ activity;

    ShopCardDetailBackClickListener(ShopCardDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
