/*
 * Tests a shop's detail screen and the screens it opens, all against a stub server. It covers the
 * header texts, the web pages, the photo gallery, the collect and error-report menu items, the
 * dial intent, a service's items and prices, the card offers with one card's terms, and the map
 * route with navigation. open() builds the detail from the intent a shop-list row would send and
 * waits for loaded, so each test starts from a filled screen. texts() flattens visible text in
 * tree order and is how menus and lists are compared; open, texts and awaitToast are also used by
 * other tests. Maps are closed after every test.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A shop's detail and its menu, its services, its card offers, the route to it. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

    StubServer server;

    @After
    public void closeMaps() {
        // Runs after every test, whether it passed or failed.
        Screens.closeMaps();
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
    }

    /** The detail of a shop as the shop list's row opens it, once its reply is shown. */
    static ShopDetailActivity open(String name, String id) throws Exception {
        final ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity_.class, ShopDetailActivity_
                .builder(RuntimeEnvironment.getApplication()).setShopName(name).setShopId(id).getIntent()).setup().get();
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.loaded;
            }
        });
        return Screens.show(detail);
    }

    /** Every text under a view that is not hidden, in order. */
    static List<String> texts(View view, List<String> out) {
        // A view that is not VISIBLE drops its whole subtree, since its children cannot be seen
        // either.
        if (view.getVisibility() != View.VISIBLE) return out;
        // A view's own text comes before its children's, a depth-first order that the menu
        // assertion relies on.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        // The instanceof test in the loop condition ends the loop at once for leaf views, before
        // any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static void menu(ShopDetailActivity detail, int item) {
        detail.moreButton.performClick();
        // The menu opens as a popup, which is found through CarSteps before the item is clicked.
        CarSteps.popup().findViewById(item).performClick();
    }

    @Test
    public void theShopShowsItsDetailAndItsMenuCollectsReportsAndCalls() throws Exception {
        ShopDetailActivity detail = open("洁美汽车美容(八一店)", "V1001");
        assertEquals("营业时间  08:00-20:00", detail.businessHoursView.getText().toString());
        assertEquals("会员洗车每次立减5元", detail.discountButton.getText().toString());
        assertEquals("包含2种会员卡", detail.cardCountView.getText().toString());
        assertEquals("好评数：1条", detail.goodCountView.getText().toString());
        assertEquals("差评数：0条", detail.badCountView.getText().toString());
        assertEquals("南昌市东湖区八一大道168号", detail.addressButton.getText().toString());
        detail.detailButton.performClick();
        assertEquals(server.baseUrl() + "article/A101", loaded(Screens.next()));
        detail.discountButton.performClick();
        assertEquals(server.baseUrl() + "article/A103", loaded(Screens.next()));
        detail.shopLayout.performClick();
        assertEquals(2, ((ViewPager) Screens.next().findViewById(R.id.galleryVp)).getAdapter().getCount());

        menu(detail, R.id.btnCollect);
        // Collecting while logged out starts the login screen instead of showing a toast.
        assertEquals(LoginActivity_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        Screens.logIn(server, "13800000001");
        menu(detail, R.id.btnCollect);
        awaitToast("收藏成功");
        menu(detail, R.id.btnError);
        // Item 1 of the report dialog sends the error report.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        awaitToast("信息反馈成功");

        detail.telButton.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the shop's number and does not place the call.
        assertEquals("tel:0791-86000001", dial.getDataString());
    }

    /** The page the screen's web view loaded last. */
    static String loaded(Activity screen) {
        // The web view's shadow records the last URL that was loaded, so the page content itself
        // is not needed.
        return shadowOf((WebView) screen.findViewById(R.id.wvContent)).getLastLoadedUrl();
    }

    static void awaitToast(final String text) throws Exception {
        try {
            // Waits for the toast; if the wait ends in an AssertionError, assertEquals fails
            // instead with the expected text and the toast actually shown.
            Screens.await(new Callable<Boolean>() {
                public Boolean call() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError timedOut) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aServiceOfTheMenuListsItsItemsWithPrices() throws Exception {
        ShopDetailActivity detail = open("洁美汽车美容(八一店)", "V1001");
        // The content layout's first child is the wash service group, and clicking its title
        // expands its items.
        View wash = detail.contentLayout.getChildAt(0);
        wash.findViewById(R.id.llTitle).performClick();
        List<String> menu = texts(wash, new ArrayList<String>());
        // Once expanded, the group lists its name, its count, one item and that item's price, in
        // tree order.
        assertEquals("[洗车, (包含1项服务), 标准洗车, ￥25.0]", menu.toString());
        // Index 0 of getCompoundDrawables is the left drawable.
        assertNotNull("the wash icon", ((TextView) wash.findViewById(R.id.tvName)).getCompoundDrawables()[0]);
        wash.findViewById(R.id.llChild).performClick();

        final ShopServiceActivity services = (ShopServiceActivity) Screens.next();
        assertEquals("标准洗车", services.titleView.getText().toString());
        // The service rows load after the screen opens, so both rows are awaited.
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return services.serviceContainer.getChildCount() == 2;
            }
        });
        assertEquals("[轿车标准洗车, ￥25, SUV标准洗车, ￥35]", texts(Screens.show(services).serviceContainer,
                new ArrayList<String>()).toString());
        assertEquals(server.baseUrl() + "article/A105", loaded(services));
    }

    @Test
    public void theShopsCardOffersAndOneCardsTerms() throws Exception {
        ShopDetailActivity detail = open("洁美汽车美容(八一店)", "V1001");
        detail.cardLayout.performClick();
        final ShopCardActivity cards = (ShopCardActivity) Screens.next();
        // The list sits inside a pull-to-refresh view, and getRefreshableView gives the ListView
        // whose adapter fills later.
        final ListView list = cards.cardList.getRefreshableView();
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        Screens.show(cards);
        List<String> rows = texts(list, new ArrayList<String>());
        assertTrue(rows.toString(), rows.contains("洗车储值卡") && rows.contains("洗车十次卡"));
        // Row 1 opens its card's terms screen, whose visible texts must include that card's name,
        // price, count, validity and restriction.
        list.performItemClick(list.getChildAt(1), 1, 1);

        Activity terms = Screens.next();
        List<String> shown = texts(terms.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("洗车十次卡", "¥200",
                "轿车标准洗车   10次", "六个月内有效", "仅限本店使用")));
    }

    /** Waits for a marker on the screen at this position, other than the one given. */
    static Marker marker(final AMap map, final LatLng at, final Marker other) throws Exception {
        return Screens.await(new Callable<Marker>() {
            public Marker call() {
                // Skips the given marker, so that a new marker at the same spot can be told from
                // the one it replaced; returning null means none has been found yet.
                for (Marker shown : map.getMapScreenMarkers()) {
                    if (at.equals(shown.getPosition()) && !shown.equals(other)) return shown;
                }
                return null;
            }
        });
    }

    @Test
    public void theRouteToTheShopIsDrawnAndNavigationStarts() throws Exception {
        ShopDetailActivity detail = open("快洁洗车(红谷滩店)", "V1004");
        detail.addressButton.performClick();
        ShopMapRouteActivity route = (ShopMapRouteActivity) Screens.next();
        final AMap map = ((MapView) route.findViewById(R.id.mapView)).getMap();
        // The position where the shop's marker is expected.
        final LatLng shop = new LatLng(28.694, 115.859);
        Marker marker = marker(map, shop, null);
        // A location fix is fed in, and the map's own location is awaited before the marker is
        // clicked.
        ShopListTest.locate();
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return map.getMyLocation() != null;
            }
        });
        route.onMarkerClick(marker);
        // Item 0 of the marker's dialog draws the route.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // the route replaces the map's markers: the shop is marked anew as its end
        Marker before = marker;
        marker = marker(map, shop, before);
        // The old marker object must no longer be on the map.
        assertEquals(false, map.getMapScreenMarkers().contains(before));

        route.onMarkerClick(marker);
        // Item 1 of the marker's dialog starts navigation in SimpleNaviActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity navi = Screens.next();
        assertEquals(SimpleNaviActivity.class, navi.getClass());

        // the screen turns off and on again: the guidance goes on
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(navi);
        instrumentation.callActivityOnResume(navi);
        // AMapNavi keeps its navigating flag private, so reflection checks that guidance is still
        // running after the pause and the resume.
        Field navigating = AMapNavi.class.getDeclaredField("navigating");
        navigating.setAccessible(true);
        assertEquals(true, navigating.get(AMapNavi.getInstance(navi)));
    }
}
