/*
 * Screen for entering or editing a car's fuel-up record. initViews sets the title, today's date
 * and a text-only Save button. It attaches the shared click and focus listeners and three text
 * watchers, then asks the presenter for the record, with replies going to callbackHandler.
 * bindRecord takes the returned FuelRecord, builds the brand and quality name arrays for the
 * pickers, and either copies an existing record into the inputs or preselects the first brand and
 * quality. A picked date comes back through onActivityResult.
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
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.BannerSlide;
import com.lanveren.cmt.model.FuelRecord;
import com.lanveren.cmt.model.OilItem;
import com.lanveren.cmt.model.OrderDetail;
import com.lanveren.cmt.dialog.DateUtil;
import com.lanveren.cmt.dialog.StringUtils;

import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Fields are package-private so that AddGasolineActivity_ can assign them. The listener, watcher
 * and handler classes in this package receive this activity in their constructors and can reach
 * them the same way.
 */
@EActivity(R.layout.activity_add_gasoline)//加油记录
public class AddGasolineActivity extends BaseFragmentActivity{

	/**
	 * Each view field is bound in AddGasolineActivity_.onViewChanged to an id that differs from
	 * the field name, for example titleView to tvTitle and feeInput to etFee.
	 */
	@ViewById
	TextView titleView;
	@ViewById
	TextView dateView;
	@ViewById
	TextView brandView;
	@ViewById
	TextView qualityView;
	@ViewById
	Button leftButton;
	@ViewById
	Button rightButton;
	@ViewById
	EditText feeInput;// 金额
	@ViewById
	EditText placeInput;// 地点
	@ViewById
	EditText remarkInput;// 备注
	@ViewById
	EditText quantityInput;// 加油量
	@ViewById
	EditText priceInput;// 单价
	@ViewById
	EditText mileageInput;// 里程
	@ViewById
	EditText surplusInput;// 剩余油量

	@Pref
	SettingsStore dataSource;
	/**
	 * carId and recordId are filled from intent extras by AddGasolineActivity_.loadExtras. A
	 * recordId of "0" marks a new record in bindRecord.
	 */
	@Extra
	int carId;
	@Extra
	String recordId;
	/**
	 * Set to ApiClient_.getInstance(this) before the layout is inflated, so it is ready when
	 * initViews calls it.
	 */
	@Bean
	ApiClient presenter;
	boolean busy;

	int focusedInput;
	int lastFocusedInput;
	private static final int FLAG_ONE = 1;
	private static final int FLAG_TWO = 2;
	private static final int FLAG_THREE = 3;

	/**
	 * These hold the codes of the quality and brand shown in qualityView and brandView, as set by
	 * bindRecord.
	 */
	String qualityCode;
	String brandCode;
	/**
	 * These hold the lists from the last FuelRecord, with parallel name arrays: index i of
	 * brandNames is the name of brands.get(i), and the same holds for qualities.
	 */
	List<BannerSlide> brands;
	List<OilItem> qualities;
	String[] brandNames;
	String[] qualityNames;

	/**
	 * Built in field initializers, so they exist before initViews attaches them; each is handed
	 * this activity.
	 */
	View.OnFocusChangeListener focusListener = new AddGasolineFocusListener(this);
	View.OnClickListener clickListener = new AddGasolineClickListener(this);
	Handler callbackHandler = new AddGasolineHandler(this);

	@AfterViews
	void initViews() {
		titleView.setText("加油");
		dateView.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
		rightButton.setVisibility(View.VISIBLE);
		// Clearing every compound drawable leaves the right button showing only the Save text.
		rightButton.setCompoundDrawables(null, null, null, null);
		rightButton.setText("保存");

		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		dateView.setOnClickListener(clickListener);
		qualityView.setOnClickListener(clickListener);
		brandView.setOnClickListener(clickListener);

		// Only fee, price and quantity get text watchers and the shared focus listener; place,
		// remark, mileage and surplus get neither.
		feeInput.addTextChangedListener(new AddGasolineFeeWatcher(this));
		priceInput.addTextChangedListener(new AddGasolinePriceWatcher(this));
		quantityInput.addTextChangedListener(new AddGasolineQuantityWatcher(this));

		feeInput.setOnFocusChangeListener(focusListener);
		priceInput.setOnFocusChangeListener(focusListener);
		quantityInput.setOnFocusChangeListener(focusListener);

		// The request goes last, after all listeners are attached. getOr returns the stored city
		// code, or "360100" when none is stored.
		presenter.getFuelRecord(callbackHandler, carId, recordId, dataSource.getCityCode().getOr("360100"));
	}

	/**
	 * Both lists in the record must be non-null. The name arrays are built first because both
	 * branches below, and the pickers, rely on them.
	 */
	void bindRecord(FuelRecord record) {
		brands = record.getBrands();
		qualities = record.getQualities();

		// Names are copied in list order. For brands [b0, b1], brandNames becomes [b0.getName(),
		// b1.getName()].
		brandNames = new String[brands.size()];
		for (int i = 0; i < brands.size(); i++) {
			brandNames[i] = brands.get(i).getName();
		}

		qualityNames = new String[qualities.size()];
		for (int i = 0; i < qualities.size(); i++) {
			qualityNames[i] = qualities.get(i).getName();
		}

		// "0" means a new record: preselect the first quality and brand
		if (!"0".equals(recordId)) {
			OrderDetail bean = record.getDetail();
			dateView.setText(bean.getDate());
			feeInput.setText(bean.getCost());
			placeInput.setText(bean.getPlace());
			remarkInput.setText(bean.getMemo());
			quantityInput.setText(bean.getFuelAmount());
			priceInput.setText(bean.getUnitPrice());
			// String.valueOf turns the mileage into text before it reaches setText, whose int
			// overload would read a number as a resource id.
			mileageInput.setText(String.valueOf(bean.getMileage()));// 里程
			surplusInput.setText(bean.getBeforeAmount());

			// Search by code; the first match sets the label. If no entry matches, qualityView
			// keeps its layout text while qualityCode still holds the record's code.
			qualityCode = bean.getFuelTypeCode();
			for (int i = 0; i < qualities.size(); i++) {
				if (qualities.get(i).getCode().equals(qualityCode)) {
					qualityView.setText(qualities.get(i).getName());
					break;
				}
			}
			// The brand lookup works the same way as the quality lookup above, by code, with the
			// first match winning.
			brandCode = bean.getCompanyCode();
			for (int i = 0; i < brands.size(); i++) {
				if (brands.get(i).getCode().equals(brandCode)) {
					brandView.setText(brands.get(i).getName());
					break;
				}
			}
		} else {
			// Index 0 is chosen for both lists, so each list needs at least one entry; otherwise
			// get(0) throws IndexOutOfBoundsException.
			qualityCode = qualities.get(0).getCode();
			brandCode = brands.get(0).getCode();
			qualityView.setText(qualities.get(0).getName());
			brandView.setText(brands.get(0).getName());
		}
	}

	/**
	 * Only a RESULT_OK reply with request code 104 is handled; any other result leaves the screen
	 * unchanged.
	 */
	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		super.onActivityResult(aRequestCode, aResultCode, aData);
		if (aResultCode == Activity.RESULT_OK) {
			switch (aRequestCode) {
				// date picker result
				case 104: {
					String dateStr = aData.getExtras().getString("date_str");
					// A string that fails isValidDate is dropped and the previous date stays.
					if (StringUtils.isValidDate(dateStr))
						dateView.setText(dateStr);
					break;
				}
			}
		}
	}

}
