/*
 * On confirmation, asks the favorites service to delete the shop at the saved row, identified by
 * its vendor id; the result goes to the activity's responseHandler.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.lanveren.cmt.model.CarDetail;

class MyFavoritesShopRemoveListener implements DialogInterface.OnClickListener {
    final MyFavoritesShopLongClickListener listener;
    private final AdapterView adapterView;
    private final int position;

    MyFavoritesShopRemoveListener(MyFavoritesShopLongClickListener listener, AdapterView adapterView, int position) {
        this.listener = listener;
        this.adapterView = adapterView;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter is queried when the button is pressed, so position must still refer to the
        // intended row.
        listener.activity.service.deleteFavoriteShop(listener.activity.responseHandler, ((CarDetail) adapterView.getItemAtPosition(position)).getVendorId());
    }
}
