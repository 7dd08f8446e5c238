/*
 * Receives three kinds of replies for the shop screen. Filter options go to bindFilterOptions, the
 * catalog stores areas and sort types and then binds the list, and vendor pages fill or extend
 * vendorList. Every reply passes the same null and state-code checks before the switch, and page
 * replies advance pageNumber only on success.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.ShopAdapter;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Catalog;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.model.VendorFilterOption;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Handles the filter options, the area and sort options, and the pages of the shop list.
 */
class ShopHandler extends Handler {

    final ShopActivity activity;

    ShopHandler(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        if (msg.what == R.id.data_get_vendor_list) {
            // Ends the refresh on every reply, as the other list screens do.
            activity.refreshList.onRefreshComplete();
        }
        if (obj == null) {
            activity.showShortToast();
            return;
        }
        ApiResponse response = (ApiResponse) obj;
        if (!response.getStateCode().equals("0")) {
            activity.showShortToast(response.getMessage());
            return;
        }
        switch (msg.what) {
            case R.id.data_vendor_filter_option:
                activity.bindFilterOptions((VendorFilterOption) response.getContent());
                break;
            case R.id.data_get_all_condition_item:
                Catalog catalog = (Catalog) response.getContent();
                // areas and sortTypes are stored before bindShopList runs, so binding can read the
                // new values.
                activity.areas = catalog.getAreas();
                activity.sortTypes = catalog.getSortTypes();
                activity.bindShopList();
                break;
            case R.id.data_get_vendor_list:
                PageResult page = (PageResult) response.getContent();
                // Page 1 replaces the list and the adapter. Later pages append to the same list.
                if (activity.pageNumber == 1) {
                    activity.vendorList = new ArrayList();
                    activity.vendorList.addAll((Collection) page.getData());
                    // A new adapter is set on page 1 because vendorList is a new object; the old
                    // adapter still points at the previous list.
                    activity.shopAdapter = new ShopAdapter(activity.context, activity.vendorList);
                    activity.refreshList.setAdapter(activity.shopAdapter);
                } else {
                    activity.vendorList.addAll((Collection) page.getData());
                    // Later pages reuse the adapter built for page 1, so page 1 must have loaded
                    // first.
                    activity.shopAdapter.notifyDataSetChanged();
                }
                // With 2 total pages, the page 2 reply turns off pull-up, leaving only pull-down.
                if (activity.pageNumber == page.getTotalPages()) {
                    activity.refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // pageNumber then names the page the next request asks for.
                activity.pageNumber++;
                break;
            default:
                break;
        }
    }
}
