/*
 * Tests CarRecordActivity_ against StubServer for a user who logs in through the app's own screens
 * and owns one car added in setUp. Every test opens the list through records(index) and checks
 * each outcome twice: on screen through CarSteps and Screens, and in what StubServer stored.
 */
package com.lanveren.cmt.activity;

import static com.lanveren.cmt.activity.CarSteps.shown;
import static com.lanveren.cmt.activity.CarSteps.tap;
import static com.lanveren.cmt.activity.CarSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A car's records by kind with paging, each kind added and edited, the date picked in the calendar. */
@RunWith(RobolectricTestRunner.class)
public class CarRecordTest {

    /** Each kind: its name in the picker, its success toast, then the fields it requires in the order it checks them, each with the toast when empty. */
    static final Object[][] KINDS = { { "停车", "保存停车记录成功", R.id.etPlace, "地点不能为空" },
            { "加油", "保存加油记录成功", R.id.etPlace, "地点不能为空", R.id.etQuantity, "加油量不能为空" },
            { "洗车", "保存记录成功", R.id.etPlace, "地点不能为空" },
            { "过路", "添加过路费记录成功", R.id.etPlace, "地点不能为空", R.id.etPlaceStart, "地点不能为空", R.id.etPlaceEnd, "地点不能为空" },
            { "保养", "保存记录成功", R.id.etPlace, "地点不能为空", R.id.etMaintain, "保养内容不能为空", R.id.etMileage, "里程数不能为空" },
            { "美容", "添加美容记录成功", R.id.etPlace, "地点不能为空", R.id.etBeauty, "美容项目不能为空" },
            { "保险", "添加保险记录成功" },
            { "违章", "保存记录成功", R.id.etPlace, "地点不能为空" },
            { "维修", "添加维修记录成功", R.id.etPlace, "地点不能为空", R.id.etRepair, "维修内容不能为空", R.id.etMileage, "里程数不能为空" },
            { "改装", "添加改装记录成功", R.id.etPlace, "地点不能为空", R.id.etRefitting, "改装内容不能为空" },
            { "其他", "保存记录成功", R.id.etPlace, "地点不能为空" } };

