/*
 * Checks CalendarPickerView's range and selection rules: only days from the range start up to, but
 * not including, the end can be picked, and dates are reported at midnight whatever their hour. A
 * click on a new day reports the old day's unselection before the new selection.
 */
package com.lanveren.cmt.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarPickerViewTest {

    final List<String> calls = new ArrayList<String>();

    /**
     * Month 2 is March, since GregorianCalendar counts months from 0, so day(15, 9) is 15 March
     * 2024 at 09:00.
     */
    static Date day(int d, int hour) {
        return new GregorianCalendar(2024, 2, d, hour, 0).getTime();
    }

    /**
     * Searches the view tree depth first for the cell showing the date; a month grid can also show
     * days of neighbouring months, so only a cell of its own month counts.
     */
    static CalendarCellView cellOf(View view, Date date) {
        if (view instanceof CalendarCellView && date.equals(((CalendarCellInfo) view.getTag()).date)
                && ((CalendarCellInfo) view.getTag()).currentMonth) {
            return (CalendarCellView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CalendarCellView cell = cellOf(((ViewGroup) view).getChildAt(i), date);
            if (cell != null) return cell;
        }
        return null;
    }

    @Test
    public void onlyDaysFromTheStartUpToTheEndArePickedAndReportedAtMidnight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarPickerView picker = new CalendarPickerView(activity, null);
        activity.setContentView(picker);
        picker.setOnDateSelectedListener(new CalendarPickerView.DateSelectedListener() {
            public void onDateSelected(Date date) { calls.add("selected " + date.equals(day(19, 0))); }
            public void onDateUnselected(Date date) { calls.add("unselected " + date.equals(day(15, 0))); }
        });
        picker.selectRange(day(10, 8), day(20, 8)).selectDate(day(15, 9));
        ShadowLooper.idleMainLooper();

        assertTrue(cellOf(picker, day(15, 0)).isSelected());
        // Selecting in code fires no listener call.
        assertTrue(calls.isEmpty());
        assertFalse(cellOf(picker, day(9, 0)).isSelectable());
        assertTrue(cellOf(picker, day(10, 0)).isSelectable());
        // Day 20 cannot be picked even though it was passed as the range end.
        assertFalse(cellOf(picker, day(20, 0)).isSelectable());

        cellOf(picker, day(20, 0)).performClick();
        assertTrue(calls.isEmpty());
        cellOf(picker, day(19, 0)).performClick();
        // Both booleans are true, so the listener got the old day and the new day at midnight, not
        // at 9:00 or 8:00.
        assertEquals("[unselected true, selected true]", calls.toString());
        ShadowLooper.idleMainLooper();
        assertTrue(cellOf(picker, day(19, 0)).isSelected());
        assertFalse(cellOf(picker, day(15, 0)).isSelected());
    }
}
