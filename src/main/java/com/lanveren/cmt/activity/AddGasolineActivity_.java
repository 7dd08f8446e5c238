/*
 * Concrete activity to launch, which fills in what AddGasolineActivity declares. onCreate installs
 * its own OnViewChangedNotifier while setUp and the base onCreate run, creates the settings store,
 * reads the extras and gets the ApiClient, then restores the previous notifier and sets the
 * layout. Each setContentView fires onViewChanged, which binds every view by id and then calls
 * initViews. IntentBuilder creates the launch intent with the carId and recordId extras.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddGasolineActivity_ extends AddGasolineActivity implements HasViews, OnViewChangedListener {

	/**
	 * Collects the listeners registered while it is the current notifier, so onViewChanged of this
	 * activity is what notifyViewChanged reaches.
	 */
	private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
	/**
	 * These key strings must equal the literals that loadExtras reads and withCarId writes.
	 */
	public static final String CAR_ID = "carId";
	public static final String RECORD_ID = "recordId";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier it replaces; that notifier is put back after
		// super.onCreate so later registrations go elsewhere.
		OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(this.holder);
		// Extras and presenter must be set before setContentView, because initViews, reached
		// through onViewChanged, uses carId, recordId, dataSource and presenter.
		setUp(savedInstanceState);

		super.onCreate(savedInstanceState);

		OnViewChangedNotifier.replaceNotifier(holder);
		setContentView(R.layout.activity_add_gasoline);
	}

	private void setUp(Bundle savedInstanceState) {
		dataSource = new SettingsStore(this);

		OnViewChangedNotifier.registerOnViewChangedListener(this);

		loadExtras();

		presenter = ApiClient_.getInstance(this);
	}

	/**
	 * All three overloads notify, so any content change rebinds the views and runs initViews
	 * again, which sends another request.
	 */
	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		holder.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		holder.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		holder.notifyViewChanged(this);
	}

	public static IntentBuilder builder(Context context) {
		return new IntentBuilder(context);
	}

	public static IntentBuilder builder(Fragment fragment) {
		return new IntentBuilder(fragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. Below SDK 5 it is routed to onBackPressed by hand; the key
		// still goes on to the base class.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public View findViewById(int id) {
		// HasViews asks for a plain View; the Activity method is generic since API 26.
		return super.findViewById(id);
	}

	/**
	 * The layout must contain each id with a matching widget type: a missing id leaves a field
	 * null, and a wrong type throws ClassCastException.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		priceInput = ((EditText) hasViews.findViewById(R.id.etPrice));
		titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));// 标题
		feeInput = ((EditText) hasViews.findViewById(R.id.etFee));// 金额
		leftButton = ((Button) hasViews.findViewById(R.id.btnLeft));// 左边按钮
		mileageInput = ((EditText) hasViews.findViewById(R.id.etMileage));// 里程
		quantityInput = ((EditText) hasViews.findViewById(R.id.etQuantity));// 加油量
		qualityView = ((TextView) hasViews.findViewById(R.id.tvQuality));// 油品
		dateView = ((TextView) hasViews.findViewById(R.id.tvDate));// 日期
		placeInput = ((EditText) hasViews.findViewById(R.id.etPlace));// 地点
		remarkInput = ((EditText) hasViews.findViewById(R.id.etRemark));// 备注
		surplusInput = ((EditText) hasViews.findViewById(R.id.etSurplus));// 剩余油量
		rightButton = ((Button) hasViews.findViewById(R.id.btnRight));
		brandView = ((TextView) hasViews.findViewById(R.id.tvGasStationBrand));// 品牌
		initViews();
	}

	/**
	 * Only keys that are present overwrite a field. A missing carId stays 0, and a missing
	 * recordId stays null, which bindRecord does not treat as the new-record value "0".
	 */
	private void loadExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("carId"))
				carId = bundle.getInt("carId");
			if (bundle.containsKey("recordId"))
				recordId = bundle.getString("recordId");
		}
	}

	/**
	 * Extras are re-read into the fields, but initViews does not run again, so no new request is
	 * sent.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		loadExtras();
	}

	public static class IntentBuilder {
		private final Intent intent;
		private Fragment fragment;
		private Context context;

		public IntentBuilder(Context context) {
			this.context = context;
			intent = new Intent(context, AddGasolineActivity_.class);
		}

		public IntentBuilder(Fragment shell) {
			this.fragment = shell;
			// getActivity must be non-null, so the fragment has to be attached when the builder is
			// created.
			this.context = shell.getActivity();
			intent = new Intent(context, AddGasolineActivity_.class);
		}

		public IntentBuilder setFlags(int flags) {
			intent.setFlags(flags);
			return this;
		}

		public Intent getIntent() {
			return intent;
		}

		public void start() {
			context.startActivity(intent);
		}

		/**
		 * The fragment is preferred so the result reaches its onActivityResult. A plain
		 * non-Activity context cannot receive results, so it starts normally and requestCode is
		 * ignored.
		 */
		public void startForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, requestCode);
			} else {
				context.startActivity(intent);
			}
		}

		public IntentBuilder withCarId(int paramInt) {
			intent.putExtra("carId", paramInt);
			return this;
		}

		public IntentBuilder withRecordId(String recordId) {
			intent.putExtra(RECORD_ID, recordId);
			return this;
		}
	}

}
