/*
 * Opens the detail screen for the tapped order, passing its vendor order id and request code 1 so
 * the result returns to UserOrderActivity.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanveren.cmt.model.Order;

class UserOrderItemClickListener implements AdapterView.OnItemClickListener {

    final UserOrderActivity activity;

    UserOrderItemClickListener(UserOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads from the list's own adapter, so the position lines up with the
        // rows shown.
        Order order = (Order) parent.getItemAtPosition(position);
        UserOrderDetailActivity_.newBuilder(activity.context).withVendorOrderId(order.getVendorOrderId())
                .startForResult(1);
    }
}
