package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the car tests share (and the screens' tests use too): tapping what the user sees by its text,
 * pulling a list, handing a finished screen's result back to the screen that started it, and
 * reading what the stand-in server stored.
 */
public final class CarSteps {

    private CarSteps() {
    }

    /** Lays the view out on a 480 x 800 screen, so lists and grids make their rows. */
    public static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return root;
    }

    /** The shown text view whose text is (or starts with) this text, or null. */
    public static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text as the user does: the nearest view around it that takes the tap, or its row. */
    public static void tap(View root, String text) {
        View view = text(laidOut(root), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        click(view);
    }

    /** Taps the view, or the nearest view around it that takes the tap, or its row. */
    public static void click(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.hasOnClickListeners()) {
                at.performClick();
                return;
            }
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError(view + " takes no tap");
    }

    /** Scrolled to its last row, the list is pulled up by a finger, as the user asks for the next page. */
    public static void pullUp(PullToRefreshBase<ListView> pull) throws Exception {
        ListView list = pull.getRefreshableView();
        int last = list.getCount() - 1;
        list.setSelection(last);
        Screens.await(() -> laidOut(pull.getRootView()) != null && list.getLastVisiblePosition() == last);
        drag(pull, 600, 200);
    }

    /** A finger drags the view from one height to another and lets go. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Waits until the text shows in the view (a screen's or a popup's). */
    public static TextView shown(final View root, final String text) throws Exception {
        return Screens.await(() -> text(laidOut(root), text));
    }

    public static TextView shown(Activity screen, String text) throws Exception {
        return shown(screen.getWindow().getDecorView(), text);
    }

    /** What the popup shown last holds. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** On the add-car screen: picks the brand, then the series, then the type. */
    public static void pickModel(Activity add, String brand, String series, String type) throws Exception {
        click(shown(add, brand));
        click(shown(add, series));
        click(shown(add, type));
    }

    /** Adds a Honda Accord with this plate (after the province) on the add-car screen; returns once it closed. */
    public static Activity addCar(final Activity add, String plate) throws Exception {
        pickModel(add, "本田", "雅阁", "2.0L");
        shown(add, "常用油品");
        Screens.type(add, R.id.etPlateNumber, plate);
        add.findViewById(R.id.btnEnsure).performClick();
        Screens.await(add::isFinishing);
        return add;
    }

    /**
     * On the calendar screen: taps the 15th of the month so many months from now (a day only that month's page
     * shows); returns it as yyyy-MM-dd.
     */
    public static String pickFifteenth(Activity calendar, int months) throws Exception {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.MONTH, months);
        day.set(java.util.Calendar.DAY_OF_MONTH, 15);
        String title = new SimpleDateFormat("yyyy年M月", Locale.US).format(day.getTime());
        ListView picker = (ListView) calendar.findViewById(R.id.calendarView);
        for (int i = 0; i < picker.getCount(); i++) {
            if (title.equals(new SimpleDateFormat("yyyy年M月", Locale.US).format((Date) picker.getItemAtPosition(i)))) {
                picker.setSelection(i);
                View page = (View) text(laidOut(calendar.getWindow().getDecorView()), title).getParent();
                click(text(page, "15"));
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** Taps the button that closes the screen (save, ensure): it shows the toast and hands its result back. */
    public static void closeWith(Activity caller, Activity screen, String button, String toast) throws Exception {
        tap(screen, button);
        Screens.await(screen::isFinishing);
        assertEquals(toast, toast());
        back(caller, screen);
    }

    /** The screen has finished: its result goes back to the screen that started it. */
    public static void back(Activity caller, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** The car the stand-in server stored under this plate, or null. */
    public static JsonObject storedCar(StubServer server, String plate) throws Exception {
        for (Object car : (List<?>) field(field(server, "cars"), "cars")) {
            if (((JsonObject) car).get("CarNo").getAsString().equals(plate)) {
                return (JsonObject) car;
            }
        }
        return null;
    }

    /** The records the stand-in server stored: the fields the form sent, with Kind, CarId, Date and Cost. */
    public static List<JsonObject> storedRecords(StubServer server) throws Exception {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Object record : (List<?>) field(field(server, "cars"), "records")) {
            JsonObject fields = ((JsonObject) field(record, "fields")).deepCopy();
            fields.addProperty("Kind", ((String[]) field(record, "kind"))[0]);
            fields.addProperty("CarId", (Integer) field(record, "carId"));
            fields.addProperty("Date", (String) field(record, "date"));
            fields.addProperty("Cost", (Double) field(record, "cost"));
            out.add(fields);
        }
        return out;
    }

    /** A field the class keeps to itself (the stand-in server's state, a custom view's text). */
    static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * The phone's calendar (CalendarContract), which Robolectric lacks: one calendar, and the events and reminders
     * apps write, in an in-memory database. Registered with {@link #calendar()}.
     */
    public static class CalendarStore extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calendars (_id integer primary key, name text)");
            db.execSQL("insert into calendars (name) values ('phone')");
            db.execSQL("create table events (_id integer primary key, calendar_id text not null, title text, description text,"
                    + " dtstart text, dtend text, duration text, allDay integer, guestsCanInviteOthers text, rrule text,"
                    + " eventTimezone text)");
            db.execSQL("create table reminders (_id integer primary key, event_id text, minutes integer, method integer)");
            return true;
        }

        private static String where(Uri uri, String selection) {
            return uri.getPathSegments().size() > 1 ? "_id = " + ContentUris.parseId(uri) : selection;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(0), columns, where(uri, selection), args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert(uri.getPathSegments().get(0), null, values);
            return id < 0 ? null : ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, where(uri, selection), args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), where(uri, selection), args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Registers the phone's calendar for this test. */
    public static CalendarStore calendar() {
        return Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
    }
}
