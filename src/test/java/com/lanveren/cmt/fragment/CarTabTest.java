/*
 * Walks the car tab end to end against StubServer: login from the tab's prompt, a first car added
 * from the empty tab, a second from the garage, switching the chosen car, recording a wash, and
 * the shortcuts. Each step acts through Screens and CarSteps on the running MainActivity_ and then
 * checks both the screen and what the server stored, so later steps depend on the state earlier
 * ones left.
 */
package com.lanveren.cmt.fragment;

import static com.lanveren.cmt.activity.CarSteps.shown;
import static com.lanveren.cmt.activity.CarSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.activity.CarSteps;
import com.lanveren.cmt.activity.LoginActivity_;
import com.lanveren.cmt.activity.MainActivity_;
import com.lanveren.cmt.activity.RemindActivity_;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The car tab's overview of the chosen car, from the main screen: login first, a car added from the empty tab, a
 * second one from the garage its drop-down opens, switching between them, a record made from the tab's own grid, and
 * the shortcuts to the records and the reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class CarTabTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
        CarSteps.calendar();
    }

    @Test
    public void overviewShowsTheChosenCarAndItsLatestRecord() throws Exception {
        ActivityController<MainActivity_> shell = Robolectric.buildActivity(MainActivity_.class).setup();
        Activity main = shell.get();
        main.findViewById(R.id.rbMain01).performClick();
        shown(main, "登录后记录");
        main.findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginActivity_.class, Screens.next().getClass());
        Screens.logIn(server, "13800000001");
        // The main screen is paused and resumed after logging in, as it would be on returning from
        // the login screen.
        shell.pause().resume();
        tap(shown(main, "还没有添加车辆").getRootView(), "添加车辆");
        CarSteps.back(main, CarSteps.addCar(Screens.next(), "A12345"));
        shown(main, "赣A12345");
        Screens.show(main);

        tap(main, "赣A12345");
        // Tapping the chosen plate opens a drop-down whose 车辆管理 entry starts the garage screen.
        tap(CarSteps.popup(), "车辆管理");
        Activity garage = Screens.next();
        tap(shown(garage, "赣A12345").getRootView(), "添加车辆");
        CarSteps.back(garage, CarSteps.addCar(Screens.next(), "B88888"));
        shown(garage, "赣B88888");
        garage.onBackPressed();
        CarSteps.back(main, garage);
        // Back on the main screen, the newly added car is the chosen one.
        shown(main, "赣B88888");

        tap(main, "赣B88888");
        tap(CarSteps.popup(), "赣A12345");
        // Choosing 赣A12345 from the drop-down makes it the chosen car again, so the wash below is
        // recorded for it.
        shown(main, "赣A12345");
        tap(main, "记一笔");
        tap(CarSteps.popup(), "洗车");
        Activity wash = Screens.next();
        Screens.type(wash, R.id.etPlace, "洁美汽车美容");
        Screens.type(wash, R.id.etFee, "30");
        CarSteps.closeWith(main, wash, "保存", "保存记录成功");
        shown(main, "洗车");
        Screens.show(main);
        shown(main, "赣A12345");
        // With one wash of 30, the monthly cost shows 30.
        assertEquals("30", ((TextView) main.findViewById(R.id.tvCostPerMonth)).getText().toString());
        JsonObject record = CarSteps.storedRecords(server).get(0);
        // The stored Cost is a JSON number, so it prints as 30.0 while the other two fields are
        // strings.
        assertEquals("Wash 30.0 洁美汽车美容", record.get("Kind").getAsString() + " " + record.get("Cost") + " "
                + record.get("WashPlace").getAsString());
        // The record belongs to 赣A12345, the car chosen when it was made, not to the last car
        // added.
        assertEquals(CarSteps.storedCar(server, "赣A12345").get("CarId"), record.get("CarId"));

        tap(main, "元/升");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("95#汽油：￥7.93元/每升"));
        CarSteps.click(main.findViewById(R.id.tvRecordName));
        assertEquals("洗车记录", ((TextView) Screens.next().findViewById(R.id.tvTitle)).getText().toString());
        tap(main, "提醒");
        assertEquals(RemindActivity_.class, Screens.next().getClass());
    }
}
