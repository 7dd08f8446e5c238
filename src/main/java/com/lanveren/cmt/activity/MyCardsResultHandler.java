/*
 * Applies paged card-list results to the card activity. Page 1 rebuilds the list and adapter,
 * later pages append, and reaching the last page limits the list to pull-down refresh. After the
 * first page loads, a pending cardId is looked up among the loaded cards and, if found, that
 * card's detail screen is opened once.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.MyCardAdapter;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.model.UserCard;
import com.lanveren.cmt.dialog.StringUtils;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Collection;

class MyCardsResultHandler extends Handler {
    final MyCardsActivity activity;

    MyCardsResultHandler(MyCardsActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_get_user_card_list:
                //注意：无论什么情况都应该调用这句，这是为了通知刷新结束，否则下拉刷新会一直显示刷新状态
                activity.cardList.onRefreshComplete();
                if (obj != null) {
                    ApiResponse json = (ApiResponse) obj;
                    if (json.getStateCode().equals("0")) {
                        if (activity.page == 1) {
                            activity.cards = new ArrayList();
                            activity.cards.addAll((Collection) ((PageResult) json.getContent()).getData());
                            activity.cardAdapter = new MyCardAdapter(activity.context, activity.cards, activity.cardClickListener);
                            activity.cardList.setAdapter(activity.cardAdapter);
                            // Only the first page is searched, so a card id that first appears on
                            // a later page opens nothing.
                            if (StringUtils.isNotEmpty(activity.cardId)) {
                                int l = activity.cards.size();
                                for (int i = 0; i < l; i++) {
                                    UserCard userCard = activity.cards.get(i);
                                    if (userCard.getCardId().equals(activity.cardId)) {
                                        UserCardDetailActivity_.newIntentBuilder(activity.context).withUserCard(userCard).start();
                                        // Clearing cardId stops a later pull-down reload from
                                        // opening the detail again, and break stops the search at
                                        // the first match.
                                        activity.cardId = null;
                                        break;
                                    }
                                }
                            }
                        } else {
                            activity.cards.addAll((Collection) ((PageResult) json.getContent()).getData());
                            activity.cardAdapter.notifyDataSetChanged();
                        }
                        // Example: with 2 total pages, loading page 2 switches the list to
                        // pull-down only and page becomes 3.
                        if (activity.page == ((PageResult) json.getContent()).getTotalPages()) {
                            activity.cardList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        activity.page++;
                        return;
                    }
                    // On a failed state code, or a null payload, the page counter is kept, so the
                    // next request asks for the same page.
                    activity.showShortToast(json.getMessage());
                    return;
                }
                // Called with no message strings when no response object arrived.
                activity.showShortToast(new String[0]);
            default:
        }
    }
}
