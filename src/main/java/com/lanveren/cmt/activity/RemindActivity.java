/*
 * Shows five calendar-backed reminders as progress wheels, each filled by the share of its period
 * still left. Each time the screen resumes, onResume resets the five ContactInfo holders and
 * wheels to an unset state. loadReminders then scans the device calendar for events whose title
 * carries the shared prefix, and passes each match to bindReminder, which copies the event into
 * its holder and colours and fills its wheel. The click handlers pass the matching holder to
 * AddRemindActivity_, so they depend on onResume having run first; below API 14 the calendar is
 * never read.
 */
package com.lanveren.cmt.activity;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.os.Build;
import android.provider.CalendarContract;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.remind.AddRemindActivity_;
import com.lanveren.cmt.dialog.DateUtil;
import com.lanveren.cmt.model.ContactInfo;
import com.lanveren.cmt.view.ProgressWheel;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_remind)
public class RemindActivity extends BaseFragmentActivity {
	@ViewById
	ProgressWheel baoyangWheel;
	@ViewById
	ProgressWheel insuranceWheel;
	@ViewById
	ProgressWheel annualInspectionWheel;
	@ViewById
	ProgressWheel cleaningWheel;
	@ViewById
	ProgressWheel loanWheel;
	@ViewById
	LinearLayout baoyangLayout;
	@ViewById
	LinearLayout insuranceLayout;
	@ViewById
	LinearLayout annualInspectionLayout;
	@ViewById
	LinearLayout cleaningLayout;
	@ViewById
	LinearLayout loanLayout;
	@ViewById
	TextView titleText;
	ContactInfo baoyangReminder;
	ContactInfo insuranceReminder;
	ContactInfo annualInspectionReminder;
	ContactInfo cleaningReminder;
	ContactInfo loanReminder;

	@AfterViews
	void initTitle() {
		titleText.setText("提醒");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Fresh holders on each resume mean an event deleted elsewhere no longer shows once the
		// screen returns; when no event matches, the company key is the only field set.
		baoyangReminder = new ContactInfo();
		insuranceReminder = new ContactInfo();
		annualInspectionReminder = new ContactInfo();
		cleaningReminder = new ContactInfo();
		loanReminder = new ContactInfo();
		baoyangReminder.setCompany("baoyang");
		insuranceReminder.setCompany("baoxian");
		annualInspectionReminder.setCompany("nianjian");
		cleaningReminder.setCompany("qingfen");
		loanReminder.setCompany("huandai");
		baoyangWheel.setProgress(0);
		baoyangWheel.setText("未设置");
		insuranceWheel.setProgress(0);
		insuranceWheel.setText("未设置");
		annualInspectionWheel.setProgress(0);
		annualInspectionWheel.setText("未设置");
		cleaningWheel.setProgress(0);
		cleaningWheel.setText("未设置");
		loanWheel.setProgress(0);
		loanWheel.setText("未设置");
		// CalendarContract exists from API 14, so older devices keep the unset wheels.
		if (Build.VERSION.SDK_INT >= 14) {
			loadReminders();
		}
	}

