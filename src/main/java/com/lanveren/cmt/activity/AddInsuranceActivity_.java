/*
 * Concrete activity to launch for the insurance screen. onCreate makes its own
 * OnViewChangedNotifier current, runs setUp to register for view changes, read the carId and
 * recordId extras and get the ApiClient, calls the base onCreate, restores the previous notifier
 * and sets the layout. Each setContentView notifies onViewChanged, which binds the views by id and
 * calls initViews, which then requests the record. IntentBuilder creates the launch intent with
 * both extras.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddInsuranceActivity_ extends AddInsuranceActivity implements HasViews, OnViewChangedListener {

	/**
	 * Receives the registration made during setUp and notifies this activity when content is set.
	 */
	private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
	/**
	 * These keys match the literals used by loadExtras and withCarId.
	 */
	public static final String CAR_ID = "carId";
	public static final String RECORD_ID = "recordId";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is kept so it can be restored after the base onCreate.
		OnViewChangedNotifier localOeHelper = OnViewChangedNotifier.replaceNotifier(holder);
		setUp(savedInstanceState);

		super.onCreate(savedInstanceState);

		OnViewChangedNotifier.replaceNotifier(localOeHelper);
		// The layout is set last, because initViews sends a request using presenter, carId and
		// recordId, which setUp has already filled.
		setContentView(R.layout.activity_add_insurance);
	}

	private void setUp(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		loadExtras();

		presenter = ApiClient_.getInstance(this);
	}

	/**
	 * Every overload notifies, so initViews and its request run again on any later content change.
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
		// Below SDK 5, back (key code 4) is routed to onBackPressed before the key reaches the
		// base class.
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
	 * Each id must exist in the layout with the cast widget type, or a field ends up null or the
	 * cast throws.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		remarkInput = ((EditText) hasViews.findViewById(R.id.etRemark));// 备注
		feeInput = ((EditText) hasViews.findViewById(R.id.etFee));// 保额
		leftButton = ((Button) hasViews.findViewById(R.id.btnLeft));// 左边按钮
		rightButton = ((Button) hasViews.findViewById(R.id.btnRight));
		titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));// 标题
		dateView = ((TextView) hasViews.findViewById(R.id.tvDate));// 日期
		companyView = ((TextView) hasViews.findViewById(R.id.tvCompany));// 保险公司
		initViews();
	}

	/**
	 * Only keys that are present overwrite a field. A missing recordId stays null, which
	 * bindRecord does not treat as the new-record value "0".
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
	 * Extras are re-read, but no new record request is made.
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
			intent = new Intent(context, AddInsuranceActivity_.class);
		}

		public IntentBuilder(Fragment shell) {
			this.fragment = shell;
			// getActivity needs an attached fragment to give a usable context.
			this.context = shell.getActivity();
			intent = new Intent(context, AddInsuranceActivity_.class);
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
		 * The result goes to the fragment when one was given, otherwise to an Activity context. A
		 * plain context just starts the screen, and requestCode is dropped.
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

		/**
		 * Uses RECORD_ID, the same "recordId" key that loadExtras checks.
		 */
		public IntentBuilder withRecordId(String recordId) {
			intent.putExtra(RECORD_ID, recordId);
			return this;
		}
	}

}
