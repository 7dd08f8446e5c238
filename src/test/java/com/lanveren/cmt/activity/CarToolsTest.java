package com.lanveren.cmt.activity;

import static com.lanveren.cmt.activity.CarSteps.shown;
import static com.lanveren.cmt.activity.CarSteps.tap;
import static com.lanveren.cmt.activity.CarSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.adapter.MainPagerAdapter;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tool box the Me tab opens, its plate-number origin lookup and its warning-light guide. */
@RunWith(RobolectricTestRunner.class)
public class CarToolsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.forTest();
        Screens.freshApi();
    }

    /**
     * Reads the title bar's text; a screen without a tvTitle view ends in a NullPointerException.
     */
    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void toolBoxOpensThePlateLookupAndTheLightGuide() throws Exception {
        // Clicking rbMain03 switches to the tab holding the 工具箱 entry. The tap then searches from
        // the root view of the text found, so it covers the whole hierarchy that text belongs to.
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.rbMain03).performClick();
        tap(shown(main, "工具箱").getRootView(), "工具箱");
        // The tool box screen is kept and tapped again after each child screen opens, because the
        // child screens are only inspected and never closed.
        Activity tools = Screens.next();
        tap(tools, "车牌归属地查询");
        assertEquals("车牌归属地查询", title(Screens.next()));
        tap(tools, "故障/指示灯解读");
        assertEquals("故障/指示灯解读", title(Screens.next()));
    }

    @Test
    public void plateOriginIsLookedUpWithTheProvincePicked() throws Exception {
        // The lookup screen is built straight from its generated intent, without passing through
        // the tool box.
        Activity query = Robolectric.buildActivity(QueryCarNoActivity_.class,
                QueryCarNoActivity_.intentBuilder(RuntimeEnvironment.getApplication()).getIntent()).setup().get();
        // The province button starts as 赣. Picking 粤 from the popup renames the button, which is
        // why the later tap looks for 粤.
        tap(query, "赣");
        tap(CarSteps.popup(), "粤");
        Screens.type(query, R.id.etPlateNumber, "a12345");
        tap(query, "查询");
        // The match comes back as a dialog, so the test polls until one exists. For 粤 with a12345,
        // that dialog must show 广东省 and 广州市.
        Dialog found = Screens.await(ShadowDialog::getLatestDialog);
        shown(found.getWindow().getDecorView(), "广东省");
        shown(found.getWindow().getDecorView(), "广州市");
        found.findViewById(R.id.btnEnsure).performClick();
        assertFalse(found.isShowing());

        // The second lookup reuses the typed number with province 琼, which finds no origin, so
        // only the not-found toast appears.
        tap(query, "粤");
        tap(CarSteps.popup(), "琼");
        tap(query, "查询");
        Screens.await(() -> "没有找到该车牌的归属地".equals(toast()));
    }

    @Test
    public void warningLightsAreListedByShapeAndOneIsExplained() throws Exception {
        Activity lights = Robolectric.buildActivity(CarLightsActivity_.class,
                CarLightsActivity_.intentBuilder(RuntimeEnvironment.getApplication()).getIntent()).setup().get();
        shown(lights, "ABS故障灯");
        // After switching to the 圆形 shape, the adapter's page 3 must show no text beginning with
        // ABS.
        tap(lights, "圆形");
        shown(lights, "发动机故障灯");
        assertNull(CarSteps.text(((MainPagerAdapter) ((CarLightsActivity) lights).pager.getAdapter()).getItem(3).getView(), "ABS"));
        // Each pair is a shape tab and the one light its grid must list. A grid count of 1 shows
        // that the tab narrows the list to that light.
        String[][] shapes = {{"小车", "车门未关警告灯"}, {"钥匙", "防盗指示灯"}, {"小人", "安全气囊故障灯"}, {"其他", "定速巡航指示灯"}};
        ViewPager pager = ((CarLightsActivity) lights).pager;
        for (String[] shape : shapes) {
            tap(lights, shape[0]);
            // The page is looked up by the pager's current item, because tapping a shape tab moves
            // the pager.
            View page = ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            shown(page, shape[1]);
            assertEquals(shape[0], 1, ((GridView) page.findViewById(R.id.gridView)).getCount());
        }
        tap(lights, "圆形");
        tap(lights, "机油压力警告灯");
        Activity detail = Screens.next();
        assertEquals("机油压力警告灯", title(detail));
        // The body starts with the light's name and a blank line. Since shown() matches by prefix,
        // the rest of the explanation is not checked.
        shown(detail, "机油压力警告灯\n\n");
    }
}
