package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnLeft click to the activity's close.
 */
class ShopCardBackClickListener implements View.OnClickListener {

    final ShopCardActivity_ activity;

    ShopCardBackClickListener(ShopCardActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }
}
