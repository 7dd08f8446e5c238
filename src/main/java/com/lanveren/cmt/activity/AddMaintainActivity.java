/*
 * Screen for adding or editing a car's maintenance record. initViews sets the title, today's date
 * and a text-only Save button, and attaches one click listener to the back, Save and date views.
 * It then requests the saved record from the presenter unless recordId marks a new one. Replies go
 * to callbackHandler, and a picked date returns through onActivityResult.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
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
 * Fields are package-private so the listener and handler classes built with this activity, and its
 * subclass, can reach them.
 */
@EActivity(R.layout.activity_add_maintain)//保养
public class AddMaintainActivity extends BaseFragmentActivity{

	@ViewById
	TextView titleView;
	@ViewById
	TextView dateView;
	@ViewById
	Button leftButton;
	@ViewById
	Button rightButton;
	@ViewById
	Button extraButton;
	@ViewById
	EditText feeInput;
	@ViewById
	EditText placeInput;
	@ViewById
	EditText remarkInput;
	@ViewById
	EditText maintainInput;
	@ViewById
	EditText mileageInput;
	@Extra
	int carId;
	/**
	 * "0" means new; any other value, including null when the extra is absent, is treated as an
	 * existing record.
	 */
	@Extra
	String recordId;
	@Bean
	ApiClient presenter;
	boolean busy;
	long vendorOrderId;

	/**
	 * Both are created at construction with this activity, before initViews attaches the listener.
	 */
	View.OnClickListener clickListener = new AddMaintainClickListener(this);
	Handler callbackHandler = new AddMaintainHandler(this);

	@AfterViews
	void initViews() {
		titleView.setText("保养");
		dateView.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setCompoundDrawables(null, null, null, null);
		rightButton.setText("保存");

		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		dateView.setOnClickListener(clickListener);

		// "0" means a new record, so there is nothing to load
		if (!"0".equals(recordId)) {
			// The reply is delivered to callbackHandler.
			presenter.getMaintainRecord(callbackHandler, carId, recordId);
		}
	}

	/**
	 * Only a RESULT_OK reply with request code 104 is handled.
	 */
	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		super.onActivityResult(aRequestCode, aResultCode, aData);
		if (aResultCode == Activity.RESULT_OK) {
			switch (aRequestCode) {
				// date picker result
				case 104: {
					String dateStr = aData.getExtras().getString("date_str");
					// An invalid date string is ignored and the shown date stays.
					if (StringUtils.isValidDate(dateStr))
						dateView.setText(dateStr);
					break;
				}
			}
		}
	}

}
