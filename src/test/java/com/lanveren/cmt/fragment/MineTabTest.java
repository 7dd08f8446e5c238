/*
 * Checks the Me tab on MainActivity_ against StubServer, both logged in and logged out. tab and
 * opens are shared helpers, also used by TopicsTabTest: tab picks a tab and returns its view, and
 * opens clicks a view and names the screen it started. The second test shows that a link tried
 * before login, which sends the user to LoginActivity_, goes on to its own screen once the login
 * is in place and the screen resumes.
 */
package com.lanveren.cmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.activity.LoginActivity_;
import com.lanveren.cmt.activity.MainActivity_;
import com.lanveren.cmt.activity.MessageActivity_;
import com.lanveren.cmt.activity.MoreActivity_;
import com.lanveren.cmt.activity.MyCardsActivity_;
import com.lanveren.cmt.activity.MyFavoritesActivity_;
import com.lanveren.cmt.activity.MyToolsActivity_;
import com.lanveren.cmt.activity.SettingActivity_;
import com.lanveren.cmt.activity.UserDetailActivity_;
import com.lanveren.cmt.activity.UserOrderActivity_;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Me tab of the main screen: the account summary, its links, logging out, and links that need a login. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
    }

    /** The main screen with the tab of this button chosen; returns the tab's view. */
    public static View tab(ActivityController<MainActivity_> main, int button) throws Exception {
        main.get().findViewById(button).performClick();
        // Runs the fragment transaction the click posted, so the chosen tab is visible before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(main.get());
        // Returns the view of the first visible fragment; if none is visible, the click did not
        // switch tabs and the test fails.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** The screen the click started. */
    static String opens(View tab, int id) {
        tab.findViewById(id).performClick();
        // getNextStartedActivity also removes the intent from Robolectric's queue, so each call
        // sees only what the latest click started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheAccountOpensEachLinkAndLogsOut() throws Exception {
        // Logging in before the screen is built means the tab shows the account from its first
        // layout.
        Screens.logIn(server, "13800000018");
        ActivityController<MainActivity_> screen = Robolectric.buildActivity(MainActivity_.class).setup();
        View main = tab(screen, R.id.rbMain03);
        assertEquals("我", text(main, R.id.tvTitle));
        assertEquals("13800000018", text(main, R.id.tvMobile));
        // The name is 车主 followed by the mobile's last four digits, 0018 for 13800000018.
        assertEquals("车主0018", text(main, R.id.tvName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLogout).getVisibility());

        assertEquals(UserDetailActivity_.class.getName(), opens(main, R.id.llUser));
        assertEquals(MyFavoritesActivity_.class.getName(), opens(main, R.id.btnMyFavorites));
        assertEquals(MyCardsActivity_.class.getName(), opens(main, R.id.btnMyCards));
        assertEquals(UserOrderActivity_.class.getName(), opens(main, R.id.btnMyOrder));
        assertEquals(MyToolsActivity_.class.getName(), opens(main, R.id.btnMyTools));
        assertEquals(MoreActivity_.class.getName(), opens(main, R.id.btnMore));
        assertEquals(SettingActivity_.class.getName(), opens(main, R.id.btnSettings));
        assertEquals(MessageActivity_.class.getName(), opens(main, R.id.btnRight));

        main.findViewById(R.id.btnLogout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the logout dialog; the idle that follows lets the tab redraw for a logged-out
        // user.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您尚未登录，点击登陆", text(main, R.id.tvMobile));
        assertEquals(View.GONE, main.findViewById(R.id.btnLogout).getVisibility());
        // Once logged out, the messages button turns INVISIBLE and keeps its place, while logout
        // turns GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btnRight).getVisibility());
        assertFalse(new SettingsStore(main.getContext()).isLoggedIn().get());
    }

    @Test
    public void aLinkThatNeedsALoginOpensAfterIt() throws Exception {
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        View me = tab(main, R.id.rbMain03);
        // Without a login, both links start LoginActivity_ instead of their own screens.
        assertEquals(LoginActivity_.class.getName(), opens(me, R.id.btnMyOrder));
        assertEquals(LoginActivity_.class.getName(), opens(me, R.id.llUser));

        main.pause();
        Screens.logIn(server, "13800000019");
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the login and resume, the pending My Orders screen is started without another
        // click.
        assertEquals(UserOrderActivity_.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000019", text(me, R.id.tvMobile));
    }
}
