/*
 * Switches the favorites screen between its article page and its merchant page when the radio
 * selection changes. Each page's adapter and backing list are created only on the first visit.
 * After that, switching only shows the page again and starts no new load.
 */
package com.lanveren.cmt.activity;

import android.widget.RadioGroup;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.InformationAdapter;
import com.lanveren.cmt.adapter.ShopAdapter;

import java.util.ArrayList;

class MyFavoritesCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final MyFavoritesActivity activity;
	
  MyFavoritesCheckedListener(MyFavoritesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
    case R.id.rbArticle:

      activity.showPreviousPage();
      // A null adapter marks the first visit. A fresh empty list is bound, the shared
      // refreshListener is attached, and setRefreshing(true) starts the first load.
      if (activity.favoriteAdapter == null) {
        activity.articleFavorites = new ArrayList<>();
        activity.favoriteAdapter = new InformationAdapter(activity.context, activity.articleFavorites);
        activity.informationList.setAdapter(activity.favoriteAdapter);
        activity.informationList.setOnRefreshListener(activity.refreshListener);
        activity.informationList.setRefreshing(true);
      }
      break;
    case R.id.rbMerchant:
      activity.showNextPage();

      // Same first-visit setup as the article page, applied to shopFavorites and shopList.
      if (activity.itemAdapter == null) {
        activity.shopFavorites = new ArrayList<>();
        activity.itemAdapter = new ShopAdapter(activity.context, activity.shopFavorites);
        activity.shopList.setAdapter(activity.itemAdapter);
        activity.shopList.setOnRefreshListener(activity.refreshListener);
        activity.shopList.setRefreshing(true);
      }
      break;
    }
  }
}
