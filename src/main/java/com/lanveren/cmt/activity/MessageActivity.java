/*
 * Shows a paged, pull-to-refresh list of messages. initViews builds the adapter over the messages
 * list, attaches the refresh and item-click listeners and puts the list into the refreshing state.
 * reloadFirstPage and loadPage request a page from ApiClient, with the reply going to the handler
 * field. The listener and handler objects each get this activity when they are constructed.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.MessageAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.MessageItem;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_message)
public class MessageActivity extends BaseFragmentActivity {
    @ViewById
    TextView titleView;
    @ViewById
    PullToRefreshListView listView;

    @Bean
    ApiClient apiService;
    @Pref
    SettingsStore userSession;

    MessageItem currentMessage;
    int page;
    List<MessageItem> messages;
    MessageAdapter messageAdapter;
    AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);
    /**
     * Field initialisers run at construction, so both listeners exist before initViews attaches
     * them.
     */
    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new MessageRefreshListener(this);

    @AfterViews
    void initViews() {
        titleView.setText("消息");
        listView.setOnRefreshListener(refreshListener);
        messages = new ArrayList<MessageItem>();
        messageAdapter = new MessageAdapter(context, messages);
        listView.setAdapter(messageAdapter);
        // Refreshing starts only after the refresh listener and the adapter are in place.
        listView.setRefreshing(true);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent delivered to the running instance only puts the existing list back into the
        // refreshing state.
        listView.setRefreshing(true);
    }

    final void reloadFirstPage() {
        // Pages count from 1. Both pull directions are re-enabled before the first page is
        // requested again.
        page = 1;
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        loadPage();
    }

    final void loadPage() {
        // Sends the current page number with two zero arguments as given. The reply arrives at
        // handler.
        apiService.getMessageList(handler, page, 0, 0);
    }

    /**
     * Although it is declared after the methods, it is set at construction, before any load can
     * run.
     */
    Handler handler = new MessageResultHandler(this);

    @Click
    void onBackClicked() {
        finish();
    }

}
