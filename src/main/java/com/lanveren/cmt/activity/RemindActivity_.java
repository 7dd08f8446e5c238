/*
 * Runs RemindActivity: inflates activity_remind in onCreate, binds each annotated field to its
 * view id, and wires the layout clicks to the parent's handlers. onCreate swaps in its own
 * OnViewChangedNotifier so that the registration in registerHelper goes to activityHelper, then
 * restores the previous notifier. After that, each setContentView call makes activityHelper call
 * onViewChanged, which binds the views and finally runs initTitle. RemindIntentBuilder builds the
 * Intent that opens this class, from a Context or a support Fragment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.view.ProgressWheel;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemindActivity_ extends RemindActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The previous notifier is put back once super.onCreate returns, so an outer notifier is
		// left as its owner set it.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(activityHelper);
		registerHelper(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
		// The layout is set after super.onCreate; onResume, which writes to the wheels, runs later
		// in the lifecycle, so the fields are bound by then.
		setContentView(R.layout.activity_remind);
	}

	private void registerHelper(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Every setContentView variant is followed by activityHelper.notifyViewChanged(this), so any content
		// change passes through the same step.
		super.setContentView(layoutResID);
		activityHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		activityHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		activityHelper.notifyViewChanged((HasViews) this);
	}

	public static RemindActivity_.RemindIntentBuilder intentBuilder(Context context) {
		return new RemindActivity_.RemindIntentBuilder(context);
	}

	public static RemindActivity_.RemindIntentBuilder intentBuilder(Fragment supportFragment) {
		return new RemindActivity_.RemindIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed arrived in API 5, so on older systems a first, non-repeated back press is
		// routed to it by hand; the key still goes on to the superclass.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public View findViewById(int id) {
		// HasViews asks for a plain View; the Activity method is generic since API 26.
		return super.findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews views) {
		// Fields are looked up in the current content; an id absent from the layout leaves its
		// field null.
		annualInspectionLayout = ((LinearLayout) views.findViewById(R.id.llNJ));
		loanLayout = ((LinearLayout) views.findViewById(R.id.llHD));
		loanWheel = ((ProgressWheel) views.findViewById(R.id.pwHD));
		baoyangWheel = ((ProgressWheel) views.findViewById(R.id.pwBY));
		cleaningLayout = ((LinearLayout) views.findViewById(R.id.llQF));
		titleText = ((TextView) views.findViewById(R.id.tvTitle));
		cleaningWheel = ((ProgressWheel) views.findViewById(R.id.pwQF));
		baoyangLayout = ((LinearLayout) views.findViewById(R.id.llBY));
		insuranceWheel = ((ProgressWheel) views.findViewById(R.id.pwBX));
		insuranceLayout = ((LinearLayout) views.findViewById(R.id.llBX));
		annualInspectionWheel = ((ProgressWheel) views.findViewById(R.id.pwNJ));
		// Listeners are attached only to views that exist, each calling the matching parent
		// handler; the row layouts themselves act as the buttons.
		View baoyangView = views.findViewById(R.id.llBY);
		if (baoyangView != null) {
			baoyangView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					RemindActivity_.this.addBaoyangRemind();
				}

			}
			);
		}
		View cleaningView = views.findViewById(R.id.llQF);
		if (cleaningView != null) {
			cleaningView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					RemindActivity_.this.addCleaningRemind();
				}

			}
			);
		}
		View insuranceView = views.findViewById(R.id.llBX);
		if (insuranceView != null) {
			insuranceView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					RemindActivity_.this.addInsuranceRemind();
				}

			}
			);
		}
		View backView = views.findViewById(R.id.btnLeft);
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					RemindActivity_.this.onBackClick();
				}

			}
			);
		}
		View annualInspectionView = views.findViewById(R.id.llNJ);
		if (annualInspectionView != null) {
			annualInspectionView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					RemindActivity_.this.addAnnualInspectionRemind();
				}

			}
			);
		}
		View loanView = views.findViewById(R.id.llHD);
		if (loanView != null) {
			loanView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					RemindActivity_.this.addLoanRemind();
				}

			}
			);
		}
		// initTitle runs last, after titleText has been bound above.
		initTitle();
	}

	/**
	 * Builds an Intent aimed at RemindActivity_; setFlags returns the builder for chaining, and
	 * start or startForResult launch it.
	 */
	public static class RemindIntentBuilder {

		private Context context;
		private final Intent intent;
		private Fragment fragment;

		public RemindIntentBuilder(Context context) {
			this.context = context;
			intent = new Intent(context, RemindActivity_.class);
		}

		public RemindIntentBuilder(Fragment fragment) {
			this.fragment = fragment;
			// With a fragment, the context is its host activity, so the fragment must be attached
			// when the builder is made.
			context = fragment.getActivity();
			intent = new Intent(context, RemindActivity_.class);
		}

		public Intent getIntent() {
			return intent;
		}

		public RemindActivity_.RemindIntentBuilder setFlags(int flags) {
			intent.setFlags(flags);
			return this;
		}

		public void start() {
			context.startActivity(intent);
		}

		/**
		 * The fragment takes the result if one was given, otherwise an Activity context does; any
		 * other context falls back to a plain start, and no result is delivered.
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

	}

}
