/*
 * Opens the shop detail screen for a tapped row, passing the row's name and vendor id. Rows are
 * cast to CarDetail, so the list's adapter must supply CarDetail items.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanveren.cmt.model.CarDetail;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
  final ShopActivity activity;
	
  ShopItemClickListener(ShopActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    CarDetail car = (CarDetail) parent.getItemAtPosition(position);
    ShopDetailActivity_.builder(activity.context).setShopName(car.getName()).setShopId(car.getVendorId()).start();
  }
}
