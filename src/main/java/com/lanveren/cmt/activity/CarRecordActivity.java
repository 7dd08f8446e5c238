/*
 * Lists one car's records of a single type, or of all types, in a pull-to-refresh list, and lets
 * the user switch the type or add a record. The carId and index extras choose the car and the
 * type. index selects the title from recordTitles and, through CommUtil.toPlatformCode, the type
 * sent with each paged getCarRecordList call, with CarRecordHandler passed along. Tapping the
 * title opens a grid popup of the twelve types. The add button opens that type's add activity or,
 * for index 11, a popup of the eleven addable types. When an add activity returns RESULT_OK, the
 * list reloads from page one and is marked changed, and the back button reports that to the
 * caller.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.CarMarkAdapter;
import com.lanveren.cmt.adapter.CarRecordAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.CarRecord;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_car_record)
public class CarRecordActivity extends BaseFragmentActivity {

	@ViewById
	TextView titleView;
	@ViewById
	Button addButton;
	@ViewById
	PullToRefreshListView recordList;
	@Bean
	ApiClient api;
	/**
	 * Stays 0 when the starting intent carries no carId extra.
	 */
	@Extra
	int carId;
	@Extra
	int index; // 0：停车  1：加油  2：洗车  3：过路费  4：保养  5：美容  6：保险  7：违章  8：维修  9：改装  10：其他  11：所有记录

	int selectMode; // 0:按条件过滤选择  1：按条件添加选项
	/**
	 * Page sent with the next getCarRecordList call; reloadRecords resets it to 1.
	 */
	int page;
	CarRecordAdapter recordAdapter;
	List<CarRecord> records;
	/**
	 * Set only when an add activity returns RESULT_OK and never cleared, so after one change the
	 * back button always reports RESULT_OK.
	 */
	boolean recordChanged;
	/**
	 * Holds the most recently shown popup; each show call replaces it with a new window.
	 */
	PopupWindow popupWindow;

	/**
	 * markNames and markIcons are parallel arrays of eleven entries for the add popup, and their
	 * positions match the index values 0 to 10 that openAddActivity handles.
	 */
	String[] markNames = new String[] { "停车", "加油", "洗车", "过路", "保养", "美容",
			"保险", "违章", "维修", "改装", "其他" };
	int[] markIcons = new int[] { R.drawable.ic_mark_park,
			R.drawable.ic_mark_fuel, R.drawable.ic_mark_wash,
			R.drawable.ic_mark_pass, R.drawable.ic_mark_maintain,
			R.drawable.ic_mark_beauty, R.drawable.ic_mark_insurance,
			R.drawable.ic_mark_violate, R.drawable.ic_mark_repair,
			R.drawable.ic_mark_refitting, R.drawable.ic_mark_other };
	/**
	 * recordTitles and recordIcons add a twelfth entry for index 11, covering every valid index.
	 * An index above 11 makes recordTitles[index] throw in initViews.
	 */
	String[] recordTitles = new String[] { "停车记录", "加油记录", "洗车记录", "过路记录",
			"保养记录", "美容记录", "保险记录", "违章记录", "维修记录", "改装记录", "其他记录", "全部记录" };
	int[] recordIcons = new int[] { R.drawable.ic_mark_park,
			R.drawable.ic_mark_fuel, R.drawable.ic_mark_wash,
			R.drawable.ic_mark_pass, R.drawable.ic_mark_maintain,
			R.drawable.ic_mark_beauty, R.drawable.ic_mark_insurance,
			R.drawable.ic_mark_violate, R.drawable.ic_mark_repair,
			R.drawable.ic_mark_refitting, R.drawable.ic_mark_other,
			R.drawable.ic_mark_all };

	@AfterViews
	void initViews() {
		addButton.setVisibility(View.VISIBLE);
		// Strips any drawables from the shared right-hand title-bar button so it shows only the
		// text.
		addButton.setCompoundDrawables(null, null, null, null);
		addButton.setText("添加");

		// The down arrow beside the title marks it as the filter trigger. The padding converts 5
		// dp into pixels for the current screen.
		titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.ic_arrow_down_white, 0);
		titleView.setCompoundDrawablePadding(CommUtil.dipToPx(context, 5.0F));
		titleView.setText(recordTitles[index]);

		// The refresh listener is installed before setRefreshing(true), so any callback that call
		// produces finds it in place.
		recordList.setOnRefreshListener(refreshListener);
		records = new ArrayList<CarRecord>();
		// The adapter is built on the records list instance created just above.
		recordAdapter = new CarRecordAdapter(context, records);
		recordList.setAdapter(recordAdapter);
		recordList.setRefreshing(true);
		recordList.setOnItemClickListener(new CarRecordListItemClickListener(this));
	}

	/**
	 * Field initializers run when the object is constructed, before onCreate, so handler and the
	 * listeners below already exist when the views are bound.
	 */
	Handler handler = new CarRecordHandler(this);

	/**
	 * Starts again from page 1 and sets the list back to pull in both directions before requesting
	 * that page.
	 */
	void reloadRecords() {
		page = 1;
		recordList.setMode(PullToRefreshBase.Mode.BOTH);
		loadRecords();
	}

	/**
	 * Sends page as it stands, so callers must set it first. The reply goes to handler, not to
	 * this method.
	 */
	void loadRecords() {
		api.getCarRecordList(handler, page, 0, carId,
				CommUtil.toPlatformCode(index));
	}

	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new CarRecordRefreshListener(this);

	@Click
	void onBackClicked() {
		// Only this button reports the change, and the result carries an empty Intent, so the
		// caller learns only that something changed.
		if (recordChanged) {
			setResult(RESULT_OK, new Intent());
		}
		finish();
	}

	@Click
	void onAddClicked() {
		// Opens the add activity for the type being listed, with record id "0". When the list
		// shows all records (index 11), openAddActivity shows the type popup instead.
		openAddActivity(index, "0");
	}

	@Click
	void onFilterClicked() {
		// selectMode is 0 for this popup and 1 for the mark popup, while both popups share
		// itemClickListener.
		selectMode = 0;
		showFilterPopup();
	}

	void openAddActivity(int type, String recordId) {
		// Cases 0 to 10 each start that type's add activity with carId, recordId and request code
		// 103, the code onActivityResult matches. Any value outside 0 to 11 does nothing.
		switch (type) {
		// 停车
		case 0:
			AddParkActivity_.intentBuilder(context).setCarId(carId)
					.setRecordId(recordId).startForResult(103);
			break;
		// 加油
		case 1:
			AddGasolineActivity_.builder(context).withCarId(carId).withRecordId(recordId).startForResult(103);
			break;
		// 洗车
		case 2:
			AddWashActivity_.newBuilder(context).withCarId(carId).withRecordId(recordId)
					.startForResult(103);
			break;
		// 过路
		case 3:
			AddPassActivity_.intentBuilder(context).setCarId(carId)
					.setRecordId(recordId).startForResult(103);
			break;
		// 保养
		case 4:
			AddMaintainActivity_.intentBuilder(context).setCarId(carId)
					.setRecordId(recordId).startForResult(103);
			break;
		// 美容
		case 5:
			AddBeautyActivity_.createIntentBuilder(context).withCarId(carId).withRecordId(recordId)
					.startActivityForResult(103);
			break;
		// 保险
		case 6:
			AddInsuranceActivity_.builder(context).withCarId(carId).withRecordId(recordId).startForResult(103);
			break;
		// 违章
		case 7:
			AddRuleBreakActivity_.newBuilder(context).withCarId(carId).withRecordId(recordId)
					.startForResult(103);
			break;
		// 维修
		case 8:
			AddRepairActivity_.newBuilder(context).withCarId(carId).withRecordId(recordId)
					.startForResult(103);
			break;
		// 改装
		case 9:
			AddRefittingActivity_.newBuilder(context).withCarId(carId).withRecordId(recordId)
					.startForResult(103);
			break;
		// 其他
		case 10:
			AddOtherActivity_.intentBuilder(context).setCarId(carId)
					.setRecordId(recordId).startForResult(103);
			break;

		// 添加
		case 11:
			// The all-records list has no single type, so the user first picks one of the eleven
			// types from the mark popup.
			selectMode = 1;
			showMarkPopup();
			break;
		}
	}

	void showFilterPopup() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_car_record, null);
		GridView gvContent = (GridView) view.findViewById(R.id.gvContent);
		gvContent.setOnItemClickListener(itemClickListener);
		gvContent.setAdapter(new CarMarkAdapter(context, recordTitles,
				recordIcons));
		((RelativeLayout) view.findViewById(R.id.rlMain))
				.setOnClickListener(outsideClickListener);

		// The window fills the screen, and rlMain acts as a full-screen backdrop whose clicks go
		// to outsideClickListener.
		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// Being focusable lets the window take the back key. On older platforms, a PopupWindow
		// needs a background drawable before outside touches can dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.transparent));
		// The filter grid drops down from the title, while showMarkPopup anchors its grid to the
		// bottom of llMain.
		popupWindow.showAsDropDown(titleView);
	}

	void showMarkPopup() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_mark, null);

		GridView gvContent = (GridView) view.findViewById(R.id.gvContent);
		gvContent.setOnItemClickListener(itemClickListener);
		// Uses the eleven-entry arrays, so grid positions line up with openAddActivity's cases 0
		// to 10.
		gvContent.setAdapter(new CarMarkAdapter(context, markNames, markIcons));
		((RelativeLayout) view.findViewById(R.id.rlMain))
				.setOnClickListener(outsideClickListener);

		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.transparent));
		popupWindow.showAtLocation((View) findViewById(R.id.llMain), Gravity.BOTTOM,
				0, 0);
	}

	View.OnClickListener outsideClickListener = new CarRecordOutsideClickListener(this);

	AdapterView.OnItemClickListener itemClickListener = new CarRecordItemClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled add activity changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		// 103 is the request code every add activity is started with in openAddActivity.
		case 103:
			recordChanged = true;
			reloadRecords();
			break;
		}
	}
}