    StubServer server;
    /**
     * Server id of the car added in setUp; records() opens that car's list.
     */
    int carId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
        Screens.logIn(server, "13800000003");
        // Adds the car through the real add-car screen with plate A12345. The server stores the
        // plate with a prefix, so it is looked up as 赣A12345.
        CarSteps.addCar(Robolectric.buildActivity(AddCarActivity_.class,
                AddCarActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).getIntent()).setup().get(), "A12345");
        carId = CarSteps.storedCar(server, "赣A12345").get("CarId").getAsInt();
    }

    /**
     * The index picks the list's starting kind. 11 lists all kinds, and its 添加 opens a kind popup;
     * 1 and 2 open the fuel and wash forms directly, as the tests below rely on.
     */
    Activity records(int index) throws Exception {
        return Screens.show(Robolectric.buildActivity(CarRecordActivity_.class, CarRecordActivity_.intentBuilder(
                RuntimeEnvironment.getApplication()).setCarId(carId).setIndex(index).getIntent()).setup().get());
    }

    @Test
    public void everyKindIsAddedWithItsRequiredFieldsAndEditedAgain() throws Exception {
        Activity records = records(11);
        ListView list = ((CarRecordActivity) records).recordList.getRefreshableView();
        for (Object[] kind : KINDS) {
            tap(records, "添加");
            tap(CarSteps.popup(), (String) kind[0]);
            Activity form = Screens.next();
            // Walks the (field, toast) pairs from index 2. Each save is refused with the toast of
            // the first empty required field; that field is then filled, so the next save reaches
            // the following check. For 保养 the order is place, then content, then mileage. 保险 has
            // no pairs, so its first save must succeed.
            for (int i = 2; i < kind.length; i += 2) {
                tap(form, "保存");
                assertEquals(kind[0] + " refuses", kind[i + 1], toast());
                // 12000 suits text and numeric fields alike.
                Screens.type(form, (Integer) kind[i], "12000");
            }
            Screens.type(form, R.id.etFee, "88");
            // fuel and insurance forms first load their option lists (station brands, companies)
            if (kind[0].equals("加油") || kind[0].equals("保险")) shown(form, "中国");
            CarSteps.closeWith(records, form, "保存", (String) kind[1]);
            shown(records, (String) kind[0]);

            // Item 0 must be the record just saved: only it still shows fee 88, because every
            // earlier kind was edited to 99.
            list.performItemClick(null, 0, 0);
            form = Screens.next();
            shown(form, "88");
            Screens.type(form, R.id.etFee, "99");
            CarSteps.closeWith(records, form, "保存", (String) kind[1]);
        }
        List<JsonObject> stored = CarSteps.storedRecords(server);
        // Editing must update, not add: there is one stored record per kind, each costing 99.
        assertEquals(KINDS.length, stored.size());
        for (JsonObject record : stored) {
            assertEquals(record.get("Kind") + " " + record, 99.0, record.get("Cost").getAsDouble(), 0);
        }
    }

    @Test
    public void recordsArePagedByKindAndAnAutomaticOneOpensItsOrder() throws Exception {
        long order = 0;
        // Eleven orders with costs 30 to 40: ten of kind 2, then one of kind 3, which the list
        // shows as 小保养.
        for (int i = 0; i <= 10; i++) {
            order = server.addOrder("13800000003", "V1001", "赣A12345", i < 10 ? 2 : 3, i < 10 ? "标准洗车" : "小保养", 30 + i, null);
        }
        CarRecordActivity records = (CarRecordActivity) records(11);
        ListView list = records.recordList.getRefreshableView();
        // Ten of the eleven fill the first page, so the pull up below loads the eleventh and a
        // second pull up finds no more.
        Screens.await(() -> list.getAdapter().getCount() == 10);
        CarSteps.pullUp(records.recordList);
        Screens.await(() -> list.getAdapter().getCount() == 11);
        CarSteps.pullUp(records.recordList);
        // the last page is there: a pull up loads no more
        assertNull(CarSteps.text(records.recordList, "正在加载"));
        tap(records, "全部记录");
        tap(CarSteps.popup(), "保养记录");
        // Filtering to maintenance leaves only the eleventh order's record.
        Screens.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Activity form = Screens.next();
        // A record made from an order links to that order's details.
        tap(shown(form, "小保养").getRootView(), "查看订单详情");
        shown(Screens.next(), "洁美汽车美容");
    }

    @Test
    public void anAutomaticOtherRecordOpensItsOrder() throws Exception {
        // An order of kind 13 costing 200 must appear as an automatic record of the other kind.
        server.addOrder("13800000003", "V1001", "赣A12345", 13, "代办年检", 200, null);
        CarRecordActivity records = (CarRecordActivity) records(11);
        ListView list = records.recordList.getRefreshableView();
        Screens.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Activity form = Screens.next();
        tap(shown(form, "200").getRootView(), "查看订单详情");
        shown(Screens.next(), "洁美汽车美容");
    }

    @Test
    public void dateIsPickedFromThePastRange() throws Exception {
        // Index 2 starts on the wash kind, so 添加 opens its form with no kind popup.
        Activity records = records(2);
        tap(records, "添加");
        Activity wash = Screens.next();
        wash.findViewById(R.id.tvDate).performClick();
        Activity calendar = Screens.next();
        // The calendar opens on the current month. yyyy年M月 with Locale.US matches MonthAdapter's
        // title: the year, then the unpadded month.
        shown(calendar, new SimpleDateFormat("yyyy年M月", Locale.US).format(new Date()));
        // The date string the helper returns is what the form must show and the server must store.
        String date = CarSteps.pickFifteenth(calendar, -2);
        CarSteps.back(wash, calendar);
        shown(wash, date);
        Screens.type(wash, R.id.etPlace, "洁美汽车美容");
        CarSteps.closeWith(records, wash, "保存", "保存记录成功");
        assertEquals(date, CarSteps.storedRecords(server).get(0).get("Date").getAsString());
    }

    @Test
    public void fuelCostIsPriceTimesQuantity() throws Exception {
        Activity records = records(1);
        tap(records, "添加");
        Activity fuel = Screens.next();
        // Waits for the option lists to load, then picks item 1 in the fuel-type and brand
        // dialogs; these give the codes asserted at the end.
        tap(shown(fuel, "中国石化").getRootView(), "89#汽油");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        tap(fuel, "中国石化");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Screens.type(fuel, R.id.etPlace, "中国石油青山湖加油站");
        Screens.type(fuel, R.id.etQuantity, "40");
        Screens.type(fuel, R.id.etPrice, "7.45");
        // Cost follows quantity × price: 40 × 7.45 = 298.00, with two decimals.
        assertEquals("298.00", ((EditText) fuel.findViewById(R.id.etFee)).getText().toString());
        // The fee passes through a bare '.' before 300; the asserts after it must still hold.
        Screens.type(fuel, R.id.etFee, ".");
        Screens.type(fuel, R.id.etFee, "300");
        // Editing the fee recomputes the price, not the quantity: 300 / 40 = 7.50.
        assertEquals("7.50", ((EditText) fuel.findViewById(R.id.etPrice)).getText().toString());
        Screens.type(fuel, R.id.etQuantity, "50");
        // Editing the quantity recomputes the price from the fee, which stays 300: 300 / 50 =
        // 6.00.
        assertEquals("6.00", ((EditText) fuel.findViewById(R.id.etPrice)).getText().toString());
        CarSteps.closeWith(records, fuel, "保存", "保存加油记录成功");
        JsonObject stored = CarSteps.storedRecords(server).get(0);
        // The stored record keeps these last values, not the first computed cost.
        assertEquals("92 PETROCHINA 6.00 300 50", stored.get("FuelTypeCode").getAsString() + " " + stored.get("StationBrandCode").getAsString()
                + " " + stored.get("UnitPrice").getAsString() + " " + stored.get("TotalCost").getAsString() + " " + stored.get("FuelAmmount").getAsString());
    }
}
