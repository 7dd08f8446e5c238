/*
 * Screen that shows and saves one parking record for a car. initViews fills the header and today's
 * date, makes the right button a text-only save button and wires the click and radio-group
 * listeners. It then checks the first record-type option and, for any recordId other than "0",
 * asks the ApiClient to load the record through the handler. A date picked in another screen
 * returns through onActivityResult under code 104.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

@EActivity(R.layout.activity_add_park)
public class AddParkActivity extends BaseFragmentActivity {

	@ViewById
	TextView titleView;
	@ViewById
	TextView dateView;
	@ViewById
	Button leftButton;
	@ViewById
	Button rightButton;
	@ViewById
	EditText placeInput;
	@ViewById
	EditText feeInput;
	@ViewById
	EditText remarkInput;

	/**
	 * Bound from rgRecord. Its first child must be a RadioButton, because initViews casts it.
	 */
	@ViewById
	RadioGroup recordTypeGroup;

	/**
	 * Filled from the launch extras. Without them carId is 0 and recordId is null.
	 */
	@Extra
	int carId;
	@Extra
	String recordId;

	@Bean
	ApiClient service;

	boolean busy;

    /**
     * Set to 1 when the object is built; nothing in this class assigns it afterwards.
     */
    int recordType = 1;

	@AfterViews
	void initViews() {
		titleView.setText("停车");
		// The date format gives a four-digit year and a two-digit month and day, joined by
		// hyphens.
		dateView.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setCompoundDrawables(null, null, null, null);
		rightButton.setText("保存");
		// The listener is attached before the first option is checked, so that initial check can
		// reach it.
		recordTypeGroup.setOnCheckedChangeListener(new AddParkCheckedListener(this));
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		dateView.setOnClickListener(clickListener);
		((RadioButton)recordTypeGroup.getChildAt(0)).setChecked(true);
		// equals is called on recordId, so a non-null value is required here. "0" means no stored
		// record to load.
		if (!recordId.equals("0")) {
			service.getParkingRecord(handler, carId, recordId);
		}
	}

    /**
     * Built with the object, before onCreate, so it is ready when initViews attaches it.
     */
    View.OnClickListener clickListener = new AddParkClickListener(this);

	Handler handler = new AddParkHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 日期选择结果
			case 104:
				// A 104 result must carry extras, since neither data nor its bundle is checked. A
				// blank date_str keeps the current date text.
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
