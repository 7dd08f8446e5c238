/*
 * Applies server responses for the favorites screen, keyed by msg.what. The four cases are the
 * paged shop list, the paged article list, and deletion of a shop or article favorite. List
 * responses stop the pull-to-refresh spinner, then either rebuild the list on page 1 or append
 * later pages, and move the activity's page counter forward. A successful deletion triggers a
 * refresh of the matching list. A null msg.obj shows the activity's default toast.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.InformationAdapter;
import com.lanveren.cmt.adapter.ShopAdapter;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Page;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Collection;

class MyFavoritesMessageHandler extends Handler {
  final MyFavoritesActivity activity;
	
  MyFavoritesMessageHandler(MyFavoritesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    Object response = msg.obj;

    switch (msg.what) {
    case R.id.data_get_favorite_shop_list:
    	// Refresh is ended before the response is checked, so the spinner also stops on a null or
    	// rejected response.
    	activity.shopList.onRefreshComplete();
      if (response != null) {
        ApiResponse data = (ApiResponse) response;
        // A state code of "0" is the only success case. Any other code shows the server's message
        // and leaves shopPage unchanged.
        if (data.getStateCode().equals("0")) {
          // Page 1 means a fresh load. The list and adapter are replaced rather than appended to,
          // which drops rows from any earlier load.
          if (activity.shopPage == 1) {
            activity.shopFavorites = new ArrayList<>((Collection) ((PageResult) data.getContent()).getData());
            activity.itemAdapter = new ShopAdapter(activity.context, activity.shopFavorites);
            activity.shopList.setAdapter(activity.itemAdapter);
            ListView l = activity.shopList.getRefreshableView();
            // The empty view is built only while the list has none, so it is created once per
            // list. It starts as GONE and is handed to the pull-to-refresh list.
            if (l.getEmptyView() == null) {
              //add empty view
              final View emptyView = LayoutInflater.from(activity.context).inflate(R.layout.view_no_favorite, null);
              TextView view = (TextView) emptyView.findViewById(R.id.tvNoFavorite);
              view.setText("您暂无收藏商户");
              emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
              emptyView.setVisibility(View.GONE);
              activity.shopList.setEmptyView(emptyView);
            }
          } else {
            // Later pages are appended to the existing list, so shopFavorites and itemAdapter must
            // already exist from an earlier load.
            activity.shopFavorites.addAll((Collection) ((PageResult) data.getContent()).getData());
            activity.itemAdapter.notifyDataSetChanged();
          }
          // Compared before the increment below: with shopPage 3 and getTotalPages() 3, pull-up is
          // turned off and only pull-down refresh remains.
          if (activity.shopPage == ((PageResult) data.getContent()).getTotalPages()) {
            activity.shopList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          }
          // After this increment, shopPage holds the number of the next page to request.
          activity.shopPage++;
        } else {
          activity.showShortToast(data.getMessage());
        }
      } else {
        activity.showShortToast();
      }
      break;
    case R.id.data_get_favorite_article_list:
    	// Same flow as the shop case, using informationPage, articleFavorites and Page content
    	// instead of PageResult.
    	activity.informationList.onRefreshComplete();
      if (response != null) {
        ApiResponse data = (ApiResponse) response;
        if (data.getStateCode().equals("0")) {
          if (activity.informationPage == 1) {
            // Rebuilding from getArticles() on page 1 replaces any articles shown before.
            activity.articleFavorites = new ArrayList<>(((Page) data.getContent()).getArticles());
            activity.favoriteAdapter = new InformationAdapter(activity.context, activity.articleFavorites);
            activity.informationList.setAdapter(activity.favoriteAdapter);
            ListView l = activity.informationList.getRefreshableView();
            if (l.getEmptyView() == null) {
              //add empty view
              final View emptyView = LayoutInflater.from(activity.context).inflate(R.layout.view_no_favorite, null);
              TextView view = (TextView) emptyView.findViewById(R.id.tvNoFavorite);
              view.setText("您暂无收藏文章");
              emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
              emptyView.setVisibility(View.GONE);
              activity.informationList.setEmptyView(emptyView);
            }
          } else {
            activity.articleFavorites.addAll(((Page) data.getContent()).getArticles());
            activity.favoriteAdapter.notifyDataSetChanged();
          }
          // Articles use getTotalPages for this check, as shops do.
          if (activity.informationPage == ((Page) data.getContent()).getTotalPages()) {
        	  activity.informationList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          }
          // Incremented only on success, so informationPage stays where it was after an error.
          activity.informationPage++;
        } else {
          activity.showShortToast(data.getMessage());
        }
      } else {
        activity.showShortToast();
      }
      break;
    case R.id.data_delete_favorite_shop:
      if (response != null) {
        ApiResponse data = (ApiResponse) response;
        if (data.getStateCode().equals("0")) {
          activity.showShortToast("取消成功");
          // Refreshing the shop list makes it reflect the removed favorite.
          activity.shopList.setRefreshing(true);
        } else {
          activity.showShortToast(data.getMessage());
        }
      } else {
        // Unlike the list cases, deletions change no refresh state before the response check.
        activity.showShortToast();
      }
      break;
    case R.id.data_delete_favorite_article:
      if (response != null) {
        ApiResponse data = (ApiResponse) response;
        if (data.getStateCode().equals("0")) {
          activity.showShortToast("取消成功");
          // Same as the shop deletion, but the article list is refreshed.
          activity.informationList.setRefreshing(true);
        } else {
          activity.showShortToast(data.getMessage());
        }
      } else {
        activity.showShortToast();
      }
      break;
    
    }
  }
}
