/*
 * Adds, edits or deletes a reminder as an all-day event in the device calendar through the
 * CalendarContract provider. The remind extra drives the screen: its company picks the reminder
 * kind and title, its title holds a start time in milliseconds, its name holds an existing event
 * id, and its website fills the note. setupViews prepares startCalendar. pickDate,
 * onActivityResult or MonthDayClickListener then change it. save either updates the event named by
 * the id or inserts a new event plus an alert. save, delete2 and cancel each finish the activity.
 */
package com.lanveren.cmt.activity.remind;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.BaseFragmentActivity;
import com.lanveren.cmt.activity.CalendarActivity_;
import com.lanveren.cmt.dialog.DateUtil;
import com.lanveren.cmt.dialog.StringUtils;
import com.lanveren.cmt.model.ContactInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_remind)
public class AddRemindActivity extends BaseFragmentActivity {

	@ViewById Button rightButton, deleteButton;
	@ViewById TextView titleView, dateView;
	@ViewById EditText noteEdit;
	/**
	 * Must be set before setupViews runs. Its company must be non-null, since it is compared with
	 * equals.
	 */
	@Extra ContactInfo remind;
	/**
	 * The reminder day, set to local midnight at setup and replaced when a date is picked.
	 */
	Calendar startCalendar, endCalendar;
	public static final String TYPE_HUANDAI = "huandai";
	public static final String TYPE_BAOXIAN = "baoxian";
	public static final String TYPE_BAOYANG = "baoyang";
	public static final String TYPE_NIANJIAN = "nianjian";
	public static final String TYPE_QINGFEN = "qingfen";
	/**
	 * Request code for the date picker, matched again in onActivityResult.
	 */
	private final int requestCode = 1;
	/**
	 * title is the event title chosen by type. rrule stays null for TYPE_BAOYANG and
	 * TYPE_NIANJIAN, so those events are written without a recurrence rule.
	 */
	String title = "", rrule = null;

	@AfterViews
	void setupViews() {
		titleView.setText("添加提醒");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);// 去掉背景上方小图
		rightButton.setText("保存");

		// 初始化时间
		startCalendar = Calendar.getInstance();
		endCalendar = Calendar.getInstance();
		startCalendar.set(Calendar.HOUR_OF_DAY, 0);
		startCalendar.set(Calendar.MINUTE, 0);
		startCalendar.set(Calendar.SECOND, 0);
		endCalendar.set(Calendar.HOUR_OF_DAY, 0);
		endCalendar.set(Calendar.MINUTE, 0);
		endCalendar.set(Calendar.SECOND, 0);

		// A non-empty title is parsed as epoch milliseconds and replaces the whole midnight
		// default, time of day included.
		if (StringUtils.isNotEmpty(remind.getTitle())) {
			startCalendar.setTimeInMillis(Long.valueOf(remind.getTitle()));
			endCalendar.setTimeInMillis(Long.valueOf(remind.getTitle()));
		}

		if (remind.getCompany().equals(TYPE_BAOYANG)) {// 保养提醒
			titleView.setText("添加保养提醒");
			title = "车名堂-保养提醒";
			dateView.setText(DateUtil.formatCalendar(startCalendar, "yyyy-MM-dd"));

		} else if (remind.getCompany().equals(TYPE_BAOXIAN)) {// 保险提醒
			titleView.setText("添加保险提醒");
			title = "车名堂-保险提醒";
			rrule = "FREQ=YEARLY;WKST=SU";
			dateView.setText(DateUtil.formatCalendar(startCalendar, "yyyy-MM-dd"));

		} else if (remind.getCompany().equals(TYPE_NIANJIAN)) {// 年检提醒
			titleView.setText("添加年检提醒");
			title = "车名堂-年检提醒";
			dateView.setText(DateUtil.formatCalendar(startCalendar, "yyyy-MM-dd"));

		} else if (remind.getCompany().equals(TYPE_QINGFEN)) {// 清分提醒
			titleView.setText("添加清分提醒");
			title = "车名堂-清分提醒";
			rrule = "FREQ=YEARLY;WKST=SU";
			dateView.setText(DateUtil.formatCalendar(startCalendar, "yyyy-MM-dd"));

		} else if (remind.getCompany().equals(TYPE_HUANDAI)) {// 还贷提醒
			titleView.setText("添加还贷提醒");
			title = "车名堂-还贷提醒";
			// The day of month is appended when the event is written. For example, day 15 gives
			// FREQ=MONTHLY;BYMONTHDAY=15.
			rrule = "FREQ=MONTHLY;BYMONTHDAY=";// 每月提醒
			// An existing event (non-empty name) shows its stored day. A new one defaults to day 1
			// of the current month.
			if (StringUtils.isNotEmpty(remind.getName()))
				dateView.setText("每月" + startCalendar.get(Calendar.DAY_OF_MONTH) + "日");
			else {
				startCalendar.set(Calendar.DAY_OF_MONTH, 1);
				endCalendar.set(Calendar.DAY_OF_MONTH, 1);
				dateView.setText("每月1日");
			}
		}

