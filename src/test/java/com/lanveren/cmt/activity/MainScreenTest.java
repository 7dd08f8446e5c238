/*
 * Checks the main screen for a logged-in user with one unread message. Each tab button must show
 * only its own fragment and title. The Discover tab's message button then shows the unread icon.
 * The exit is checked last: back must be pressed twice while the first press is still pending.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's four tabs, the unread message count of a logged-in user, and the two-press exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void tabsUnreadCountAndTwoPressExit() throws Exception {
        // the car tab looks for reminders in the calendar
        CarSteps.calendar();
        Screens.logIn(server, "13800000301");
        server.addMessage("13800000301", "保养提醒", "该做保养了", 1, 1, "");
        final MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        final SettingsStore settings = new SettingsStore(main);
        // The count is fetched in the background; waiting for the stored value keeps the icon
        // check below from running too early.
        Screens.await(() -> settings.getUnReadMsgCount().get() == 1);

        // Buttons and fragments are offset by one: button i shows fragment (i + 1) % 4, so
        // rbMain01 shows fragment 1, and rbMain00, pressed last, shows fragment 0, Discover.
        int[] buttons = { R.id.rbMain01, R.id.rbMain02, R.id.rbMain03, R.id.rbMain00 };
        String[] titles = { "车", "话题", "我", "发现" };
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Screens.await(() -> true);
            for (int tab = 0; tab < 4; tab++) {
                Fragment fragment = main.fragments.get(tab);
                // For each press only the matching fragment is both added and not hidden.
                assertEquals(tab == (i + 1) % 4, fragment.isAdded() && !fragment.isHidden());
            }
            Screens.show(main);
            assertEquals(titles[i], ((TextView) main.fragments.get((i + 1) % 4).getView().findViewById(R.id.tvTitle)).getText().toString());
        }
        // back on Discover, the message button shows there are unread messages
        TextView messages = (TextView) main.fragments.get(0).getView().findViewById(R.id.btnRight);
        // The icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.ic_message_unread, shadowOf(messages.getCompoundDrawables()[0]).getCreatedFromResId());

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // two seconds on, the first press no longer counts
        Screens.await(() -> !main.exitPending);
        // Once the pending flag has cleared this press counts as a new first press, so only the
        // one after it finishes the screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
