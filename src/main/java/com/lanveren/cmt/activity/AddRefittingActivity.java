/*
 * Screen that shows and saves one modification record for a car, with content, place, fee and
 * remark inputs. initViews fills the header and today's date, turns the right header button into a
 * text-only save button and connects the left button, the save button and date taps to one click
 * listener. When recordId is not "0", it asks the ApiClient for the stored record through the
 * handler. A picked date returns through onActivityResult as code 104.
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

@EActivity(R.layout.activity_add_refitting)
public class AddRefittingActivity extends BaseFragmentActivity {

	/**
	 * The view fields are bound by a subclass from layout ids rather than being looked up here.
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
	EditText feeInput;
	@ViewById
	EditText placeInput;
	@ViewById
	EditText remarkInput;
	@ViewById
	EditText contentInput;

	/**
	 * Filled from the launch extras; without them carId is 0 and recordId is null.
	 */
	@Extra
	int carId;
	@Extra
	String recordId;

	@Bean
	ApiClient service;

	boolean busy;

	long vendorOrderId;

	@AfterViews
	void initViews() {
		titleView.setText("改装");
		// 初始化日期
		dateView.setText(DateUtil.formatDate(new Date(),"yyyy-MM-dd"));

		// The button is made visible, loses its icons and shows only the save text.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setCompoundDrawables(null, null, null, null);
		rightButton.setText("保存");

		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		dateView.setOnClickListener(clickListener);
		// A null recordId passes this test and is handed to the service as an existing record,
		// while "0" skips the load.
		if (!"0".equals(recordId)) {
			service.getRefittingRecord(handler, carId, recordId);
		}
	}

	/**
	 * Field initializers run at construction, before onCreate, so the listener and the handler
	 * exist when initViews uses them.
	 */
	View.OnClickListener clickListener = new AddRefittingClickListener(this);

	Handler handler = new AddRefittingHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 日期选择结果
			case 104:
				// data and its bundle are used without checks, so a 104 result must include
				// extras. A blank or missing date_str keeps the date already shown.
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
