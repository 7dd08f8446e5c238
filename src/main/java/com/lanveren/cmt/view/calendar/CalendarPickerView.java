package com.lanveren.cmt.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A scrolling list of month pages. Only the days from the start of selectRange up to, not
 * including, its end can be picked; a tap on one selects it and reports it at midnight to the
 * DateSelectedListener, after reporting the day it replaces as unselected.
 */
public class CalendarPickerView extends ListView {

	public interface DateSelectedListener {
		void onDateSelected(Date date);

		void onDateUnselected(Date date);
	}

	/**
	 * Selects a first date in the range just set, without telling the listener.
	 */
	public class DateRangeSelector {
		public void selectDate(Date date) {
			Date day = startOfDay(date);
			if (isSelectable(day)) {
				selectedDate = day;
				setSelection(months.indexOf(startOfMonth(day)));
			}
		}
	}

	DateSelectedListener dateSelectedListener;
	View.OnClickListener cellClickListener = new CellClickListener(this);
	Date minDate;
	Date maxDate;
	Date selectedDate;
	/**
	 * The first day of each month shown, in order.
	 */
	List<Date> months = new ArrayList<Date>();
	MonthAdapter monthAdapter = new MonthAdapter(this);

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDivider(null);
	}

	public void setOnDateSelectedListener(DateSelectedListener listener) {
		this.dateSelectedListener = listener;
	}

	/**
	 * Shows every month from minDate's to the one of the last day before maxDate, and clears any
	 * selection.
	 */
	public DateRangeSelector selectRange(Date minDate, Date maxDate) {
		this.minDate = startOfDay(minDate);
		this.maxDate = startOfDay(maxDate);
		selectedDate = null;
		months.clear();
		Calendar month = Calendar.getInstance();
		month.setTime(startOfMonth(this.minDate));
		Date lastDay = new Date(this.maxDate.getTime() - 1);
		while (!month.getTime().after(lastDay)) {
			months.add(month.getTime());
			month.add(Calendar.MONTH, 1);
		}
		setAdapter(monthAdapter);
		return new DateRangeSelector();
	}

	boolean isSelectable(Date day) {
		return minDate != null && !day.before(minDate) && day.before(maxDate);
	}

	void onCellClicked(CalendarCellInfo cell) {
		if (!cell.selectable) return;
		Date old = selectedDate;
		selectedDate = cell.date;
		monthAdapter.notifyDataSetChanged();
		if (dateSelectedListener == null) return;
		if (old != null && !old.equals(cell.date)) dateSelectedListener.onDateUnselected(old);
		dateSelectedListener.onDateSelected(cell.date);
	}

	static Date startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	static Date startOfMonth(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(startOfDay(date));
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}
}
