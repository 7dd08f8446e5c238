/*
 * Tests the message centre against messages seeded on the stub server. Helpers build the message
 * screen, wait for a row count, build a row view for a position and tap it. The unread count kept
 * in SettingsStore shows what has been read. The first load gives ten rows, newest first, and
 * pulling up loads the rest. A notice opens a dialog, an order message opens the order detail, and
 * a card message opens the card list with that card's id.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.server.StubServer;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The message centre: the paged list, reading a message (the unread count goes down), what it points to. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * Used for the login and for every seeded message.
     */
    private static final String PHONE = "13800000016";
    private StubServer server;
    /**
     * Reads the unread count the app stores, so the tests can check it without looking at a
     * screen.
     */
    private SettingsStore prefs;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
        prefs = new SettingsStore(RuntimeEnvironment.getApplication());
    }

    /**
     * Adds notices titled 通知1 up to 通知count with no extra data, so the last one added has the
     * highest number.
     */
    private void notices(int count) {
        for (int i = 1; i <= count; i++) {
            server.addMessage(PHONE, "通知" + i, "内容" + i, 1, 1, null);
        }
    }

    /** The main screen fetches the unread count, as it does on each resume. */
    private void unreadCountFetched(final int count) throws Exception {
        // The built main screen is not kept; only its fetch of the unread count matters here.
        Robolectric.buildActivity(MainActivity_.class).setup();
        awaitUnread(count);
    }

    private void awaitUnread(final int count) throws Exception {
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return prefs.getUnReadMsgCount().get() == count;
            }
        });
    }

    private static MessageActivity_ open() throws Exception {
        return Screens.show(Robolectric.buildActivity(MessageActivity_.class,
                MessageActivity_.intentFor(RuntimeEnvironment.getApplication()).getIntent()).setup().get());
    }

    private static ListView list(Activity screen) {
        // The pull view wraps the ListView that holds the adapter.
        return ((PullToRefreshListView) screen.findViewById(R.id.plMessage)).getRefreshableView();
    }

    private static void awaitRows(final Activity screen, final int rows) throws Exception {
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return list(screen).getAdapter().getCount() == rows;
            }
        });
        Screens.show(screen);
    }

    private static View row(Activity screen, int position) {
        ListView list = list(screen);
        // A null convert view makes the adapter build a new row, so a read reflects the current
        // data even for a row that is not on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String title(Activity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    private static void tap(Activity screen, int position) {
        // The position is also passed as the row id.
        list(screen).performItemClick(row(screen, position), position, position);
    }

    @Test
    public void pagesThroughTheMessagesAndOpensEachKind() throws Exception {
        Screens.logIn(server, PHONE);
        // The order's id goes into the message's JSON extra as VendorOrderId, and the order detail
        // opened later gets it from there.
        long order = server.addOrder(PHONE, "V1001", "", 0, "轿车标准洗车", 30, null);
        server.addMessage(PHONE, "订单完成", "订单已完成", 2, 2, "{\"VendorOrderId\":" + order + "}");
        String card = server.addCard(PHONE, "V1001", 12);
        server.addMessage(PHONE, "卡券到账", "洗车十次卡", 3, 2, "{\"CardId\":\"" + card + "\"}");
        // Two earlier messages plus ten notices make twelve unread.
        notices(10);
        unreadCountFetched(12);

        Activity messages = open();
        // The first load gives ten rows, newest first, so 通知10 is at row 0.
        awaitRows(messages, 10);
        assertEquals("通知10", title(messages, 0));
        CarSteps.pullUp((PullToRefreshListView) messages.findViewById(R.id.plMessage));
        awaitRows(messages, 12);
        // The next page brings the two oldest messages: the first one added, the order message, is
        // row 11 and the card message is row 10.
        assertEquals("订单完成", title(messages, 11));

        tap(messages, 0);
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("通知10", shadowOf(notice).getTitle().toString());
        assertEquals("内容10", shadowOf(notice).getMessage().toString());
        // Reading a notice lowers the stored count from 12 to 11 and hides that row's unread dot.
        awaitUnread(11);
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.ivUnreadPoint).getVisibility());

        tap(messages, 11);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserOrderDetailActivity_.class.getName(), next.getComponent().getClassName());
        // The id taken from the extra reaches the order detail as vendorOrderId.
        assertEquals(order, next.getLongExtra("vendorOrderId", 0));
        awaitUnread(10);
        tap(messages, 10);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCardsActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(card, next.getStringExtra("cardId"));
        awaitUnread(9);

        // A new fetch by the main screen still yields 9, so the three reads are counted by the
        // server and not only stored on the device.
        unreadCountFetched(9);
    }

    @Test
    public void emptyThenReloadedPagingStopsAtTheLastPageAndAReadMessageCountsOnce() throws Exception {
        Screens.logIn(server, PHONE);
        final MessageActivity_ messages = open();
        // Waits until the list has an empty view, which is set once the first load comes back with
        // nothing.
        Screens.await(new Callable<View>() {
            public View call() {
                return list(messages).getEmptyView();
            }
        });
        assertEquals("暂无消息", ((TextView) list(Screens.show(messages)).getEmptyView()).getText().toString());
        assertTrue(list(messages).getEmptyView().isShown());

        notices(11);
        unreadCountFetched(11);
        // Dragging the list down from 200 to 600 reloads it, and this time it finds the eleven new
        // notices.
        CarSteps.drag(messages.findViewById(R.id.plMessage), 200, 600);
        awaitRows(messages, 10);
        assertFalse(list(messages).getEmptyView().isShown());
        CarSteps.pullUp((PullToRefreshListView) messages.findViewById(R.id.plMessage));
        awaitRows(messages, 11);
        // A pull-up with no further page leaves the pull view's last child gone.
        CarSteps.pullUp((PullToRefreshListView) messages.findViewById(R.id.plMessage));
        ViewGroup pull = (ViewGroup) messages.findViewById(R.id.plMessage);
        assertEquals(View.GONE, pull.getChildAt(pull.getChildCount() - 1).getVisibility());

        final AtomicInteger replies = new AtomicInteger();
        // The screen's handler is wrapped so that each reply is counted and still handled as
        // before.
        final Handler app = messages.handler;
        messages.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                app.handleMessage(msg);
                replies.incrementAndGet();
            }
        };
        // Reads the same message twice, and each pass waits for its own reply.
        for (int times = 1; times <= 2; times++) {
            tap(messages, 0);
            final int reply = times;
            Screens.await(new Callable<Boolean>() {
                public Boolean call() {
                    return replies.get() == reply;
                }
            });
        }
        // 11 unread minus one message read twice gives 10, so a repeated read is counted once.
        assertEquals(10, prefs.getUnReadMsgCount().get().intValue());
    }
}
