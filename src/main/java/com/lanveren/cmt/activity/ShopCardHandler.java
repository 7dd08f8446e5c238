/*
 * Receives the vendor card list reply on the main thread. On success it swaps the reply's content
 * into the activity's cards and redraws the adapter; failures become toasts.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.UserProfile;

import java.util.List;

/**
 * Handles the vendor's card list: the reply is the whole list, not a page.
 */
class ShopCardHandler extends Handler {

    final ShopCardActivity activity;

    ShopCardHandler(ShopCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_get_vendor_card_list:
                // The refresh spinner stops before the reply is checked, so it also ends on a null
                // or failed reply.
                activity.cardList.onRefreshComplete();
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    // State code "0" means success; any other code shows the server's message and
                    // leaves the current cards as they were.
                    if (response.getStateCode().equals("0")) {
                        // Clearing before addAll makes each successful reply replace the list
                        // rather than add to it.
                        activity.cards.clear();
                        activity.cards.addAll((List<UserProfile>) response.getContent());
                        activity.cardAdapter.notifyDataSetChanged();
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
