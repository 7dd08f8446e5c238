/*
 * Shows the cards of one vendor in a pull-to-refresh list. initViews sets the title, attaches an
 * adapter over an empty list, allows pulling only from the top and enters the refreshing state.
 * Card requests send vendorId to the ApiClient together with handler, a ShopCardHandler.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.ShopCardAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.UserProfile;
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

@EActivity(R.layout.activity_shop_card)
public class ShopCardActivity extends BaseFragmentActivity {

    @ViewById
    TextView titleView;

    @ViewById
    PullToRefreshListView cardList;

    /**
     * Filled from the "vendorId" extra; requestCards sends it as it is, null included.
     */
    @Extra
    String vendorId;

    @Bean
    ApiClient api;

    List<UserProfile> cards;

    ShopCardAdapter cardAdapter;

    AdapterView.OnItemClickListener cardClickListener = new ShopCardItemClickListener(this);

    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ShopCardRefreshListener(this);

    Handler handler = new ShopCardHandler(this);

    @AfterViews
    void initViews() {
        titleView.setText("卡");
        cards = new ArrayList<UserProfile>();
        cardAdapter = new ShopCardAdapter(context, cards);
        // Only pulling from the top is enabled; there is no pull from the end.
        cardList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        cardList.setAdapter(cardAdapter);
        cardList.setOnRefreshListener(refreshListener);
        cardList.setRefreshing(true);
        cardList.setOnItemClickListener(cardClickListener);
    }

    // Lets the refresh listener reach the private card request
    static void refreshCards(ShopCardActivity activity) {
        activity.requestCards();
    }

    private void requestCards() {
        api.getVendorCardList(handler, vendorId);
    }

    @Click
    void close() {
        this.finish();
    }

}
