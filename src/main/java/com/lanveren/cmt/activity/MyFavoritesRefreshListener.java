package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

/**
 * One listener serves both favorites lists. The refreshing view's id picks which list.
 */
class MyFavoritesRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyFavoritesActivity activity;

    MyFavoritesRefreshListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Pulling down resets the shop or the information list. Other ids are ignored.
        switch (pullToRefreshBase.getId()) {
            case R.id.plShop:
                activity.resetShop();
                break;
            case R.id.plInformation:
                activity.resetInformation();
                break;
            default:
        }
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Pulling up loads more of the matching list. Other ids are ignored.
        switch (pullToRefreshBase.getId()) {
            case R.id.plShop:
                activity.loadShop();
                break;
            case R.id.plInformation:
                activity.loadInformation();
                break;
            default:
        }
    }
}
