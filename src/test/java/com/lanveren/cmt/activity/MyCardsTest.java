/*
 * Tests the card list, one card's detail and its history, using cards and orders seeded on the
 * stub server for one logged-in phone. The static helpers are shared with other tests: they build
 * the list screen, wait for a row count and collect every text a screen shows. The first load
 * gives ten cards, and pulling up loads the next page.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My cards, one card's detail and its history; a card named by a message opens at once; paging. */
@RunWith(RobolectricTestRunner.class)
public class MyCardsTest {

    /**
     * Every test logs in with this phone and seeds its cards and orders against it.
     */
    static final String PHONE = "13800000003";
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
        // The login is in setUp because every test needs a user who owns cards.
        Screens.logIn(server, PHONE);
    }

    /** The Me tab's cards link starts the screen with a plain intent. */
    static MyCardsActivity cards(Intent intent) {
        return Robolectric.buildActivity(MyCardsActivity_.class, intent).setup().get();
    }

    /** Waits until the list has this many rows. */
    static ListView rows(final PullToRefreshBase<ListView> pull, final int count) throws Exception {
        final ListView list = pull.getRefreshableView();
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter can still be null before the first load sets it, so it is checked
                // before counting rows.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    static List<String> texts(Activity screen) throws Exception {
        // Texts are gathered from the whole decor view after the screen is shown, in the order the
        // views come.
        return ShopDetailTest.texts(Screens.show(screen).getWindow().getDecorView(), new ArrayList<String>());
    }

    @Test
    public void aCardUsedAtTheShopShowsItsBalanceAndHistory() throws Exception {
        String combo = server.addCard(PHONE, "V1001", 12);
        server.addCard(PHONE, "V1002", 21);
        // An order at shop V1001 paid with the combo card, which uses the card once.
        server.addOrder(PHONE, "V1001", "赣A12345", 0, "轿车标准洗车", 25, combo);

        MyCardsActivity cards = cards(new Intent(RuntimeEnvironment.getApplication(), MyCardsActivity_.class));
        ListView list = rows(cards.cardList, 2);
        List<String> shown = texts(cards);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("洗车十次卡", "保养九折卡")));
        // The list order is not assumed, so the row index comes from which card name appears first
        // in the collected texts.
        int row = shown.indexOf("洗车十次卡") < shown.indexOf("保养九折卡") ? 0 : 1;
        list.getChildAt(row).findViewById(R.id.llCard).performClick();

        Activity detail = Screens.next();
        shown = texts(detail);
        // The card number is NO. plus the shop id plus the card id padded to eight digits, so id
        // 37 gives NO.V100100000037. The package line shows 9 uses left after the single order.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("洁美汽车美容(八一店)", "洗车十次卡",
                "NO.V1001" + String.format("%08d", Long.parseLong(combo)), "套餐", "轿车标准洗车   9次", "仅限本店使用")));
        detail.findViewById(R.id.btnRecord).performClick();
        CardHistoryActivity history = (CardHistoryActivity) Screens.next();
        // The one order gives one history row, which shows 1次.
        rows(history.historyList, 1);
        shown = texts(history);
        assertTrue(shown.toString(), shown.contains("1次"));
    }

    @Test
    public void aCardNamedByAMessageOpensAtOnce() throws Exception {
        server.addCard(PHONE, "V1001", 11);
        String named = server.addCard(PHONE, "V1002", 21);
        // A card id in the intent makes the list screen open that card's detail at once, as the
        // next Screens.next shows.
        cards(MyCardsActivity_.intentFor(RuntimeEnvironment.getApplication()).withCardId(named).getIntent());
        UserCardDetailActivity detail = (UserCardDetailActivity) Screens.next();
        assertEquals("保养九折卡", detail.nameText.getText().toString());
        assertTrue(texts(detail).containsAll(Arrays.asList("保养工时九折", "配件九五折")));
    }

    @Test
    public void elevenCardsComeInTwoPages() throws Exception {
        // Eleven cards: the first load shows ten, and the pull-up brings the eleventh.
        for (int i = 0; i < 11; i++) server.addCard(PHONE, "V1001", 11);
        MyCardsActivity cards = cards(new Intent(RuntimeEnvironment.getApplication(), MyCardsActivity_.class));
        rows(cards.cardList, 10);
        CarSteps.pullUp(cards.cardList);
        rows(cards.cardList, 11);
    }
}
