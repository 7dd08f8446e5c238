package com.lanveren.cmt.view.calendar;

import java.util.Date;

/**
 * One day cell of a month page: the day at midnight and the flags its CalendarCellView shows.
 */
public class CalendarCellInfo {

	public enum RangeState {
		NONE, FIRST, MIDDLE, LAST
	}

	final Date date;
	final boolean currentMonth;
	final boolean selectable;
	final boolean today;

	CalendarCellInfo(Date date, boolean currentMonth, boolean selectable, boolean today) {
		this.date = date;
		this.currentMonth = currentMonth;
		this.selectable = selectable;
		this.today = today;
	}
}
