/*
 * Screen for entering or editing a car's insurance record. initViews sets the title, today's date
 * and the Save button, wires the click listener, and asks the presenter for the record. bindRecord
 * takes the returned Session: it builds the company name array for the picker, then either copies
 * an existing record's date, fee, memo and company into the views or preselects the first company.
 * A picked date returns through onActivityResult.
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
import com.lanveren.cmt.model.BannerSlide;
import com.lanveren.cmt.model.OrderDetail;
import com.lanveren.cmt.model.Session;
import com.lanveren.cmt.dialog.DateUtil;
import com.lanveren.cmt.dialog.StringUtils;

import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_insurance)//保险
public class AddInsuranceActivity extends BaseFragmentActivity{

	@ViewById
	TextView titleView;
	@ViewById
	TextView dateView;
	@ViewById
	TextView companyView;
	@ViewById
	Button leftButton;
	@ViewById
	Button rightButton;
	@ViewById
	EditText feeInput;// 保额
	@ViewById
	EditText remarkInput;// 备注
	@Extra
	int carId;
	@Extra
	String recordId;
	@Bean
	ApiClient presenter;
	boolean busy;
	/**
	 * companyCode is the code of the company shown in companyView. companyNames is parallel to
	 * companies, so index i names companies.get(i).
	 */
	String companyCode;
	List<BannerSlide> companies;
	String[] companyNames;

	View.OnClickListener clickListener = new AddInsuranceClickListener(this);
	Handler callbackHandler = new AddInsuranceHandler(this);

	@AfterViews
	void initViews() {
		titleView.setText("保险");
		dateView.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setCompoundDrawables(null, null, null, null);
		rightButton.setText("保存");
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		dateView.setOnClickListener(clickListener);
		companyView.setOnClickListener(clickListener);

		// The request is sent after all listeners are attached; the reply goes to callbackHandler.
		presenter.getInsuranceRecord(callbackHandler, carId, recordId);
	}

	/**
	 * The Session's item list must be non-null. Names are built first because both branches and
	 * the picker use them.
	 */
	void bindRecord(Session session) {
		companies = session.getItems();
		companyNames = new String[companies.size()];

		for (int i = 0; i < companies.size(); i++) {
			companyNames[i] = companies.get(i).getName();
		}

		// "0" means a new record: preselect the first company
		if (!"0".equals(recordId)) {
			// The saved record comes from getPrimaryAuthor, and its date, cost and memo fill the
			// views directly.
			OrderDetail bean = session.getPrimaryAuthor();
			dateView.setText(bean.getDate());
			feeInput.setText(bean.getCost());
			remarkInput.setText(bean.getMemo());

			// The first company whose code matches sets the label. With no match, companyView
			// keeps its layout text while companyCode holds the record's code.
			companyCode = bean.getCompanyCode();
			for (int i = 0; i < companies.size(); i++) {
				if (companies.get(i).getCode().equals(companyCode)) {
					companyView.setText(companies.get(i).getName());
					break;
				}
			}
		} else {
			// companyNames[0] equals companies.get(0).getName() by construction. The list needs at
			// least one entry, or the lookup throws.
			companyView.setText(companyNames[0]);
			companyCode = companies.get(0).getCode();
		}
	}

	/**
	 * Only RESULT_OK with code 104 updates the date, and only when the string passes isValidDate.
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
