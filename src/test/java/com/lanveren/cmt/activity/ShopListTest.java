/*
 * Tests the shop list screen when it is opened by a service type or by a search word, with results
 * served by the stub server. rows reads the shop names from the list adapter, and assertRows waits
 * until they match. pick chooses an entry in the area or sort pop-up, and texts and box read and
 * tick the filter panel's lists. locate feeds a simulated network fix to the LocationManager. The
 * map test goes on from the list to its map screen, and from a marker's info window to that shop's
 * detail.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop list of a service type or a search word, its area, sort and filter pickers, and paging. */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

    /**
     * Rebuilt before every test by setUp.
     */
    StubServer server;

    @After
    public void closeMaps() {
        // Runs after every test, failing ones included, so map views a test opened are closed
        // before the next one.
        Screens.closeMaps();
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
    }

    /** Nanchang, by the Bayi square. */
    static void locate() {
        // A network-provider fix at fixed coordinates, stamped with the current time.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(28.68);
        here.setLongitude(115.90);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager hands the fix to its listeners; the map test calls locate
        // again once the map screen is open.
        shadowOf(locations).simulateLocation(here);
    }

    /** The shop names of the list's rows as its adapter draws them. */
    static String rows(ShopActivity shops) {
        ListView list = shops.refreshList.getRefreshableView();
        List<String> names = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // Before the first load the adapter can be null, and then the result is "[]".
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tvShopName)).getText().toString());
        }
        // List.toString gives "[a, b]", the same form the expected strings use.
        return names.toString();
    }

    /** Waits until the list shows these shops. */
    static void assertRows(final String expected, final ShopActivity shops) throws Exception {
        // If the wait gives up, assertEquals reports the expected and the actual names instead of
        // a bare timeout.
        try {
            Screens.await(new Callable<Boolean>() {
                public Boolean call() {
                    return expected.equals(rows(shops));
                }
            });
        } catch (AssertionError timedOut) {
            assertEquals(expected, rows(shops));
        }
    }

    /** The list of the pop-up window shown last (the area or sort picker). */
    static ListView popupList() {
        // CarSteps.popup returns the pop-up shown last; both pickers share the lvDropDown list id.
        return (ListView) CarSteps.popup().findViewById(R.id.lvDropDown);
    }

    static void pick(ListView list, int position) {
        // getChildAt only returns rows that have been laid out, which is why most picks follow a
        // Screens.show; the id passed is the position itself.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void washShopsByAreaSortAndFilter() throws Exception {
        // Service type "1" opens the list titled 洗车, with the area set to 全城.
        ShopActivity shops = Robolectric.buildActivity(ShopActivity_.class,
                ShopActivity_.intentBuilder(RuntimeEnvironment.getApplication()).serviceType("1").getIntent()).setup().get();
        locate();
        assertEquals("洗车", shops.titleView.getText().toString());
        assertRows("[洁美汽车美容(八一店), 快洁洗车(红谷滩店)]", shops);
        assertEquals("全城", shops.areaView.getText().toString());
        ListView list = shops.refreshList.getRefreshableView();
        // The first row's tag container has two children, and the first is an image whose drawable
        // is the wash tag.
        ViewGroup tags = (ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.llContent);
        assertEquals(2, tags.getChildCount());
        assertNotNull("the wash tag", ((ImageView) tags.getChildAt(0)).getDrawable());

        shops.sortView.performClick();
        Screens.show(shops);
        // Sort entry 2 sets the label 评价最高 and reverses the order of the two shops.
        pick(popupList(), 2);
        assertEquals("评价最高", shops.sortView.getText().toString());
        assertRows("[快洁洗车(红谷滩店), 洁美汽车美容(八一店)]", shops);
        shops.areaView.performClick();
        Screens.show(shops);
        // Area entry 6 is 红谷滩区, which keeps only the shop in that district; entry 0 below brings
        // both shops back.
        pick(popupList(), 6);
        assertEquals("红谷滩区", shops.areaView.getText().toString());
        assertRows("[快洁洗车(红谷滩店)]", shops);

        shops.areaView.performClick();
        pick(popupList(), 0);
        assertRows("[快洁洗车(红谷滩店), 洁美汽车美容(八一店)]", shops);
        shops.filterView.performClick();
        Screens.show(shops);
        // The filter panel's common list offers two options, read as row texts.
        assertEquals("[有优惠活动, 可办理会员卡]", texts(shops.commonList));
        box(shops.commonList, 0).performClick();
        // Clicking group 1 fills filterList with that group's choices.
        shops.groupList.performItemClick(null, 1, 1);
        Screens.show(shops);
        assertEquals("[连锁店, 4S店, 个体店]", texts(shops.filterList));
        box(shops.filterList, 0).performClick();
        shops.confirmButton.performClick();
        Screens.show(shops);
        // After the first confirm the group list shows each group name followed by its current
        // choice: 全部 for brand certification and the ticked type for shop type.
        assertEquals("[品牌认证, 全部, 商家类型, 连锁店]", texts(shops.groupList));
        // The second confirm applies the filter, and only one shop has both the promotion and the
        // chain-shop type.
        shops.confirmButton.performClick();
        assertRows("[洁美汽车美容(八一店)]", shops);
        // The filter label takes the title_bg colour while a filter is in force.
        assertEquals(shops.getResources().getColor(R.color.title_bg), shops.filterView.getCurrentTextColor());
    }

    @Test
    public void searchWordsAreListedAndABlankOneRefused() throws Exception {
        // Opening with a search word puts it in the search box and lists the shops that match it.
        ShopActivity shops = Robolectric.buildActivity(ShopActivity_.class,
                ShopActivity_.intentBuilder(RuntimeEnvironment.getApplication()).search("青山湖区").getIntent()).setup().get();
        assertEquals("青山湖区", shops.searchEdit.getText().toString());
        assertRows("[途安养车工场(青山湖店), 南昌恒信大众4S店]", shops);

        // A blank word is refused with a toast; the check reads the latest toast right away, with
        // no wait.
        Screens.type(shops, R.id.etSearch, "  ");
        shops.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        Screens.type(shops, R.id.etSearch, "贴膜");
        shops.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertRows("[酷车改装工作室]", shops);
        Screens.type(shops, R.id.etSearch, "加油");
        shops.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word nothing matches leaves the list empty.
        assertRows("[]", shops);
    }

    @Test
    public void theMapShowsTheShopsAsMarkersAndOneOpensItsShop() throws Exception {
        ShopActivity shops = Robolectric.buildActivity(ShopActivity_.class,
                ShopActivity_.intentBuilder(RuntimeEnvironment.getApplication()).serviceType("3").getIntent()).setup().get();
        locate();
        assertRows("[洁美汽车美容(八一店), 酷车改装工作室]", shops);
        shops.mapButton.performClick();
        ShopMapActivity map = (ShopMapActivity) Screens.next();
        locate();
        // the nearest shop is on the screen at the map's zoom
        Marker nearest = ShopDetailTest.marker(map.map, new LatLng(28.681, 115.905), null);
        assertEquals("洁美汽车美容(八一店)", nearest.getTitle());
        assertEquals("南昌市东湖区八一大道168号", nearest.getSnippet());
        // Clicking the marker's info window opens the detail screen carrying that shop's id.
        map.onInfoWindowClick(nearest);
        ShopDetailActivity detail = (ShopDetailActivity) Screens.next();
        assertEquals("V1001", detail.shopId);
    }

    /**
     * Collects every text of the list's rows, in order, through ShopDetailTest.texts.
     */
    static String texts(ListView list) {
        return ShopDetailTest.texts(list, new ArrayList<String>()).toString();
    }

    static CheckBox box(ListView list, int position) {
        // Uses getChildAt, so the list must be laid out, as Screens.show ensures before each call
        // here.
        return (CheckBox) list.getChildAt(position).findViewById(R.id.cbFilterCommon);
    }
}
