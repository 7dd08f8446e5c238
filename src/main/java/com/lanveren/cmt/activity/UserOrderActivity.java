/*
 * Shows the user's orders in a pull-to-refresh list that pages through the API. init builds an
 * adapter over the orders list, attaches the refresh and item-click listeners, and puts the list
 * into its refreshing state. The listeners and the handler are helper objects built with this
 * activity, so they reach its fields directly. reloadOrders resets page to 1 before loading. A
 * child that returns RESULT_OK under request code 1 puts the list back into its refreshing state.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.OrderAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.Order;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_order)
public class UserOrderActivity extends BaseFragmentActivity {

  @ViewById TextView titleView;
  @ViewById PullToRefreshListView orderList;

  @Bean ApiClient api;

  List<Order> orders;
  OrderAdapter adapter;
  int page;
  /**
   * onActivityResult compares against this value, so results under any other request code are
   * ignored.
   */
  private final int requestCode = 1;
  PullToRefreshBase.OnRefreshListener2<ListView> refreshListener =
      new UserOrderRefreshListener(this);
  AdapterView.OnItemClickListener itemClickListener = new UserOrderItemClickListener(this);

  Handler handler = new UserOrderHandler(this);

  @AfterViews void init() {
    titleView.setText("我的订单");

    orders = new ArrayList<>();
    adapter = new OrderAdapter(context, orders);
    orderList.setAdapter(adapter);
    orderList.setOnRefreshListener(refreshListener);
    // Shows the refreshing state as soon as the screen opens.
    orderList.setRefreshing(true);
    orderList.setOnItemClickListener(itemClickListener);
  }

  void reloadOrders() {
    page = 1;
    // Mode BOTH turns on both pull-down and pull-up on the list when paging restarts from page 1.
    orderList.setMode(PullToRefreshBase.Mode.BOTH);
    loadOrders();
  }

  void loadOrders() {
    // Requests whatever page the page field holds, and the reply goes to handler, which was built
    // with this activity.
    api.getOrderList(handler, page, 0);
  }

  @Click void exit() {
    finish();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a child that finishes with RESULT_OK under request code 1 makes the list show
    // refreshing again.
    if (resultCode == RESULT_OK && requestCode == this.requestCode) {
      orderList.setRefreshing(true);
    }
  }
}
