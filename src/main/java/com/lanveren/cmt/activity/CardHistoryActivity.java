/*
 * Shows one card's history in a pull-to-refresh list, fetched page by page through the ApiClient
 * using the cardId extra. initViews sets the title, attaches an adapter over the histories list,
 * installs the refresh listener and starts refreshing. reloadHistory resets to page 1 and
 * re-enables pulling in both directions, then loadHistory sends the request with
 * CardHistoryHandler passed along.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.CardHistoryAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.CardHistory;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_card_history)
public class CardHistoryActivity extends BaseFragmentActivity {

	@ViewById
	TextView titleView;
	@ViewById
	PullToRefreshListView historyList;
	@Bean
	ApiClient api;
	@Extra
	String cardId;

	CardHistoryAdapter historyAdapter;
	List<CardHistory> histories;
	int page;

	@AfterViews
	void initViews() {
		titleView.setText("卡历史");

		histories = new ArrayList<CardHistory>();
		historyAdapter = new CardHistoryAdapter(context, histories);
		historyList.setAdapter(historyAdapter);

		// Installed before setRefreshing(true), so any refresh callback from that call finds a
		// listener.
		historyList.setOnRefreshListener(refreshListener);
		historyList.setRefreshing(true);
	}

	/**
	 * Created at construction, before onCreate, like refreshListener below.
	 */
	Handler handler = new CardHistoryHandler(this);

	void reloadHistory() {
		page = 1;
		historyList.setMode(PullToRefreshBase.Mode.BOTH);
		loadHistory();
	}

	void loadHistory() {
		api.getUserCardHistory(handler, cardId, page, 0);
	}

	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new CardHistoryRefreshListener(this);

	@Click
	void onBackClicked() {
		finish();
	}
}
