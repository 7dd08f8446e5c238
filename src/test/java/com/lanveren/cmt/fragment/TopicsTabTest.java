/*
 * Checks the Topics tab of MainActivity_: it hosts the community's TopicFragment, keeps its side
 * buttons hidden until a login, and then offers messages on the right and friends on the left. It
 * picks the tab through MineTabTest.tab and reads started screens through MineTabTest.opens.
 */
package com.lanveren.cmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.activity.MainActivity_;
import com.lanveren.cmt.activity.MessageActivity_;
import com.lanveren.cmt.activity.wsq.FriendActivity_;
import com.lanveren.cmt.server.StubServer;
import com.umeng.comm.ui.fragments.FriendsFragment;
import com.umeng.comm.ui.fragments.TopicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Topics tab hosts the community's topics; friends and messages are offered once logged in. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTabTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void showsTheTopicsAndOnceLoggedInTheFriends() throws Exception {
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        View topics = MineTabTest.tab(main, R.id.rbMain02);
        assertEquals("话题", ((TextView) topics.findViewById(R.id.tvTitle)).getText().toString());
        // The Topics tab is the second fragment, and its topic list sits in flMain as a child
        // fragment.
        WsqFragment tab = (WsqFragment) main.get().getSupportFragmentManager().getFragments().get(1);
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.flMain) instanceof TopicFragment);
        assertEquals(View.INVISIBLE, topics.findViewById(R.id.btnLeft).getVisibility());
        assertEquals(View.INVISIBLE, topics.findViewById(R.id.btnRight).getVisibility());

        // The pause, login and resume cycle updates the buttons in place without rebuilding the
        // screen, so topics still refers to the same view.
        main.pause();
        Screens.logIn(server, "13800000015");
        main.resume();
        assertEquals(View.VISIBLE, topics.findViewById(R.id.btnLeft).getVisibility());
        assertEquals(MessageActivity_.class.getName(), MineTabTest.opens(topics, R.id.btnRight));
        // The left button starts a separate screen rather than swapping the tab's own child
        // fragment.
        topics.findViewById(R.id.btnLeft).performClick();
        Activity friends = Screens.next();
        assertEquals(FriendActivity_.class, friends.getClass());
        assertTrue(((FragmentActivity) friends).getSupportFragmentManager().findFragmentById(R.id.llMain)
                instanceof FriendsFragment);
    }
}
