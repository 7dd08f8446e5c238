/*
 * Fills the picker's list with one month page per entry of picker.months, reading the range, the
 * selection and the shared click listener from the picker. A page's 6×7 cell grid is built once
 * and then refilled on each getView, so a recycled page shows whichever month it is now bound to.
 * Each cell's CalendarCellInfo tag is what CellClickListener hands back to the picker on a tap.
 */
package com.lanveren.cmt.view.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;

import java.util.Calendar;
import java.util.Date;

/**
 * One page per month of the picker: a title and up to six weeks from Sunday to Saturday. Days
 * of the neighbouring months fill the first and last week and can't be picked.
 */
class MonthAdapter extends BaseAdapter {
	final CalendarPickerView picker;

	MonthAdapter(CalendarPickerView owner) {
		this.picker = owner;
	}

	@Override
	public int getCount() {
		return picker.months.size();
	}

	@Override
	public Object getItem(int position) {
		return picker.months.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.views_calendar_month, parent, false);
			LinearLayout weeks = (LinearLayout) convertView.findViewById(R.id.llWeeks);
			// Six rows hold any month: at most 6 leading days plus 31 days fill 37 of the 42
			// cells.
			for (int row = 0; row < 6; row++) {
				LinearLayout week = new LinearLayout(parent.getContext());
				for (int col = 0; col < 7; col++) {
					View cell = inflater.inflate(R.layout.views_calendar_cell, week, false);
					cell.setOnClickListener(picker.cellClickListener);
					week.addView(cell);
				}
				weeks.addView(week);
			}
		}
		Date month = picker.months.get(position);
		Calendar day = Calendar.getInstance();
		day.setTime(month);
		((TextView) convertView.findViewById(R.id.tvMonth)).setText(
				day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月");
		int monthIndex = day.get(Calendar.MONTH);
		// Steps back to the Sunday that opens row 0. For a month starting on a Wednesday
		// (DAY_OF_WEEK 4) this adds 1 − 4 = −3 days.
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		Date today = CalendarPickerView.startOfDay(new Date());
		LinearLayout weeks = (LinearLayout) convertView.findViewById(R.id.llWeeks);
		for (int row = 0; row < 6; row++) {
			LinearLayout week = (LinearLayout) weeks.getChildAt(row);
			// Row 0 always shows. A later row is hidden once it starts past the month, so a 28-day
			// month that starts on a Sunday shows rows 0–3. Hidden rows are still filled, so the
			// day keeps advancing.
			week.setVisibility(row > 0 && day.get(Calendar.MONTH) != monthIndex ? View.GONE : View.VISIBLE);
			for (int col = 0; col < 7; col++) {
				Date date = day.getTime();
				boolean inMonth = day.get(Calendar.MONTH) == monthIndex;
				CalendarCellInfo info = new CalendarCellInfo(date, inMonth,
						inMonth && picker.isSelectable(date), date.equals(today));
				CalendarCellView cell = (CalendarCellView) week.getChildAt(col);
				cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
				cell.setCurrentMonth(info.currentMonth);
				cell.setSelectable(info.selectable);
				cell.setToday(info.today);
				cell.setSelected(info.selectable && date.equals(picker.selectedDate));
				cell.setTag(info);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		return convertView;
	}
}
