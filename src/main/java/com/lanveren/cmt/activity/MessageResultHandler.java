/*
 * Applies paged message-list results and mark-read results to the message activity. A list result
 * replaces the list on page 1 and appends on later pages, turns off pull-up once the last page
 * arrives, then advances activity.page so the next loadPage fetches the following page. A
 * mark-read result lowers the session's unread count and flags the current message as read.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.MessageAdapter;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Collection;

class MessageResultHandler extends Handler {
    final MessageActivity activity;

    MessageResultHandler(MessageActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_get_message_list:
                //注意：无论什么情况都应该调用这句，这是为了通知刷新结束，否则下拉刷新会一直显示刷新状态
                activity.listView.onRefreshComplete();
                // A null payload shows a short toast with no message text, and a failed state code
                // shows the server message as a long toast. In both cases page is not advanced, so
                // a retry fetches the same page.
                if (obj != null) {
                    ApiResponse json = (ApiResponse) obj;
                    if (json.getStateCode().equals("0")) {
                        // Page 1 builds a fresh list and adapter, discarding the rows of any
                        // earlier load.
                        if (activity.page == 1) {
                            activity.messages = new ArrayList();
                            activity.messages.addAll((Collection) ((PageResult) json.getContent()).getData());
                            activity.messageAdapter = new MessageAdapter(activity.context, activity.messages);
                            activity.listView.setAdapter(activity.messageAdapter);
                            // The empty view is inflated only once, sized to fill its parent (-1)
                            // and hidden at first (8 is GONE).
                            if (activity.listView.getRefreshableView().getEmptyView() == null) {
                                View emptyView = LayoutInflater.from(activity.context).inflate(R.layout.view_no_message, null);
                                emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                                emptyView.setVisibility(8);
                                activity.listView.getRefreshableView().setEmptyView(emptyView);
                            }
                        } else {
                            activity.messages.addAll((Collection) ((PageResult) json.getContent()).getData());
                            activity.messageAdapter.notifyDataSetChanged();
                        }
                        // Example: with 3 total pages, loading page 3 switches the list to
                        // pull-down only and page becomes 4.
                        if (activity.page == ((PageResult) json.getContent()).getTotalPages()) {
                            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        activity.page++;
                        return;
                    }
                    activity.showLongToast(json.getMessage());
                    return;
                }
                activity.showShortToast(new String[0]);
                return;
            case R.id.data_set_msg_read:
                // A null or unsuccessful reply changes nothing.
                if (obj != null && ((ApiResponse) obj).getStateCode().equals("0")) {
                    // Only a message that was still unread lowers the unread count.
                    if (activity.currentMessage == null || activity.currentMessage.getStatus() == 0) {
                        activity.userSession.keys().unReadMsgCount().put(activity.userSession.getUnReadMsgCount().get() - 1).apply();
                    }
                    // Sets the row's read status to 1 and redraws the list so it shows as read.
                    if (activity.currentMessage != null) {
                        activity.currentMessage.setReadStatus(1);
                        activity.messageAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