		// Delete is offered only when editing an existing event.
		if (StringUtils.isNotEmpty(remind.getName()))
			deleteButton.setVisibility(View.VISIBLE);
		noteEdit.setText(remind.getWebsite());
	}

	@Click void cancel() {
		finish();
	}

	@Click void pickDate() {
		final int max = 29;
		if (remind.getCompany().equals(TYPE_HUANDAI)) {// 每月还贷
			// Day d preselects list index d-1. A day above max (29) preselects index 0, so day 30
			// or 31 highlights the first entry.
			new AlertDialog.Builder(context)
					.setTitle("选择提醒日期")
					.setSingleChoiceItems(R.array.selector_remind,
							startCalendar.get(Calendar.DAY_OF_MONTH) > max ? 0 : startCalendar.get(Calendar.DAY_OF_MONTH) - 1,
							new MonthDayClickListener(this)).show();
		} else {
			// Other kinds pick a full date in CalendarActivity_, and the result arrives in
			// onActivityResult.
			CalendarActivity_.intentBuilder(context).withLimit(1).startForResult(requestCode);
		}
	}

	@Click void save() {
		if (StringUtils.isNotEmpty(remind.getName())) {
			// update returns the number of changed rows, so a result above zero means the event
			// with that id was found.
			if (updateEvent(remind.getName(), startCalendar, endCalendar, title, noteEdit.getText().toString(), rrule) > 0) {// 修改提醒
				showShortToast("修改成功");
			} else {
				showShortToast("修改失败");
			}
		} else {
			// A new event's id is needed before its alert can be attached. A null or empty id
			// skips the alert.
			String eventId = insertEvent(queryCalendarId(), startCalendar, endCalendar, title,// 添加提醒
					noteEdit.getText().toString(), rrule);
			if (StringUtils.isNotEmpty(eventId)) {
				insertReminder(eventId);
				showShortToast("添加成功");
			} else {
				showShortToast("添加失败");
			}
		}
		// The screen closes whether or not the write worked.
		finish();
	}

	@Click void delete2() {
		// deleteEvent returns the rows removed. Zero shows no toast, but the screen still closes.
		if (deleteEvent(remind.getName()) > 0) {// 删除提醒
			showShortToast("已删除提醒");
		}
		finish();
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	String queryCalendarId() {
		Uri calendars = CalendarContract.Calendars.CONTENT_URI;
		// Returns the id of the first row in the calendars table, or null when there is none. The
		// finally block closes the cursor on both paths.
		Cursor managedCursor = getContentResolver().query(calendars, null, null, null, null);
		try {
			if (managedCursor.moveToFirst()) {
				return managedCursor.getString(managedCursor.getColumnIndex(CalendarContract.Calendars._ID));
			}
			return null;
		} finally {
			managedCursor.close();
		}
	}

	/**
	 * 向指定日历插入一条全天事件
	 *
	 * @return 新事件的id
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	String insertEvent(String calendarId, Calendar startCalendar, Calendar endCalendar, String title, String description, String rrule) {
		// Adds the zone and daylight offsets to the epoch time so the local wall-clock time is
		// stored as if it were UTC. For example, local midnight in UTC+8 is 16:00 UTC the previous
		// day, and adding 8 hours gives 00:00 UTC on the chosen day.
		long start = startCalendar.get(Calendar.DST_OFFSET) + startCalendar.get(Calendar.ZONE_OFFSET) + startCalendar.getTimeInMillis();

		ContentResolver cr = getContentResolver();
		ContentValues values = new ContentValues();
		values.put(Events.DTSTART, start);
		// An RFC 5545 duration: the event lasts 16 hours from its start.
		values.put(Events.DURATION, "PT16H");
		values.put(Events.TITLE, title);// 标题
		values.put(Events.DESCRIPTION, description);// 描述
		values.put(Events.CALENDAR_ID, calendarId);// 日历ID
		values.put(Events.ALL_DAY, 1);// 0 for normal, 1 for all-day

		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);// 24小时制
		c.set(Calendar.SECOND, 0);// 秒
		c.set(Calendar.MINUTE, 0);// 分
		String time2 = DateUtil.formatCalendar(c, "yyyy-MM-dd");
		values.put(Events.GUESTS_CAN_INVITE_OTHERS, time2);
		if (StringUtils.isNotEmpty(rrule)) {
			// Only the TYPE_HUANDAI rule gets the start day of month appended.
			values.put(Events.RRULE, (remind.getCompany().equals(TYPE_HUANDAI) ? rrule + startCalendar.get(Calendar.DAY_OF_MONTH) : rrule));
		}
		values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());// 时区
		Uri uri = cr.insert(Events.CONTENT_URI, values);

		// The last path segment of the returned uri is the new event's row id; a failed insert gives null.
		return uri == null ? null : uri.getLastPathSegment();
	}

	/**
	 * 修改日历事件
	 *
	 * @return 修改的行数
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	int updateEvent(String eventId, Calendar startCalendar, Calendar endCalendar, String title, String description, String rrule) {
		// Uses the same offset shift as insertEvent. Duration, calendar and all-day flag are not
		// written, so they keep their stored values.
		long start = startCalendar.get(Calendar.DST_OFFSET) + startCalendar.get(Calendar.ZONE_OFFSET) + startCalendar.getTimeInMillis();
		ContentValues values = new ContentValues();
		values.put(Events.DTSTART, start);
		values.put(Events.TITLE, title);// 标题
		values.put(Events.DESCRIPTION, description);// 描述
		values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());// 时区
		if (StringUtils.isNotEmpty(rrule)) {
			values.put(Events.RRULE, (remind.getCompany().equals(TYPE_HUANDAI) ? rrule + startCalendar.get(Calendar.DAY_OF_MONTH) : rrule));
		}
		// The event id must parse as a long, or Long.valueOf throws NumberFormatException.
		Uri updateUri = ContentUris.withAppendedId(Events.CONTENT_URI, Long.valueOf(eventId));
		return getContentResolver().update(updateUri, values, null, null);
	}

	/**
	 * 删除日历事件
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	int deleteEvent(String foreId) {
		Uri deleteUri = ContentUris.withAppendedId(Events.CONTENT_URI, Long.valueOf(foreId));
		return getContentResolver().delete(deleteUri, null, null);
	}

	/**
	 * 通过当前事件的id来添加一条提醒
	 * 
	 * @param EventId
	 *        当前日历事件的id
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	String insertReminder(String EventId) {
		ContentResolver cr = getContentResolver();
		ContentValues values = new ContentValues();
		values.put(Reminders.MINUTES, 900);// 提前15小时提醒
		values.put(Reminders.EVENT_ID, EventId);
		values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
		Uri uri = cr.insert(Reminders.CONTENT_URI, values);
		// The last path segment of the returned uri is the new reminder's row id.
		return uri.getLastPathSegment();
	}

	@Override
	protected void onActivityResult(int mrequestCode, int resultCode, Intent intent) {
		super.onActivityResult(mrequestCode, resultCode, intent);
		// Only an OK result for the picker request is handled. date_str is shown as sent, and the
		// date extra is converted into both calendars.
		if (resultCode == Activity.RESULT_OK) {
			switch (mrequestCode) {
			case requestCode:
				if (intent != null) {
					dateView.setText(intent.getStringExtra("date_str"));
					startCalendar = DateUtil.toCalendar((Date) intent.getSerializableExtra("date"));
					endCalendar = DateUtil.toCalendar((Date) intent.getSerializableExtra("date"));
				}
				break;
			}
		}
	}
}
