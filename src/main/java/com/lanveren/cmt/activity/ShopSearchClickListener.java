package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Forwards the tvFilterOptions click to the activity's onFilterClicked.
 */
class ShopSearchClickListener implements View.OnClickListener {

    final ShopActivity_ activity;

    ShopSearchClickListener(ShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFilterClicked();
    }
}
