/*
 * Checks favourites end to end. A shop is collected from its detail menu and an article from the
 * web screen's popup. The favourites screen then lists each one on its own tab, opens it and
 * removes it. removeFirst runs the long-press, the confirmation and the empty-list check for
 * either tab, using MyCardsTest's row wait and text collection.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Favourite shops and articles, opening one, removing one after confirming. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoritesTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
        Screens.logIn(server, "13800000005");
    }

    /** Removes the first row after the confirmation, and waits for the empty list's notice. */
    static void removeFirst(MyFavoritesActivity favorites, PullToRefreshListView pull, String dialog, String empty)
            throws Exception {
        ListView list = pull.getRefreshableView();
        // The long-press goes straight to the listener for the first child, the only row.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dialog, shadowOf(ask).getMessage().toString());
        // The positive button carries out the removal; the toast is awaited before the rows are
        // counted.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShopDetailTest.awaitToast("取消成功");
        // Zero rows means the list has reloaded after the removal.
        MyCardsTest.rows(pull, 0);
        assertTrue(MyCardsTest.texts(favorites).contains(empty));
    }

    @Test
    public void aFavouriteShopAndArticleAreListedOpenedAndRemoved() throws Exception {
        // Opens shop V1002 and taps the collect entry in its menu.
        ShopDetailTest.menu(ShopDetailTest.open("途安养车工场(青山湖店)", "V1002"), R.id.btnCollect);
        ShopDetailTest.awaitToast("收藏成功");
        // The article screen is given a title, the id A103 and a url on the stub server's article
        // path.
        WebViewActivity article = Robolectric.buildActivity(WebViewActivity_.class, WebViewActivity_
                .newBuilder(RuntimeEnvironment.getApplication()).withTitle("轮胎多久换一次？看这三个信号")
                .withUrl(server.baseUrl() + "article/A103").withId("A103").getIntent()).setup().get();
        // The right button opens a popup that holds the collect button.
        article.rightButton.performClick();
        CarSteps.popup().findViewById(R.id.btnCollect).performClick();
        ShopDetailTest.awaitToast("收藏成功");

        MyFavoritesActivity favorites = Robolectric.buildActivity(MyFavoritesActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFavoritesActivity_.class)).setup().get();
        ListView shops = MyCardsTest.rows(favorites.shopList, 1);
        assertTrue(MyCardsTest.texts(favorites).contains("途安养车工场(青山湖店)"));
        shops.performItemClick(shops.getChildAt(0), 0, 0);
        // Tapping the listed shop opens its detail with the shop id V1002.
        assertEquals("V1002", ((ShopDetailActivity) Screens.next()).shopId);
        removeFirst(favorites, favorites.shopList, "是否不在收藏该商户？", "您暂无收藏商户");

        // The article radio switches to the article tab, which has its own list.
        favorites.articleRadio.performClick();
        ListView articles = MyCardsTest.rows(favorites.informationList, 1);
        assertTrue(MyCardsTest.texts(favorites).contains("轮胎多久换一次？看这三个信号"));
        articles.performItemClick(articles.getChildAt(0), 0, 0);
        WebViewActivity opened = (WebViewActivity) Screens.next();
        // The opened article has the same url and id it was collected with.
        assertEquals(server.baseUrl() + "article/A103", opened.url);
        assertEquals("A103", opened.id);
        removeFirst(favorites, favorites.informationList, "是否不在收藏该文章？", "您暂无收藏文章");
    }
}
