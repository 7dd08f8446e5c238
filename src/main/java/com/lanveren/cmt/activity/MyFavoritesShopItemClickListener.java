/*
 * Opens the shop detail screen for a tapped favorite shop row.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanveren.cmt.model.CarDetail;

class MyFavoritesShopItemClickListener implements AdapterView.OnItemClickListener {
    final MyFavoritesActivity activity;

    MyFavoritesShopItemClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CarDetail carDetail = (CarDetail) adapterView.getItemAtPosition(i);
        // The shop id is taken from the CarDetail's vendor id and the shop name from its name.
        ShopDetailActivity_.builder(activity.context).setShopId(carDetail.getVendorId()).setShopName(carDetail.getName()).start();
    }
}
