/*
 * Opens the service behind a tapped row by passing the row's tagged ServiceItem to loadServiceUrl.
 */
package com.lanveren.cmt.activity;

import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ServiceItem;

class ShopServiceItemClickListener implements View.OnClickListener {

    final ShopServiceActivity activity;

    ShopServiceItemClickListener(ShopServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llChild:
                // The llChild view's tag must have been set to a ServiceItem, or this cast fails.
                ServiceItem serviceItem = (ServiceItem) v.getTag();
                activity.loadServiceUrl(serviceItem);
                break;
            default:
                break;
        }
    }
}
