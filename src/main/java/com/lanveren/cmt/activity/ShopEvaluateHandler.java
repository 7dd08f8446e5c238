/*
 * Takes each page reply for the evaluation list and merges it into activity.evaluates. It then
 * updates the rating counts and advances activity.page, so the next pull-up asks for the following
 * page. Failed or null replies show a toast and leave page unchanged, so the same page is asked
 * for again.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

import java.util.Collection;

/**
 * Handles the pages of evaluations and shows the count of each rating on its button.
 */
class ShopEvaluateHandler extends Handler {

    final ShopEvaluateActivity activity;

    ShopEvaluateHandler(ShopEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_get_vendor_comment_list:
                // The spinner stops first, so it ends whether the reply succeeds, fails or is
                // null.
                activity.listView.onRefreshComplete();
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        PageResult page = (PageResult) response.getContent();
                        // Page 1 replaces the list; later pages append to it.
                        if (activity.page == 1) {
                            activity.evaluates.clear();
                        }
                        activity.evaluates.addAll((Collection) page.getData());
                        activity.adapter.notifyDataSetChanged();
                        activity.showCounts(page.getExtras());
                        // On the last page pull-up is switched off; with 3 total pages, the reply
                        // for page 3 leaves only pull-down.
                        if (activity.page == page.getTotalPages()) {
                            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // page names the next page to request: after page 3 loads it becomes 4.
                        activity.page++;
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    activity.showShortToast();
                }
                break;
            default:
                break;
        }
    }
}
