/*
 * Shows the user's favorite articles and favorite shops as two pull-to-refresh lists, each on one
 * child of a ViewAnimator. setupViews runs once the views are bound. It loads the slide
 * animations, attaches listener objects built around this activity to the radio group and to both
 * lists, and then checks merchantRadio. Each reset method sets its page counter to 1, restores the
 * list mode and calls its load method. The load method sends that page to ApiClient, and the reply
 * goes to the shared responseHandler. showPreviousPage and showNextPage move between child 0 and
 * child 1 with matching slide animations.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewAnimator;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.InformationAdapter;
import com.lanveren.cmt.adapter.ShopAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.Article;
import com.lanveren.cmt.model.CarDetail;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_favorites)
public class MyFavoritesActivity extends BaseFragmentActivity {

    @ViewById
    ViewAnimator favoriteAnimator;
    @ViewById
    RadioGroup favoriteGroup;
    @ViewById
    RadioButton articleRadio, merchantRadio;

    @ViewById
    PullToRefreshListView informationList, shopList;



    @Bean
    ApiClient service;

    /**
     * Page numbers sent with the favorite-list requests. resetInformation and resetShop set them
     * back to 1 before a fresh load.
     */
    int informationPage;
    int shopPage;

    InformationAdapter favoriteAdapter;
    List<Article> articleFavorites;
    List<CarDetail> shopFavorites;
    ShopAdapter itemAdapter;

    /**
     * These are loaded in setupViews and read only by the page-switch methods, so setupViews must
     * run before either of those methods.
     */
    private Animation slideInLeft, slideInRight, slideOutLeft, slideOutRight;

    @AfterViews
    void setupViews () {
        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.i_slide_in_left);
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.i_slide_in_right);
        slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.i_slide_out_left);
        slideOutRight = AnimationUtils.loadAnimation(this, R.anim.i_slide_out_right);
        favoriteGroup.setOnCheckedChangeListener(new MyFavoritesCheckedListener(this));
        informationList.setOnItemClickListener(articleClickListener);
        shopList.setOnItemClickListener(shopClickListener);
        informationList.getRefreshableView().setOnItemLongClickListener(articleLongClickListener);
        shopList.getRefreshableView().setOnItemLongClickListener(shopLongClickListener);

        // This runs after the checked-change listener is attached. If merchantRadio was not yet
        // checked, the RadioGroup reports the change to that listener.
        merchantRadio.setChecked(true);
    }

    /**
     * Listener fields are created while the activity object is built, so they are non-null by the
     * time setupViews attaches them.
     */
    AdapterView.OnItemClickListener articleClickListener = new MyFavoritesItemClickListener(this);
    /**
     * 文章的长按监听
     */
    AdapterView.OnItemLongClickListener articleLongClickListener = new MyFavoritesInfoLongClickListener(this);

    AdapterView.OnItemLongClickListener shopLongClickListener = new MyFavoritesShopLongClickListener(this);

    /**
     * 商家的点击监听
     */
    AdapterView.OnItemClickListener shopClickListener = new MyFavoritesShopItemClickListener(this);

    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new MyFavoritesRefreshListener(this);
    /**
     * 资讯收藏
     */
    void resetInformation() {
        informationPage = 1;
        informationList.setMode(PullToRefreshBase.Mode.BOTH);
        loadInformation();
    }

    void loadInformation() {
        // The third argument is always 0. The reply reaches responseHandler, the same handler that
        // loadShop uses.
        service.getFavoriteArticleList(responseHandler, informationPage, 0);
    }
    /**
     * 商家收藏
     */
    void resetShop() {
        shopPage = 1;
        shopList.setMode(PullToRefreshBase.Mode.BOTH);
        loadShop();
    }

    void loadShop() {
        service.getFavoriteShopList(responseHandler, shopPage, 0);
    }

    Handler responseHandler = new MyFavoritesMessageHandler(this);

    @Click
    void finishWithResult() {
        // The result Intent carries no extras, so callers only receive RESULT_OK.
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishWithResult, so leaving with back also returns RESULT_OK.
        finishWithResult();
    }

    void showPreviousPage() {
        // This acts only while child 1 is shown, so a call on child 0 does nothing. The
        // right-slide pair is set before showPrevious so that it is the pair played.
        if (favoriteAnimator.getDisplayedChild() == 1) {
            favoriteAnimator.setInAnimation(slideInRight);
            favoriteAnimator.setOutAnimation(slideOutRight);
            favoriteAnimator.showPrevious();
        }
    }

    void showNextPage() {
        // Mirrors showPreviousPage: it acts only from child 0 and moves to child 1 with the
        // left-slide pair.
        if (favoriteAnimator.getDisplayedChild() == 0) {
            favoriteAnimator.setInAnimation(slideInLeft);
            favoriteAnimator.setOutAnimation(slideOutLeft);
            favoriteAnimator.showNext();
        }
    }
}
