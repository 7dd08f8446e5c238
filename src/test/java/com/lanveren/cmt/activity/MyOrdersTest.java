/*
 * Drives the orders screens against a stub server for a logged-in user. In the first test one
 * card-paid order is opened from the list, its detail is checked, and a bad evaluation is
 * submitted and then found among the shop's evaluations. In the second test the detail is opened
 * for an order id the server has no order for. Each nested screen is started for a result, so
 * ForResult records the start request when the screen opens and later feeds the child's result
 * code back to its caller, child before parent, so each caller can refresh.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** My orders, one order's detail, evaluating it; an order the server doesn't know. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    static final String PHONE = "13800000004";
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
        // The user is logged in before any screen is built, and the orders the tests add are filed
        // under this phone number.
        Screens.logIn(server, PHONE);
    }

    /** Opens the screen the activity started for a result, and hands that screen's result back when it ends. */
    static class ForResult {
        final Activity caller;
        final ShadowActivity.IntentForResult started;
        final Activity screen;

        ForResult(Activity caller) throws Exception {
            this.caller = caller;
            // Read right after the click that started the next screen, so the recorded intent
            // belongs to the screen that Screens.next returns.
            started = shadowOf(caller).peekNextStartedActivityForResult();
            screen = Screens.next();
        }

        void finished() {
            assertTrue(screen.isFinishing());
            // Hands the child's result code to the caller's onActivityResult with no data intent;
            // without this call the caller never learns that the child ended.
            shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
        }
    }

    @Test
    public void anOrderPaidByCardIsShownAndEvaluated() throws Exception {
        // The id that addCard returns is passed to addOrder, which ties the order to that card as
        // its payment.
        String card = server.addCard(PHONE, "V1001", 11);
        server.addOrder(PHONE, "V1001", "赣A12345", 0, "SUV标准洗车", 35, card);
        final UserOrderActivity orders = Robolectric.buildActivity(UserOrderActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), UserOrderActivity_.class)).setup().get();
        ListView list = MyCardsTest.rows(orders.orderList, 1);
        assertTrue(MyCardsTest.texts(orders).contains("待评价"));
        // The single row is awaiting evaluation, and clicking it starts the detail for a result.
        list.performItemClick(list.getChildAt(0), 0, 0);

        ForResult opened = new ForResult(orders);
        final UserOrderDetailActivity detail = (UserOrderDetailActivity) opened.screen;
        // The detail loads its order after it opens, so its texts are read only once the order
        // field is set.
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.order != null;
            }
        });
        List<String> shown = MyCardsTest.texts(detail);
        // The total line shows 35.0 while the paid line shows 0.0, because the order was charged
        // to the card.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("洁美汽车美容(八一店)", "赣A12345", "SUV标准洗车",
                "¥35.0", "总计：¥35.0", "实付：¥0.0")));
        detail.evaluateButton.performClick();

        ForResult evaluating = new ForResult(detail);
        EvaluateShopActivity evaluate = (EvaluateShopActivity) evaluating.screen;
        evaluate.badRadio.performClick();
        Screens.type(evaluate, R.id.etContent, "水渍没擦干");
        evaluate.submitButton.performClick();
        ShopDetailTest.awaitToast("回复成功");
        // The evaluate screen's result reaches the detail, which must then hide its evaluate
        // button.
        evaluating.finished();
        assertEquals(View.GONE, detail.evaluateButton.getVisibility());
        detail.onBackPressed();
        // The detail's own result then reaches the list, whose row changes to the evaluated text
        // after a reload, so that text is awaited.
        opened.finished();
        Screens.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return MyCardsTest.texts(orders).contains("已评价");
            }
        });

        String bad = ShopEvaluationTest.rows(ShopEvaluationTest.evaluations("洁美汽车美容(八一店)", "V1001"), 3);
        // The shop's evaluations must now count one bad review and carry the text typed above.
        assertTrue(bad, bad.contains("差评(1)") && bad.contains("水渍没擦干"));
    }

    @Test
    public void anOrderTheServerDoesNotKnowClosesItsDetail() throws Exception {
        // Id 99 has no order on the stub server, so the detail shows a toast and finishes itself.
        UserOrderDetailActivity detail = Robolectric.buildActivity(UserOrderDetailActivity_.class,
                UserOrderDetailActivity_.newBuilder(RuntimeEnvironment.getApplication()).withVendorOrderId(99).getIntent())
                .setup().get();
        ShopDetailTest.awaitToast("订单不存在");
        assertTrue(detail.isFinishing());
    }
}
