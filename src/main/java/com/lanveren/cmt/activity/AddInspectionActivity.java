/*
 * Screen for adding a car's annual inspection record. initViews sets the title, today's date and a
 * text-only Save button, and attaches one click listener to the back button, the Save button and
 * the date view. No existing record is loaded, and a picked date returns through onActivityResult.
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
 * Fields are package-private so that AddInspectionActivity_ and the listener and handler classes
 * built with this activity can reach them.
 */
@EActivity(R.layout.activity_add_inspection)//年检记录
public class AddInspectionActivity extends BaseFragmentActivity{

	@ViewById
	TextView titleView;
	@ViewById
	TextView dateView;
	@ViewById
	Button leftButton;
	@ViewById
	Button rightButton;
	@ViewById
	EditText feeInput;// 金额
	@ViewById
	EditText placeInput;// 年检地点
	@ViewById
	EditText remarkInput;// 备注
	/**
	 * carId is the only extra; there is no recordId, so this screen loads no existing record.
	 */
	@Extra
	int carId;
	@Bean
	ApiClient presenter;
	boolean busy;

	/**
	 * Built at construction, before initViews attaches the listener, with this activity passed in.
	 */
	View.OnClickListener clickListener = new AddInspectionClickListener(this);
	Handler callbackHandler = new AddInspectionHandler(this);

	@AfterViews
	void initViews() {
		titleView.setText("年检");
		dateView.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setCompoundDrawables(null, null, null, null);
		rightButton.setText("保存");
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		dateView.setOnClickListener(clickListener);
	}

	/**
	 * Only RESULT_OK with request code 104 is handled, and a string failing isValidDate leaves the
	 * date unchanged.
	 */
	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		super.onActivityResult(aRequestCode, aResultCode, aData);
		if (aResultCode == Activity.RESULT_OK) {
			switch (aRequestCode) {
				// date picker result
				case 104: {
					String dateStr = aData.getExtras().getString("date_str");
					if (StringUtils.isValidDate(dateStr))
						dateView.setText(dateStr);
					break;
				}
			}
		}
	}

}
