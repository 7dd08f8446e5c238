/*
 * Exercises DateUtil's parsing and formatting with its default pattern yyyy-MM-dd HH:mm:ss and
 * with explicit patterns, its weekday names and its same-day test. The second test first parses
 * with a custom pattern and then checks that a parse with the default pattern still keeps its time
 * of day.
 */
package com.lanveren.cmt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void parsesAndFormatsTheDefaultPattern() {
        Calendar cal = DateUtil.parseCalendar("2026-12-16 08:05:09");
        assertEquals(2026, cal.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, cal.get(Calendar.MONTH));
        assertEquals(8, cal.get(Calendar.HOUR_OF_DAY));
        assertEquals("2026-12-16 08:05:09", DateUtil.formatCalendar(cal));
        assertEquals("12-16", DateUtil.formatDate(cal.getTime(), "MM-dd"));
        // Text that does not match the pattern gives null rather than an exception.
        assertNull(DateUtil.parseCalendar("not a date"));
    }

    @Test
    public void aMessageOfTodayKeepsItsTimeAfterTheRemindersScreenParsedADate() {
        // RemindActivity reads a reminder's start date with its own pattern ...
        assertEquals(16, DateUtil.parseCalendarWithPattern("2026-12-16", "yyyy-MM-dd").get(Calendar.DAY_OF_MONTH));
        // ... then MessageAdapter shows a message of today by its time of day.
        Date sent = DateUtil.parseDate(DateUtil.formatDate(new Date(), "yyyy-MM-dd") + " 09:05:00");
        assertTrue(DateUtil.isSameDay(sent, new Date()));
        assertEquals("09:05", DateUtil.formatDate(sent, "HH:mm"));
    }

    @Test
    public void namesTheWeekdayFromSunday() {
        // The three dates are a Sunday, a Wednesday and a Saturday of the same week, so both ends
        // of the week are covered.
        assertEquals("周日", DateUtil.weekdayName(DateUtil.parseDate("2026-12-13 12:00:00")));
        assertEquals("周三", DateUtil.weekdayName(DateUtil.parseDate("2026-12-16 12:00:00")));
        assertEquals("周六", DateUtil.weekdayName(DateUtil.parseDate("2026-12-19 12:00:00")));
    }

    @Test
    public void sameDayComparesTheCalendarDayNotTheTime() {
        Date morning = DateUtil.parseDate("2026-12-16 00:00:01");
        Date night = DateUtil.parseDate("2026-12-16 23:59:59");
        Date nextYear = DateUtil.parseDate("2027-12-16 12:00:00");
        assertTrue(DateUtil.isSameDay(morning, night));
        assertFalse(DateUtil.isSameDay(night, DateUtil.parseDate("2026-12-17 00:00:00")));
        // The same month and day a year later is still a different day, so the year is compared
        // too.
        assertFalse(DateUtil.isSameDay(morning, nextYear));
    }
}
