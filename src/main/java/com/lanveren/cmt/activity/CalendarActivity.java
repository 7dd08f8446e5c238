/*
 * Date-picking screen whose selectable range depends on the limit extra. It sets the range,
 * preselects today, and reports selections through a CalendarSelectionListener that holds this
 * activity.
 */
package com.lanveren.cmt.activity;

import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.view.calendar.CalendarPickerView;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_calendar)
public class CalendarActivity extends BaseFragmentActivity {
	@ViewById CalendarPickerView calendarView;
	@ViewById TextView titleView;
	@Extra int limit;
	/**
	 * Built at field initialisation with this activity and attached to the calendar once the views
	 * exist.
	 */
	CalendarPickerView.DateSelectedListener dateSelectedListener = new CalendarSelectionListener(this);

	@AfterViews
	void setupCalendar() {
		calendarView.setOnDateSelectedListener(dateSelectedListener);
		titleView.setText("日期选择");

		Calendar today = Calendar.getInstance();
		Calendar nextYear = Calendar.getInstance();
		CalendarPickerView.DateRangeSelector dateRangeSelector;

		// Limit 0, when now is day D: the start becomes D minus three years, the end passed is D
		// plus one day, and D itself is then selected. Any value other than 0 or 1 sets no range.
		switch (limit) {
		case 0://前3年至当天可选，默认选中当天
			today.add(Calendar.YEAR, -3);
			nextYear.add(Calendar.DAY_OF_MONTH, 1);

			dateRangeSelector = calendarView.selectRange(today.getTime(), nextYear.getTime());

			nextYear.add(Calendar.DAY_OF_MONTH, -1);
			dateRangeSelector.selectDate(nextYear.getTime());
			break;
		case 1://当天之后3年内可选
			
			// Limit 1: the range runs from now to three years ahead, with today selected.
			nextYear.add(Calendar.YEAR, 3);
			dateRangeSelector = calendarView.selectRange(today.getTime(), nextYear.getTime());

			dateRangeSelector.selectDate(today.getTime());
			break;
		default:
			break;
		}
	}

	@Click
	void onBackClicked() {
		finish();
	}
}
