/*
 * Holds the evaluate activity given at construction and calls it on every click; the clicked view
 * is not read.
 */
package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnLeft click to the activity's onBackClicked.
 */
class ShopEvaluateRetryClickListener implements View.OnClickListener {

    final ShopEvaluateActivity_ activity;

    ShopEvaluateRetryClickListener(ShopEvaluateActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
