/*
 * Screen that shows and saves one expense record for a car. initViews sets today's date and turns
 * the right header button into a save button. When recordId is not "0", it asks the ApiClient to
 * load that record through this screen's handler. The left and right buttons and the date view
 * share one click listener. A date picked elsewhere comes back in onActivityResult under request
 * code 104.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.dialog.DateUtil;
import com.lanveren.cmt.dialog.StringUtils;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 添加/修改其他开销
 *
 */
@EActivity(R.layout.activity_add_other)
public class AddOtherActivity extends BaseFragmentActivity {

	/**
	 * These fields are filled by the subclass's onViewChanged from ids that do not match their
	 * names; for example titleView comes from tvTitle and detailButton from btnDetail.
	 */
	@ViewById
	TextView titleView;
	@ViewById
	TextView dateView;
	@ViewById
	Button leftButton;
	@ViewById
	Button rightButton;
	@ViewById
	Button detailButton;
	@ViewById
	EditText placeInput;
	@ViewById
	EditText feeInput;
	@ViewById
	EditText remarkInput;

	/**
	 * Read from the launch extras. When an extra is absent, carId stays 0 and recordId stays null.
	 */
	@Extra
	int carId;
	@Extra
	String recordId;

	/**
	 * Assigned in the subclass's initialize before any view binding, so initViews can call it.
	 */
	@Bean
	ApiClient service;

	boolean busy;

	long vendorOrderId;

	@AfterViews
	void initViews() {
		titleView.setText("其他");
		// 初始化日期
		dateView.setText(DateUtil.formatDate(new Date(),"yyyy-MM-dd"));

		// Turns the right header button into a text-only save button: it is made visible and its
		// icons are cleared.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setCompoundDrawables(null, null, null, null);
		rightButton.setText("保存");

		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		dateView.setOnClickListener(clickListener);
		// "0".equals accepts a null recordId, but null then counts as an existing record and is
		// passed to the service as it is. A value of "0" skips the load, leaving the form empty
		// apart from the date.
		if (!"0".equals(recordId)) {
			service.getOtherRecord(handler, carId, recordId);
		}
	}

	/**
	 * Field initializers run when the object is built, before onCreate, so both objects exist by
	 * the time initViews attaches them. Each one is given this activity.
	 */
	View.OnClickListener clickListener = new AddOtherClickListener(this);

    Handler handler = new AddOtherHandler(this);
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 日期选择结果
			case 104:
				// data and its extras are read without checks, so a 104 result must carry an
				// extras bundle. A blank or missing date_str leaves the date already shown.
				Bundle extras = data.getExtras();
				String dateStr = extras.getString("date_str");
				if (StringUtils.isNotBlank(dateStr)) {
					dateView.setText(dateStr);
				}
				break;

			default:
				break;
			}
		}
	}
}
