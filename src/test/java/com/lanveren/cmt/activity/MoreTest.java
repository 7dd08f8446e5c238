/*
 * Opens More from the Me tab and checks its entries in turn: the update check, a suggestion,
 * sharing the app and About. Each screen that is started is taken with Screens.next right after
 * the click that starts it. The share result is caught by a listener set on the ShareHelper
 * instance before the share button is clicked.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.dialog.ShareHelper;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More, from the Me tab: check for update, suggestion, share the app, About with name and version. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Before
    public void setUp() throws Exception {
        StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void updateSuggestionShareAndAbout() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // rbMain03 shows fragments index 3, the Me tab, whose view holds the More button.
        main.findViewById(R.id.rbMain03).performClick();
        Screens.await(() -> true);
        main.fragments.get(3).getView().findViewById(R.id.btnMore).performClick();
        Activity more = Screens.next();
        assertEquals("更多", ((TextView) more.findViewById(R.id.tvTitle)).getText().toString());

        // no newer version: nothing opens
        more.findViewById(R.id.btnUpdate).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        more.findViewById(R.id.btnSuggest).performClick();
        Activity suggestion = Screens.next();
        assertEquals(FeedbackActivity_.class, suggestion.getClass());
        // The suggestion screen is started with the int extra type set to 1.
        assertEquals(1, suggestion.getIntent().getIntExtra("type", 0));

        final int[] shared = new int[1];
        // The listener keeps the result the share helper reports; after the click the test expects
        // 200.
        ShareHelper.getInstance().setListener(result -> shared[0] = result);
        more.findViewById(R.id.btnShare).performClick();
        assertEquals(200, shared[0]);

        more.findViewById(R.id.btnAboutUs).performClick();
        Activity about = Screens.next();
        // About shows the app's name followed by its version, with nothing in between.
        assertEquals("车名堂1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
    }
}
