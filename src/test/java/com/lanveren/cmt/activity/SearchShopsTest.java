/*
 * Tests shop search against a stub server. Typing fetches suggestions, a chosen suggestion opens
 * the shop list with its name as searchVendor, and that name becomes the history on the next
 * search screen. The second test runs twelve searches through the keyboard action: history keeps
 * the ten most recent, a repeated word moves to the front, and blank input is refused. It also
 * shows that without a network no suggestions arrive while the history still opens the shop list.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Searching shops from the Discover tab: suggestions as you type, the shop list, the history of the last ten. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void suggestionOpensTheShopList() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The search box on the first main fragment opens the search screen instead of taking
        // input.
        main.fragments.get(0).getView().findViewById(R.id.etSearch).performClick();
        Activity search = Screens.next();
        Screens.type(search, R.id.etSearch, "洗车");
        final ListView list = (ListView) search.findViewById(R.id.lvSearch);
        // Suggestions arrive after typing, so the adapter is awaited; showing the screen then lays
        // out the row to click.
        Screens.await(() -> list.getAdapter() != null);
        Screens.show(search);
        assertEquals("搜索建议", ((TextView) search.findViewById(R.id.tvSearch)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity shops = Screens.next();
        assertEquals("快洁洗车(红谷滩店)", shops.getIntent().getStringExtra("searchVendor"));

        // the next search screen offers it again
        Activity again = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        assertEquals("搜索历史", ((TextView) again.findViewById(R.id.tvSearch)).getText().toString());
        assertEquals("快洁洗车(红谷滩店)", ((ListView) again.findViewById(R.id.lvSearch)).getAdapter().getItem(0));
    }

    @Test
    public void historyOfTheLastTenServesOfflineAndBlankIsRefused() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.etSearch);
        // There are twelve searches with 店5 twice; the repeat moves 店5 to the front, and with ten
        // kept, 店1 drops out.
        for (String word : "店1 店2 店3 店4 店5 店6 店7 店8 店9 店10 店11 店5".split(" ")) {
            Screens.type(search, R.id.etSearch, word);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Each search starts the shop list at once, and taking the intent here leaves the
            // queue empty for the blank-input check below.
            Intent shops = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(word, shops.getStringExtra("searchVendor"));
        }
        Screens.type(search, R.id.etSearch, "  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.await(() -> true);

        Activity again = Screens.show(Robolectric.buildActivity(SearchActivity_.class).setup().get());
        ListView history = (ListView) again.findViewById(R.id.lvSearch);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            shown.append(history.getAdapter().getItem(i)).append(' ');
        }
        assertEquals("店5 店11 店10 店9 店8 店7 店6 店4 店3 店2 ", shown.toString());

        // offline, no suggestions come: the history stays and its entries still open the shop list
        shadowOf((ConnectivityManager) again.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screens.type(again, R.id.etSearch, "洗");
        Screens.await(() -> "网络不给力!".equals(ShadowToast.getTextOfLatestToast()));
        // Row 1 is 店11, the second entry in the history, and it still opens the shop list offline.
        history.performItemClick(history.getChildAt(1), 1, 1);
        assertEquals("店11", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("searchVendor"));
    }
}
