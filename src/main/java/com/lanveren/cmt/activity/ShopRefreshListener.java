package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

/**
 * Pull-down calls loadShops, while pull-up calls loadCurrentPage; both directions go to the same
 * activity.
 */
class ShopRefreshListener implements PullToRefreshBase.f<ListView> {
  final ShopActivity activity;
	
  ShopRefreshListener(ShopActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void a(PullToRefreshBase<ListView> refreshView) {
    activity.loadShops();
  }

  @Override
  public void b(PullToRefreshBase<ListView> refreshView) {
    activity.loadCurrentPage();
  }
}
