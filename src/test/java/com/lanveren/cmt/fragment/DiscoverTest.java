/*
 * Checks the Discover tab of a freshly started MainActivity_ against StubServer: the shop count,
 * the default city, the banner pager and its caption, where each service tile leads,
 * pull-to-refresh, and a banner opening its article. It waits for the shop count text before
 * looking further, since that text is filled in once the server replies.
 */
package com.lanveren.cmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.activity.MainActivity_;
import com.lanveren.cmt.model.FeedItem;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Discover tab shows the city's banners and shop counts; tiles open shop lists or gas stations, a banner its page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void bannersTilesAndRefresh() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The Discover fragment is the first one the main screen's fragment manager holds.
        final ServiceFragment discover = (ServiceFragment) main.getSupportFragmentManager().getFragments().get(0);
        final View page = discover.getView();
        Screens.await(() -> text(page, R.id.tv00).equals("2家服务商"));
        Screens.show(main);
        // no city chosen yet: Nanchang
        assertEquals("南昌", text(page, R.id.btnLeft));
        ViewPager banners = (ViewPager) page.findViewById(R.id.vpService);
        // There are two banners, and the caption below follows the pager's current page.
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals("夏季用车：空调清洗的正确方法", text(page, R.id.tvNews));
        banners.setCurrentItem(1);
        assertEquals("新手上路：高速行车的十个习惯", text(page, R.id.tvNews));

        // each tile opens the shop list of its own service, the gas station tile the station map
        StringBuilder opened = new StringBuilder();
        int[] tiles = { R.id.ll00, R.id.ll01, R.id.ll02, R.id.ll03, R.id.ll04, R.id.ll05, R.id.ll06, R.id.ll07, R.id.ll08 };
        for (int tile : tiles) {
            ViewGroup view = (ViewGroup) page.findViewById(tile);
            view.performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Each tile adds its first child's label followed by the serviceType extra it sends
            // or, when there is none, the short class name of the screen it starts; the wash tile,
            // for example, gives 洗车1.
            opened.append(((TextView) view.getChildAt(0)).getText()).append(next.hasExtra("serviceType")
                    ? next.getStringExtra("serviceType") : next.getComponent().getShortClassName()).append(' ');
        }
        assertEquals("洗车1 美容3 保养2 改装5 修理4 轮胎6 代办9 加油站.activity.GasStationActivity_ 钣喷8 ", opened.toString());

        // pulled down, it reloads and the spinner stops
        discover.refreshLayout.setRefreshing(true);
        discover.refreshListener.onRefresh();
        Screens.await(() -> !discover.refreshLayout.isRefreshing());
        assertEquals("2家服务商", text(page, R.id.tv00));

        for (int i = 0; i < banners.getChildCount(); i++) {
            // Banner pages carry their FeedItem as the view tag; the one whose name starts with
            // 新手上路 is clicked.
            if (((FeedItem) banners.getChildAt(i).getTag()).getName().startsWith("新手上路")) {
                banners.getChildAt(i).performClick();
            }
        }
        Activity article = Screens.next();
        // The article page loads the server's base URL followed by article/ and the item's id.
        assertEquals(server.baseUrl() + "article/A102", shadowOf((WebView) article.findViewById(R.id.wvContent)).getLastLoadedUrl());
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
