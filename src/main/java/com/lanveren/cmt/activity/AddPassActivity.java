/*
 * Screen that shows and saves one toll record for a car, with start and end place fields besides
 * place, fee and remark. initViews fills the header and today's date and makes the right header
 * button a text-only save button. It routes the left button, the save button and date taps to one
 * click listener, and for any recordId other than "0" asks the ApiClient to load the toll record
 * through the handler. A date chosen elsewhere returns as request code 104.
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
 * 添加/修改过路费记录界面
 */
@EActivity(R.layout.activity_add_pass)
public class AddPassActivity extends BaseFragmentActivity {

	/**
	 * These fields are bound by the subclass from ids such as tvTitle and etPlaceStart, not from
	 * their own names.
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
	EditText placeInput;
	@ViewById
	EditText feeInput;
	@ViewById
	EditText remarkInput;
	@ViewById
	EditText placeStartInput;
	@ViewById
	EditText placeEndInput;

	/**
	 * Taken from the launch extras; carId is 0 and recordId is null when absent.
	 */
	@Extra
	int carId;
	@Extra
	String recordId;

	/**
	 * Set before the views are bound, so initViews can use it.
	 */
	@Bean
	ApiClient service;

	boolean busy;

	@AfterViews
	void initViews() {
		titleView.setText("过路费");
		dateView.setText(DateUtil.formatDate(new Date(),"yyyy-MM-dd"));
		// The save button is made visible and stripped of icons so that only its text shows.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setCompoundDrawables(null, null, null, null);
		rightButton.setText("保存");

		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		dateView.setOnClickListener(clickListener);
		// Needs a non-null recordId, because equals is called on it. "0" keeps the blank form with
		// today's date.
		if (!recordId.equals("0")) {
			service.getTollRecord(handler, carId, recordId);
		}
	}

    /**
     * Created with the object, before onCreate, so initViews can attach it.
     */
    View.OnClickListener clickListener = new AddPassClickListener(this);
	
	Handler handler = new AddPassHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 日期选择结果
			case 104:
				// Neither data nor its extras are checked, so a 104 result must carry a bundle. A
				// blank date_str keeps the date on screen.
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
