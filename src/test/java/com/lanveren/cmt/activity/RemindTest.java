/*
 * Tests the reminders screen against a calendar store from CarSteps, a SQLite database with
 * calendars, events and reminders tables. One test adds a maintenance reminder with a picked date
 * and a note, edits the note, adds a monthly loan reminder, moves its day from the 1st to the
 * 10th, and then deletes the maintenance reminder. Along the way it checks the toasts, the wheel
 * text and the database rows. The other test empties the calendars table and expects the add to
 * fail. After each reminder screen closes, backTo pauses and resumes the list so its wheels show
 * the current values.
 */
package com.lanveren.cmt.activity;

import static com.lanveren.cmt.activity.CarSteps.field;
import static com.lanveren.cmt.activity.CarSteps.shown;
import static com.lanveren.cmt.activity.CarSteps.tap;
import static com.lanveren.cmt.activity.CarSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The reminders screen the car tab opens; reminders added, changed and deleted as events of the phone's calendar. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    /**
     * Each test instance gets its own store, which the tests query and change directly through its
     * db.
     */
    CarSteps.CalendarStore calendar = CarSteps.calendar();

    /** The calendar's reminder events as "title description rrule", and the reminder rows' minutes. */
    String events() {
        StringBuilder out = new StringBuilder();
        // The loop runs until moveToNext returns false; null columns append as "null", so an event
        // that does not repeat shows null for its rrule.
        for (Cursor c = calendar.db.rawQuery("select title, description, rrule from events", null); c.moveToNext(); ) {
            out.append(c.getString(0)).append(' ').append(c.getString(1)).append(' ').append(c.getString(2)).append("; ");
        }
        // group_concat joins every reminder's minutes into one value, or gives null when there are
        // none; with no events the whole result is just "null", as the no-calendar test expects.
        Cursor minutes = calendar.db.rawQuery("select group_concat(minutes) from reminders", null);
        minutes.moveToFirst();
        return out.append(minutes.getString(0)).toString();
    }

    /** Taps a reminder's wheel: its screen. */
    static Activity open(ActivityController<RemindActivity_> reminders, String name) throws Exception {
        tap(reminders.get(), name);
        return Screens.next();
    }

    /** The reminder's screen has closed: the reminders show again (resumed). */
    static void backTo(ActivityController<RemindActivity_> reminders, Activity add) throws Exception {
        // The method reference serves as the Callable, so the wait lasts until the reminder screen
        // is finishing.
        Screens.await(add::isFinishing);
        // Pausing and then resuming stands for the return to the list and runs its onResume.
        reminders.pause().resume();
    }

    @Test
    public void remindersAreAddedChangedAndDeletedInTheCalendar() throws Exception {
        ActivityController<RemindActivity_> reminders = Robolectric.buildActivity(RemindActivity_.class,
                RemindActivity_.intentBuilder(RuntimeEnvironment.getApplication()).getIntent()).setup();
        RemindActivity screen = reminders.get();
        assertEquals("未设置", field(screen.baoyangWheel, "text"));

        Activity add = open(reminders, "保养提醒");
        shown(add, "添加保养提醒");
        tap(add, "提醒日期");
        Activity picker = Screens.next();
        // The returned date string is shown on the form and later parsed by LocalDate.parse, so it
        // is an ISO date.
        String date = CarSteps.pickFifteenth(picker, 1);
        CarSteps.back(add, picker);
        shown(add, date);
        Screens.type(add, R.id.etNote, "换机油");
        tap(add, "保存");
        assertEquals("添加成功", toast());
        backTo(reminders, add);
        // The wheel shows the days from today to the picked date, for example 30天 for a date 30
        // days ahead.
        assertEquals(LocalDate.now().until(LocalDate.parse(date), ChronoUnit.DAYS) + "天", field(screen.baoyangWheel, "text"));

        add = open(reminders, "保养提醒");
        shown(add, "换机油");
        Screens.type(add, R.id.etNote, "换机油和机滤");
        tap(add, "保存");
        assertEquals("修改成功", toast());
        backTo(reminders, add);

        add = open(reminders, "还贷提醒");
        // The loan form opens already set to the 1st, and its save button is found from the root
        // view of that text.
        tap(shown(add, "每月1日").getRootView(), "保存");
        backTo(reminders, add);
        // Both events carry the app's title prefix. The maintenance event has the note and no
        // rrule, the loan event has an empty description and a monthly rrule on day 1, and both
        // reminder rows hold 900.
        assertEquals("车名堂-保养提醒 换机油和机滤 null; 车名堂-还贷提醒  FREQ=MONTHLY;BYMONTHDAY=1; 900,900", events());

        add = open(reminders, "还贷提醒");
        tap(shown(add, "每月1日").getRootView(), "提醒日期");
        // Item 9 of the day list is the 10th, since the list starts at day 1; the existing event's
        // rrule changes instead of a second event being added.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);
        shown(add, "每月10日");
        tap(add, "保存");
        backTo(reminders, add);
        assertEquals("车名堂-保养提醒 换机油和机滤 null; 车名堂-还贷提醒  FREQ=MONTHLY;BYMONTHDAY=10; 900,900", events());

        add = open(reminders, "保养提醒");
        tap(add, "删除提醒");
        assertEquals("已删除提醒", toast());
        backTo(reminders, add);
        assertEquals("未设置", field(screen.baoyangWheel, "text"));
    }

    @Test
    public void aReminderIsNotAddedWhenThePhoneHasNoCalendar() throws Exception {
        // With no calendar to attach to, the add fails and nothing is written, so events() returns
        // only the null from group_concat.
        calendar.db.execSQL("delete from calendars");
        ActivityController<RemindActivity_> reminders = Robolectric.buildActivity(RemindActivity_.class,
                RemindActivity_.intentBuilder(RuntimeEnvironment.getApplication()).getIntent()).setup();
        Activity add = open(reminders, "还贷提醒");
        tap(shown(add, "每月1日").getRootView(), "保存");
        assertEquals("添加失败", toast());
        backTo(reminders, add);
        assertEquals("null", events());
    }
}
