/*
 * Connects the shop list's pull gestures to the activity. Pulling down calls loadShops, and
 * pulling up calls loadCurrentPage.
 */
package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

class ShopRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final ShopActivity activity;
	
  ShopRefreshListener(ShopActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadShops();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadCurrentPage();
  }
}
