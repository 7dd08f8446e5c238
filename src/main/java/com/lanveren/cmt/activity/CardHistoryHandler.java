/*
 * Turns each page of card history from the service into list rows. Page 1 replaces the list and
 * its adapter, and later pages append to that list and notify the adapter. The activity's shared
 * page counter moves forward only after a successful reply.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.CardHistoryAdapter;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Collection;

class CardHistoryHandler extends Handler {

    final CardHistoryActivity activity;

    CardHistoryHandler(CardHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object result = msg.obj;
        switch (msg.what) {
            case R.id.data_get_user_card_history:

                // The refresh indicator is stopped before the result is examined, so failures also
                // end it.
                activity.historyList.onRefreshComplete();

                if (result != null) {

                    ApiResponse response = (ApiResponse) result;

                    if (response.getStateCode().equals("0")) {

                        // Page 1 creates a new list and adapter, which drops earlier entries.
                        // Later pages need the histories and historyAdapter that page 1 created.
                        if (activity.page == 1) {

                            activity.histories = new ArrayList<>();
                            // The page data is cast to a raw Collection so addAll accepts it
                            // whatever PageResult declares for getData.
                            activity.histories.addAll((Collection) ((PageResult) response
                                    .getContent()).getData());
                            activity.historyAdapter = new CardHistoryAdapter(
                                    activity.context, activity.histories);
                            activity.historyList.setAdapter(activity.historyAdapter);

                        } else {

                            activity.histories.addAll((Collection) ((PageResult) response
                                            .getContent()).getData());
                            activity.historyAdapter.notifyDataSetChanged();

                        }

                        // When the current page equals the total page count, only pull-from-start
                        // is left, so no more pages are loaded. For example, totalPages 2 on page
                        // 2 turns pulling up off, and page becomes 3.
                        if (activity.page == ((PageResult) response
                                .getContent()).getTotalPages()) {
                            activity.historyList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        activity.page++;

                    } else {

                        activity.showShortToast(response.getMessage());

                    }

                } else {

                    // A null reply shows the activity's default toast instead of a server message.
                    activity.showShortToast();

                }
                break;
        }
    }
}