	/**
	 * Routes each matching event, by exact title, to one of five branches. A prefixed title that
	 * matches none is skipped, and a later event with the same title overwrites the holder and
	 * wheel of an earlier one.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	void loadReminders() {
		// Reminder events created by this app share a common title prefix
		Cursor cursor = getContentResolver().query(
				CalendarContract.Events.CONTENT_URI, null,
				"title like '车名堂-%'", null, null);
		if (cursor.moveToFirst()) {
			do {
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String id = cursor.getString(cursor.getColumnIndex("_id"));
				String guestsCanInviteOthers = cursor.getString(cursor
						.getColumnIndex("guestsCanInviteOthers"));
				String startTime = cursor.getString(cursor
						.getColumnIndex("dtstart"));
				String endTime = cursor.getString(cursor.getColumnIndex("dtend"));
				String desc = cursor.getString(cursor
						.getColumnIndex("description"));
				// The start date is read from the guestsCanInviteOthers column as yyyy-MM-dd, and
				// the alarm from dtstart, which the calendar stores as epoch milliseconds.
				Calendar pubDate = DateUtil.parseCalendarWithPattern(
						guestsCanInviteOthers, "yyyy-MM-dd");
				Calendar alarm = DateUtil.toCalendar(new Date(Long
						.valueOf(startTime)));
				// Today is cut to midnight while the alarm keeps its time of day, and the
				// divisions truncate, so an alarm 3 days and 9 hours away counts as 3.
				Calendar today = Calendar.getInstance();
				today.set(Calendar.HOUR_OF_DAY, 0);
				today.set(Calendar.MINUTE, 0);
				today.set(Calendar.SECOND, 0);
				today.set(Calendar.MILLISECOND, 0);

				if (title.equals("车名堂-保养提醒")) {
					// The period runs from the start date to the alarm: a start on 1 March and an
					// alarm on 30 March give all = 29. remain turns negative once the alarm has
					// passed.
					int all = (int) ((alarm.getTimeInMillis() - pubDate
							.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					int remain = (int) ((alarm.getTimeInMillis() - today
							.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					bindReminder(baoyangReminder, baoyangWheel, title, id,
							guestsCanInviteOthers, startTime, endTime, desc,
							all, remain);
				} else if (title.equals("车名堂-保险提醒")) {
					// Only month and day count here: the alarm moves into this year, or into next
					// year if that date has gone, against a fixed 365-day period. For example,
					// alarm 10 March with today 1 May gives -52, then about 313.
					alarm.set(Calendar.YEAR, today.get(Calendar.YEAR));
					int remain = (int) ((alarm.getTimeInMillis() - today
							.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					if (remain < 0) {
						alarm.add(Calendar.YEAR, 1);
						remain = (int) ((alarm.getTimeInMillis() - today
								.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					}
					bindReminder(insuranceReminder, insuranceWheel, title, id,
							guestsCanInviteOthers, startTime, endTime, desc,
							365, remain);
				} else if (title.equals("车名堂-年检提醒")) {
					int all = (int) ((alarm.getTimeInMillis() - pubDate
							.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					int remain = (int) ((alarm.getTimeInMillis() - today
							.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					bindReminder(annualInspectionReminder,
							annualInspectionWheel, title, id,
							guestsCanInviteOthers, startTime, endTime, desc,
							all, remain);
				} else if (title.equals("车名堂-清分提醒")) {
					alarm.set(Calendar.YEAR, today.get(Calendar.YEAR));
					int remain = (int) ((alarm.getTimeInMillis() - today
							.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					if (remain < 0) {
						alarm.add(Calendar.YEAR, 1);
						remain = (int) ((alarm.getTimeInMillis() - today
								.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					}
					bindReminder(cleaningReminder, cleaningWheel, title, id,
							guestsCanInviteOthers, startTime, endTime, desc,
							365, remain);
				} else if (title.equals("车名堂-还贷提醒")) {
					// Only the day of month is kept: the alarm moves into this month, or the next
					// one if that day has passed, against a fixed 31-day period.
					alarm.set(Calendar.YEAR, today.get(Calendar.YEAR));
					alarm.set(Calendar.MONTH, today.get(Calendar.MONTH));
					int remain = (int) ((alarm.getTimeInMillis() - today
							.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					if (remain < 0) {
						alarm.add(Calendar.MONTH, 1);
						remain = (int) ((alarm.getTimeInMillis() - today
								.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					}
					bindReminder(loanReminder, loanWheel, title, id,
							guestsCanInviteOthers, startTime, endTime, desc,
							31, remain);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	/**
	 * Stores the event in ContactInfo fields: type holds the period in days, name the event id,
	 * email the title, title the start millis, fax the end millis and website the description.
	 */
	void bindReminder(ContactInfo info, ProgressWheel wheel, String title,
			String id, String pubDateStr, String btime, String etime,
			String desc, int all, int remain) {
		info.setType(all);
		info.setName(id);
		info.setEmail(title);
		info.setTitle(btime);
		info.setFax(etime);
		info.setTitle(btime);
		info.setFax(etime);
		info.setWebsite(desc);
		// remain/all is scaled to 0..360 degrees; e.g. remain 100 of all 365 gives 98, which lands
		// in the yellow band. The colour bands are above 270, above 180, above 90, and red for the
		// rest.
		int angle = (int) (360 * ((float) remain / (float) all));
		if (angle > 3 * 90) {
			wheel.setBarColor(getResources().getColor(R.color.title_bg));
		} else if (angle > 2 * 90) {
			wheel.setBarColor(getResources().getColor(R.color.green_remind));
		} else if (angle > 90) {
			wheel.setBarColor(getResources().getColor(R.color.yellow_remind));
		} else {
			wheel.setBarColor(getResources().getColor(R.color.red_remind));
		}
		wheel.setProgress(angle);
		wheel.setText(remain + "天");
	}

	/**
	 * Each of the five add handlers passes its own holder, which carries either the loaded event
	 * or only its company key.
	 */
	@Click
	void addBaoyangRemind() {
		if (Build.VERSION.SDK_INT >= 14) {
			AddRemindActivity_.intentFor(context)
					.withRemind(baoyangReminder).startActivity();
		} else {
			showShortToast("android4.0以下手机暂不支持该功能");
		}
	}

	@Click
	void addInsuranceRemind() {
		if (Build.VERSION.SDK_INT >= 14) {
			AddRemindActivity_.intentFor(context)
					.withRemind(insuranceReminder).startActivity();
		} else {
			showShortToast("android4.0以下手机暂不支持该功能");
		}
	}

	@Click
	void addAnnualInspectionRemind() {
		if (Build.VERSION.SDK_INT >= 14) {
			AddRemindActivity_.intentFor(context)
					.withRemind(annualInspectionReminder).startActivity();
		} else {
			showShortToast("android4.0以下手机暂不支持该功能");
		}
	}

	@Click
	void addCleaningRemind() {
		if (Build.VERSION.SDK_INT >= 14) {
			AddRemindActivity_.intentFor(context)
					.withRemind(cleaningReminder).startActivity();
		} else {
			showShortToast("android4.0以下手机暂不支持该功能");
		}
	}

	@Click
	void addLoanRemind() {
		if (Build.VERSION.SDK_INT >= 14) {
			AddRemindActivity_.intentFor(context).withRemind(loanReminder)
					.startActivity();
		} else {
			showShortToast("android4.0以下手机暂不支持该功能");
		}
	}
	
	@Click
	void onBackClick() {
		finish();
	}
}
