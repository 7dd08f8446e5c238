/*
 * Runs SearchActivity: onCreate creates the preferences store and the ApiClient_ instance, and
 * registers itself with its own OnViewChangedNotifier around super.onCreate. It then inflates
 * activity_search. Every setContentView variant triggers onViewChanged, which binds the views,
 * hooks the back button, list item clicks and a text watcher to the parent's handlers, and ends
 * with initViews. SearchIntentBuilder builds the Intent that opens this class from a Context or a
 * support Fragment.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_ extends SearchActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The registration in registerHelper lands in activityHelper because of this swap; the
		// previous notifier is restored once super.onCreate returns.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(activityHelper);
		registerHelper(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
		setContentView(R.layout.activity_search);
	}

	private void registerHelper(Bundle savedInstanceState) {
		// preferences and searchService are created before super.onCreate, so they exist when
		// onViewChanged(views) runs initViews, which calls showHistory.
		preferences = new SettingsStore(this);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		searchService = ApiClient_.getInstance(this);
	}

	@Override
	public void setContentView(int layoutResID) {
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

	public static SearchActivity_.SearchIntentBuilder intentBuilder(Context context) {
		return new SearchActivity_.SearchIntentBuilder(context);
	}

	public static SearchActivity_.SearchIntentBuilder intentBuilder(Fragment supportFragment) {
		return new SearchActivity_.SearchIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed arrived in API 5, so on older systems a first, non-repeated back press is
		// sent to it by hand; the key event still reaches the superclass.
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
		// An id absent from the layout leaves its field null, which is why the listener blocks
		// below check their views first.
		searchLabel = ((TextView) views.findViewById(R.id.tvSearch));
		rightButton = ((Button) views.findViewById(R.id.btnRight));
		searchInput = ((EditText) views.findViewById(R.id.etSearch));
		resultList = ((ListView) views.findViewById(R.id.lvSearch));
		View view = views.findViewById(R.id.btnLeft);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					SearchActivity_.this.onBackClick();
				}

			}
			);
		}
		// onItemClick receives the adapter's item at the clicked position, so the item's type
		// depends on the adapter in place.
		AdapterView adaptview = ((AdapterView) views.findViewById(R.id.lvSearch));
		if (adaptview != null) {
			adaptview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


				@Override
				public void onItemClick(AdapterView adapterView, View view, int i, long l) {
					SearchActivity_.this.onItemClick(adapterView.getItemAtPosition(i));
				}

			}
			);
		}
		TextView textview = ((TextView) views.findViewById(R.id.etSearch));
		if (textview != null) {
			// Every completed edit, typed or set in code, calls performSearch; the other two
			// callbacks do nothing.
			textview.addTextChangedListener(new TextWatcher() {


				public void afterTextChanged(Editable editable) {
					performSearch();
				}

				public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
				}

			}
			);
		}
		// initViews runs after the watcher is attached; its own calls change no input text, so no
		// search starts here.
		initViews();
	}

	/**
	 * Builds an Intent aimed at SearchActivity_; setFlags chains, and start or startForResult
	 * launch it.
	 */
	public static class SearchIntentBuilder {

		private Context context;
		private final Intent intent;
		private Fragment fragment;

		public SearchIntentBuilder(Context context) {
			this.context = context;
			intent = new Intent(context, SearchActivity_.class);
		}

		public SearchIntentBuilder(Fragment fragment) {
			this.fragment = fragment;
			// The context is the fragment's host activity, so the fragment must be attached.
			context = fragment.getActivity();
			intent = new Intent(context, SearchActivity_.class);
		}

		public Intent getIntent() {
			return intent;
		}

		public SearchActivity_.SearchIntentBuilder setFlags(int flags) {
			intent.setFlags(flags);
			return this;
		}

		public void start() {
			context.startActivity(intent);
		}

		/**
		 * The result goes to the fragment if one was given, else to an Activity context; any other
		 * context gets a plain start with no result.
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
