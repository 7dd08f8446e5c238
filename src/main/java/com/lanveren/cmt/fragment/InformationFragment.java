/*
 * Views, the preference store and the API client are injected by AndroidAnnotations before
 * initViews runs; openMessages is bound by @Click to the view whose id is its name and starts
 * MessageActivity_ from the attached context.
 */
package com.lanveren.cmt.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.MessageActivity_;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Information ("资讯") page: the title bar with the message button for logged-in users, over the
 * article list. No tab creates it.
 */
@EFragment(R.layout.fragment_information)
public class InformationFragment extends BaseFragment {

	@ViewById
	Button messageButton, hideButton;
	@ViewById
	TextView titleView;
	@ViewById
	PullToRefreshListView listView;
	@Pref
	SettingsStore userManager;
	@Bean
	ApiClient loader;

	@AfterViews
	void initViews() {
		titleView.setText("资讯");
		// INVISIBLE, not GONE, so the hidden buttons keep their space in the title bar.
		hideButton.setVisibility(View.INVISIBLE);
		// getOr(false) treats a login flag that was never stored as logged out.
		messageButton.setVisibility(userManager.isLoggedIn().getOr(false) ? View.VISIBLE : View.INVISIBLE);
	}

	@Click
	void openMessages() {
		MessageActivity_.intentFor(context).start();
	}
}
