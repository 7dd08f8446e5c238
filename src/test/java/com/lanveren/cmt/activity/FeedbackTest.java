package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;
import com.umeng.fb.FeedbackAgent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A suggestion sent from More, and a shop's error reported from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Kept so that stored() can read the reports this test's server holds.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
    }

    /** What the stand-in server keeps in one of its lists (area: the StubServer field, list: the area's field). */
    static List<?> stored(StubServer server, String area, String list) throws Exception {
        // getDeclaredField sees only fields declared on that exact class. An inherited area or
        // list field throws NoSuchFieldException, whereas CarSteps.field also searches
        // superclasses.
        Field areaField = StubServer.class.getDeclaredField(area);
        areaField.setAccessible(true);
        Object of = areaField.get(server);
        Field listField = of.getClass().getDeclaredField(list);
        listField.setAccessible(true);
        return (List<?>) listField.get(of);
    }

    /** The next toast shown from now on. */
    static Callable<String> toast() {
        // Clearing first means the returned Callable, polled by Screens.await, can only yield a
        // toast shown after this call.
        shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().clear();
        return new Callable<String>() {
            public String call() {
                return ShadowToast.getTextOfLatestToast();
            }
        };
    }

    /** The feedback screen for an error of this shop, reached through its detail screen's menu. */
    private static Activity reportScreen(String shopId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The detail screen is built for the given shop id with the placeholder name 商户.
        Activity shop = Robolectric.buildActivity(ShopDetailActivity_.class,
                ShopDetailActivity_.builder(app).setShopId(shopId).setShopName("商户").getIntent()).setup().get();
        shop.findViewById(R.id.btnRight).performClick();
        // btnRight opens a popup menu. Its btnError entry opens an alert dialog whose list picks
        // the kind of error.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btnError).performClick();
        // Item index 4 opens a report screen titled 其他错误, and the report it stores carries ErrType
        // 5.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        return Screens.next();
    }

    @Test
    public void sendsASuggestionAndReportsAShopError() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity more = Robolectric.buildActivity(MoreActivity_.class, MoreActivity_.intentFor(app).getIntent())
                .setup().get();
        more.findViewById(R.id.btnSuggest).performClick();
        Activity suggest = Screens.next();
        assertEquals("您的意见和建议是我们改进的动力", PushMessageTest.text(suggest, R.id.tvTag));
        Screens.type(suggest, R.id.etContent, "希望增加充电桩");
        Screens.type(suggest, R.id.etMobile, "13800000011");
        // Made just before the click, so the success toast is the only one it can return.
        Callable<String> toast = toast();
        suggest.findViewById(R.id.btnRight).performClick();
        assertEquals("回复成功", Screens.await(toast));
        assertTrue(suggest.isFinishing());
        // The phone typed on the screen must end up as the contact in the feedback agent's user
        // info.
        assertEquals("13800000011", new FeedbackAgent(app).getUserInfo().getContact().get("phone"));

        Activity report = reportScreen("V1001");
        assertEquals("其他错误", PushMessageTest.text(report, R.id.tvTitle));
        Screens.type(report, R.id.etContent, "已搬到新地址");
        Screens.type(report, R.id.etMobile, "13800000012");
        toast = toast();
        report.findViewById(R.id.btnRight).performClick();
        assertEquals("信息反馈成功", Screens.await(toast));
        assertTrue(report.isFinishing());
        // Compared as a string, so the check depends on the field order: shop id, type, text, then
        // phone.
        assertEquals("{\"VendorId\":\"V1001\",\"ErrType\":5,\"OtherContent\":\"已搬到新地址\",\"Cellphone\":\"13800000012\"}",
                stored(server, "vendors", "errorReports").get(0).toString());
    }

    @Test
    public void anEmptyReportIsRefusedHereABlankOneByTheServer() throws Exception {
        Activity report = reportScreen("V1002");
        // With nothing typed, the toast appears at once and is read without waiting.
        report.findViewById(R.id.btnRight).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Three spaces get past the empty check but are refused with a different toast, after
        // which the screen stays open and no report is stored.
        Screens.type(report, R.id.etContent, "   ");
        Callable<String> toast = toast();
        report.findViewById(R.id.btnRight).performClick();
        assertEquals("请填写错误内容", Screens.await(toast));
        assertFalse(report.isFinishing());
        assertTrue(stored(server, "vendors", "errorReports").isEmpty());
    }
}
