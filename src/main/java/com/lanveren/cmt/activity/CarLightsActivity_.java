/*
 * Subclass of CarLightsActivity that injects its fields, binds its views and click listener, and
 * offers an Intent builder that starts it. onCreate installs this activity's notifier, registers
 * itself and obtains the ApiClient, runs the superclass onCreate, restores the previous notifier
 * and then sets the layout. Every setContentView override fires the notifier, which calls
 * onViewChanged to look up the views by id, attach the btnLeft listener and run initViews.
 * CarLightsIntentBuilder builds an Intent aimed at this subclass and starts it from a context or a
 * fragment.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.view.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarLightsActivity_ extends CarLightsActivity implements HasViews,
		OnViewChangedListener {

	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The listener registered in injectFields attaches to this activity's notifier only
		// because that notifier is installed at that moment. The previous notifier is put back
		// after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		injectFields(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set last, so onViewChanged, and through it initViews, runs only after the
		// service field has been assigned.
		setContentView(R.layout.activity_carlight);
	}

	private void injectFields(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		service = ApiClient_.getInstance(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each call re-binds the views and runs initViews again, so a second setContentView builds
		// a new set of ten pages.
		notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		notifier.notifyViewChanged(this);
	}

	public static CarLightsIntentBuilder intentBuilder(Context context) {
		return new CarLightsIntentBuilder(context);
	}

	public static CarLightsIntentBuilder intentBuilder(Fragment fragment) {
		return new CarLightsIntentBuilder(fragment);
	}

	public static class CarLightsIntentBuilder {
		private Context context;
		private final Intent intent;
		private Fragment fragment;

		public CarLightsIntentBuilder(Context context) {
			this.context = context;
			intent = new Intent(context, CarLightsActivity_.class);
		}

		public CarLightsIntentBuilder(Fragment fragment) {
			this.fragment = fragment;
			// The fragment must already be attached, because its activity is used as the Intent's
			// context and later starts the activity.
			context = fragment.getActivity();
			intent = new Intent(context, CarLightsActivity_.class);
		}

		public Intent getIntent() {
			return intent;
		}

		/**
		 * Intent.setFlags replaces every flag already on the Intent instead of adding to them.
		 */
		public CarLightsIntentBuilder setFlags(int flags) {
			intent.setFlags(flags);
			return this;
		}

		public void startActivity() {
			context.startActivity(intent);
		}

		/**
		 * A fragment, when given, receives the result. Otherwise an Activity context receives it.
		 * Any other context only starts the activity, so no result comes back and requestCode is
		 * ignored.
		 */
		public void startActivityForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, requestCode);
			} else {
				context.startActivity(intent);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Route the back key to onBackPressed on API levels below 5
		if (SdkVersionHelper.getSdkInt() < 5
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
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
	public void onViewChanged(HasViews finder) {
		// The casts assume the layout's views have these types. A missing id leaves the field
		// null, and initViews would then fail when it uses that field.
		titleView = (TextView) finder.findViewById(R.id.tvTitle);
		pager = (ViewPager) finder.findViewById(R.id.vpCarLights);
		tabIndicator = (TabPageIndicator) finder.findViewById(R.id.tpCarLight);
		View view7 = finder.findViewById(R.id.btnLeft);
		// The listener is attached only when the layout contains a btnLeft view.
		if (view7 != null) {
			view7.setOnClickListener(new CarLightsClickListener(this));
		}
		initViews();
	}

}
