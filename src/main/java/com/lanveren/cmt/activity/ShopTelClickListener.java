package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the btnRight click to the activity's openMap.
 */
class ShopTelClickListener implements View.OnClickListener {

    final ShopActivity_ activity;

    ShopTelClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMap();
    }
}
