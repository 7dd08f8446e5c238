/*
 * Drives the garage screen through Robolectric against a stub server. Each test logs a phone in
 * and builds the garage. It then walks the add, edit or delete screens with the CarSteps and
 * Screens helpers, and at the end reads back the car the server stored. Screens.next hands over
 * the activity started by the preceding tap, so each step has to come right after the tap that
 * opens its screen. The stored JSON is checked by joining several fields into one string, so one
 * assertion covers the model, the fuel and the third field together.
 */
package com.lanveren.cmt.activity;

import static com.lanveren.cmt.activity.CarSteps.shown;
import static com.lanveren.cmt.activity.CarSteps.tap;
import static com.lanveren.cmt.activity.CarSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The garage the car tab opens; adding a car (brand, series, type, plate, fuel), editing one, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class GarageTest {

    /**
     * Kept so that a test can read back from the server the car the UI saved.
     */
    StubServer server;
    Activity garage;

    @Before
    public void setUp() throws Exception {
        // The server, the API client and the login come before the garage is built, so the garage
        // opens for this phone with no cars, as the first test's empty notice shows.
        server = StubServer.forTest();
        Screens.freshApi();
        Screens.logIn(server, "13800000002");
        garage = Robolectric.buildActivity(GarageActivity_.class,
                GarageActivity_.newIntentBuilder(RuntimeEnvironment.getApplication()).getIntent()).setup().get();
    }

    @Test
    public void addCarPicksTheModelPlateAndFuel() throws Exception {
        shown(garage, "还没有车辆");
        tap(garage, "添加车辆");
        Activity add = Screens.next();
        CarSteps.pickModel(add, "本田", "雅阁", "2.0L");
        shown(add, "车型：2.0L 自动舒适版");
        // A five-character body "a1234" fails the plate check with the toast on the next lines,
        // while the six characters typed later are accepted.
        Screens.type(add, R.id.etPlateNumber, "a1234");
        tap(add, "确定");
        assertEquals("请输入正确的车牌号码", toast());
        // Tapping the current province opens a popup to choose another one. The plate becomes the
        // chosen province plus the upper-cased body, so 粤 and "a12345" show as 粤A12345.
        tap(add, "赣");
        tap(CarSteps.popup(), "粤");
        tap(shown(add, "常用油品").getRootView(), "常用油品");
        // Item 2 of the fuel dialog shows as 95#, and the server stores it as FuelTypeCode "95".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shown(add, "常用油品：95#汽油");
        Screens.type(add, R.id.etPlateNumber, "a12345");
        CarSteps.closeWith(garage, add, "确定", "添加车辆成功");
        shown(garage, "粤A12345");
        JsonObject car = CarSteps.storedCar(server, "粤A12345");
        // One string compares the model id, the fuel code and IsDefault; the first car added is
        // expected to come back with IsDefault true.
        assertEquals("1211 95 true", car.get("CarTypeId") + " " + car.get("FuelTypeCode").getAsString() + " " + car.get("IsDefault"));
    }

    @Test
    public void editCarRepicksItsModelAndFuel() throws Exception {
        tap(garage, "添加车辆");
        // addCar is given only "A12345" and keeps the preselected province 赣, so the garage row
        // reads 赣A12345.
        CarSteps.back(garage, CarSteps.addCar(Screens.next(), "A12345"));
        tap(shown(garage, "赣A12345").getRootView(), "赣A12345");
        Activity edit = Screens.next();
        shown(edit, "本田  雅阁  2.0L 自动舒适版");
        shown(edit, "89#汽油");
        tap(edit, "本田");
        Activity model = Screens.next();
        CarSteps.pickModel(model, "丰田", "卡罗拉", "1.2T");
        CarSteps.back(edit, model);
        shown(edit, "丰田");
        tap(edit, "89#汽油");
        // Item 4 of the fuel list is stored as FuelTypeCode "0", as the final assertion checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        Screens.type(edit, R.id.etPlateNumber, "a1234");
        tap(edit, "保存");
        assertEquals("请输入正确的车牌号码", toast());
        Screens.type(edit, R.id.etPlateNumber, "a54321");
        // A frame number typed while editing is saved and read back as FrameNo.
        Screens.type(edit, R.id.etFrame, "LFV2A21K5G3000001");
        CarSteps.closeWith(garage, edit, "保存", "车辆更新成功！");
        shown(garage, "2016款  卡罗拉");
        JsonObject car = CarSteps.storedCar(server, "赣A54321");
        assertEquals("1111 0 LFV2A21K5G3000001", car.get("CarTypeId") + " " + car.get("FuelTypeCode").getAsString() + " "
                + car.get("FrameNo").getAsString());
    }

    @Test
    public void deleteCarAfterConfirming() throws Exception {
        tap(garage, "添加车辆");
        CarSteps.back(garage, CarSteps.addCar(Screens.next(), "A12345"));
        shown(garage, "赣A12345");
        ListView list = (ListView) garage.findViewById(R.id.lvGarage);
        // The long-press is sent straight to the list's listener for the first child, which opens
        // the row's menu with the delete entry.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        tap(garage, "删除");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定删除车牌号为 赣A12345 的车辆", shadowOf(confirm).getMessage().toString());
        // Only the positive button of the confirmation carries out the delete; after it the empty
        // notice returns and the server no longer has the plate.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shown(garage, "还没有车辆");
        assertEquals("删除车辆成功！", toast());
        assertNull(CarSteps.storedCar(server, "赣A12345"));
        // Leaving the garage after a delete reports RESULT_OK to whatever started it.
        garage.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(garage).getResultCode());
    }
}
