/*
 * Keeps the evaluate activity passed in at construction and calls it on every click, without
 * reading the clicked view.
 */
package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnRight click to the activity's onEvaluateClicked.
 */
class ShopEvaluateBackClickListener implements View.OnClickListener {

    final ShopEvaluateActivity_ activity;

    ShopEvaluateBackClickListener(ShopEvaluateActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEvaluateClicked();
    }
}
