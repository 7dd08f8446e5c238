/*
 * Shows the user's cards as a paged, pull-to-refresh list. initViews builds an adapter over the
 * cards list together with a card click listener and puts the list into the refreshing state.
 * reloadFirstPage and loadPage request a page from ApiClient and send the reply to the handler.
 * cardId comes from the launch intent.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.MyCardAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.UserCard;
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

@EActivity(R.layout.activity_my_cards)
public class MyCardsActivity extends BaseFragmentActivity {
    @ViewById
    TextView titleView;

    @ViewById
    PullToRefreshListView cardList;
    MyCardAdapter cardAdapter;

    List<UserCard> cards;

    @Bean
    ApiClient apiService;
    int page;

    /**
     * Created at construction, so the listener exists before initViews attaches it.
     */
    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new MyCardsRefreshListener(this);

    /**
     * Filled from the launch intent by MyCardsActivity_. It stays null when the intent carries no
     * cardId.
     */
    @Extra
    String cardId;

    @AfterViews
    void initViews() {
        titleView.setText("我的卡包");
        cards = new ArrayList<UserCard>();
        // cardClickListener is declared below, but field initialisers run at construction, so the
        // adapter gets a non-null listener.
        cardAdapter = new MyCardAdapter(context, cards, cardClickListener);
        cardList.setAdapter(cardAdapter);
        cardList.setOnRefreshListener(refreshListener);
        cardList.setRefreshing(true);
    }

    View.OnClickListener cardClickListener = new MyCardsItemClickListener(this);

    void reloadFirstPage() {
        // Restart from page 1 with both pull directions enabled, then request that page.
        page = 1;
        cardList.setMode(PullToRefreshBase.Mode.BOTH);
        loadPage();
    }

    void loadPage() {
        // Requests the current page with a trailing zero as given. The reply goes to handler.
        apiService.getUserCardList(handler, page, 0);
    }

    /**
     * Set at construction, so it exists before any load is sent.
     */
    Handler handler = new MyCardsResultHandler(this);

    @Click
    void onBackClicked() {
        finish();
    }

}
