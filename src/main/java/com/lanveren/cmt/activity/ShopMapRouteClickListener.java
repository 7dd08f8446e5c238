/*
 * Forwards every click on the view it is attached to straight to the activity's onBackClicked,
 * whatever view was clicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class ShopMapRouteClickListener implements View.OnClickListener {

    final ShopMapRouteActivity_ activity;

    ShopMapRouteClickListener(ShopMapRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
