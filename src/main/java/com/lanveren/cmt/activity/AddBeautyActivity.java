/*
 * Form screen for a car's beauty record: it defaults the date to today, shows a save button in the
 * title bar and routes back, save and date clicks to one listener. When recordId is anything but
 * "0", it asks the API client for the existing record, and replies arrive on this activity's
 * handler. A date picked on another screen comes back through onActivityResult.
 */
package com.lanveren.cmt.activity;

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

@EActivity(R.layout.activity_add_beauty)
public class AddBeautyActivity extends BaseFragmentActivity {
	@ViewById TextView titleView;
	@ViewById TextView dateView;
	@ViewById Button leftButton;
	@ViewById Button saveButton;
	@ViewById Button detailButton;
	@ViewById EditText feeEdit;
	@ViewById EditText placeEdit;
	@ViewById EditText remarkEdit;
	@ViewById EditText beautyEdit;
	@Extra int carId;
	@Extra String recordId;

	boolean isLoading;
	long vendorOrderId;
	@Bean ApiClient carService;
	View.OnClickListener clickListener = new AddBeautyClickListener(this);
	Handler handler = new AddBeautyHandler(this);

	@AfterViews void initViews() {
		titleView.setText("美容");
		dateView.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));

		saveButton.setVisibility(View.VISIBLE);
		// Clearing the compound drawables leaves the right title button showing only its text.
		saveButton.setCompoundDrawables(null, null, null, null);
		saveButton.setText("保存");

		leftButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		dateView.setOnClickListener(clickListener);
		// A null recordId also triggers the fetch, because only the exact string "0" skips it.
		if (!"0".equals(recordId)) {
			carService.getBeautyRecord(handler, carId, recordId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==RESULT_OK) {
			switch (requestCode) {
				case 104:
					// Request code 104 carries the picked date in the "date_str" extra. A value
					// that fails StringUtils.isValidDate leaves the shown date unchanged.
					String date_str=data.getExtras().getString("date_str");
					if (StringUtils.isValidDate(date_str)) {
						dateView.setText(date_str);
					}
					break;
			}
		}
	}
}
