/*
 * Builds the discovery screen: a banner carousel, nine category shortcuts with vendor counts, a
 * city button and a message button. initViews sizes the banner, installs a one-page placeholder
 * adapter and posts a RefreshRunnable. ServiceRefreshListener then requests vendor data for the
 * stored city code and passes the handler along. showHomeData rebuilds the banner pages, indicator
 * dots and count labels from a Feed. A city picked in ChooseCityActivity_ returns through
 * onActivityResult, which updates the button label and starts the same refresh.
 */
package com.lanveren.cmt.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.ChooseCityActivity_;
import com.lanveren.cmt.activity.MessageActivity_;
import com.lanveren.cmt.activity.SearchActivity_;
import com.lanveren.cmt.adapter.BannerPagerAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.Feed;
import com.lanveren.cmt.dialog.SpannableTextBuilder;
import com.lanveren.cmt.dialog.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@SuppressLint("ResourceAsColor")
@EFragment(value = R.layout.fragment_service)
public class ServiceFragment extends BaseFragment {

	@ViewById
	TextView titleView, firstNameView, serviceCountView1, serviceCountView2,
			serviceCountView3, serviceCountView4, serviceCountView5, serviceCountView6,
			serviceCountView7, serviceCountView8, serviceCountView9;
	@ViewById
	Button messageButton, cityButton;
	@ViewById
	EditText searchBox;
	@Pref
	SettingsStore session;
	@Bean
	ApiClient serviceApi;
	@ViewById
	SwipeRefreshLayout refreshLayout;
	@ViewById
	LinearLayout categoryLayout1, categoryLayout2, categoryLayout3,
			categoryLayout4, categoryLayout5, categoryLayout6,
			categoryLayout7, categoryLayout8, categoryLayout9, pointLayout;
	@ViewById
	ViewPager bannerPager;
	@ViewById
	RelativeLayout bannerLayout;

	ImageLoader imageLoader;
	List<String> serviceNames;

	float downX, downY;
	private ArrayList<View> pageViews;
	/**
	 * One dot per banner page, in the same order as pageViews; the dot at index 0 starts checked.
	 */
	ImageView[] pointViews;

	/**
	 * Each listener is built once per fragment instance and shared. clickListener serves both the
	 * nine category layouts and every banner image.
	 */
	SwipeRefreshLayout.OnRefreshListener refreshListener = new ServiceRefreshListener(this);
	View.OnTouchListener touchListener = new ScrollTouchListener(this);
	View.OnClickListener clickListener = new ShortcutClickListener(this);
	ViewPager.OnPageChangeListener pageChangeListener = new BannerPageListener(this);
	/**
	 * Constructed with this fragment and passed with each vendor request.
	 */
	Handler handler = new MainHandler(this);

	@AfterViews
	void initViews() {
		titleView.setText("发现");
		updateBannerLayoutSize();
		cityButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.ic_arrow_down_white, 0);
		// Falls back to a fixed city name when none is stored. This sets only the label; requests
		// use the stored city code.
		String cityName = session.getCityName().getOr("南昌");
		cityButton.setText(cityName);
		messageButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.ic_message, 0, 0, 0);
		categoryLayout1.setOnClickListener(clickListener);
		categoryLayout2.setOnClickListener(clickListener);
		categoryLayout3.setOnClickListener(clickListener);
		categoryLayout4.setOnClickListener(clickListener);
		categoryLayout5.setOnClickListener(clickListener);
		categoryLayout6.setOnClickListener(clickListener);
		categoryLayout7.setOnClickListener(clickListener);
		categoryLayout8.setOnClickListener(clickListener);
		categoryLayout9.setOnClickListener(clickListener);
		
		imageLoader = ImageLoader.getInstance(context);
		searchBox.setVisibility(View.VISIBLE);
		searchBox.setFocusable(false);

		refreshLayout.setColorSchemeResources(R.color.title_bg);
		refreshLayout.setOnRefreshListener(refreshListener);

		pageViews = new ArrayList<View>();
		// A single empty page, so the pager has an adapter before any data arrives.
		pageViews.add(new ImageView(context));
		bannerPager.setAdapter(new BannerPagerAdapter(pageViews));
		// Posted to the layout's message queue, so the refresh starts only after initViews has
		// returned.
		refreshLayout.post(new RefreshRunnable(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean loggedIn = session.isLoggedIn().getOr(false);
		messageButton.setVisibility(loggedIn ? View.VISIBLE : View.INVISIBLE);
		if (session.isLoggedIn().get()) {
			// A positive unread count shows the unread icon at the start of the button, not at the
			// end as in MineFragment.
			if (session.getUnReadMsgCount().get() > 0)
				messageButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_message_unread, 0, 0, 0);
			else
				messageButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_message, 0, 0, 0);
		}
	}

	@Click
	void openSearch() {
		SearchActivity_.intentBuilder(context).start();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Click
	void openCityPicker() {
		// Request code 101 must match the case in onActivityResult, or the chosen city is ignored.
		ChooseCityActivity_.intentBuilder(context).startForResult(101);
	}

	@Click
	void openMessages() {
		MessageActivity_.intentFor(context).start();
	}

	/**
	 * Makes the banner full display width with half that height; a 1080-pixel display gives a 1080
	 * by 540 banner. getActivity() must be non-null here, so the fragment must be attached.
	 */
	void updateBannerLayoutSize() {
		int width = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width,
				width / 2);
		bannerLayout.setLayoutParams(ll);
	}

	/**
	 * Each Feed item becomes a clickable image page, and its name is collected. With no item list,
	 * a single placeholder picture page is used instead. The count labels are written in both
	 * cases.
	 */
	void showHomeData(Feed category) {
		if (category.getItems() != null) {
			serviceNames = new ArrayList<String>();
			for (int i = 0; i < category.getItems().size(); i++) {
				serviceNames.add(category.getItems().get(i).getName());
			}
			// Only the first name is shown. An empty item list leaves the previous text in place
			// and produces zero banner pages.
			if (!serviceNames.isEmpty())
				firstNameView.setText(serviceNames.get(0));
			List<View> UrlViews = new ArrayList<View>();
			for (int i = 0; i < category.getItems().size(); i++) {
				ImageView imageView = new ImageView(context);
				// Every banner image gets the same id and carries its Feed item as its tag, so the
				// shared clickListener receives these with the clicked view.
				imageView.setId(R.id.ivIcon);
				imageView.setTag(category.getItems().get(i));
				imageView.setOnClickListener(clickListener);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setOnTouchListener(touchListener);
				imageLoader.display(category.getItems().get(i).getImageUrl(),
						imageView);
				UrlViews.add(imageView);
			}
			pageViews = new ArrayList<View>();
			pageViews.addAll(UrlViews);
		} else {
			ImageView item = new ImageView(context);
			item.setScaleType(ImageView.ScaleType.FIT_XY);
			item.setBackgroundResource(R.drawable.ic_no_picture);
			pageViews = new ArrayList<View>();
			pageViews.add(item);
		}
		// The dots are rebuilt to match the page count. For 3 pages, three dots with 10-pixel side
		// margins are added, and only the first is checked.
		pointViews = new ImageView[pageViews.size()];
		pointLayout.removeAllViews();
		for (int j = 0; j < pageViews.size(); j++) {
			ImageView point = new ImageView(context);
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.leftMargin = 10;
			ll.rightMargin = 10;
			point.setLayoutParams(ll);
			pointViews[j] = point;
			if (j == 0) {
				pointViews[j].setBackgroundResource(R.drawable.ic_point_checked);
			} else {
				pointViews[j].setBackgroundResource(R.drawable.ic_point);
			}
			pointLayout.addView(pointViews[j]);
		}
		// A new adapter replaces the old one on every call, and the page-change listener is set
		// again each time.
		bannerPager.setAdapter(new BannerPagerAdapter(pageViews));
		bannerPager.setOnPageChangeListener(pageChangeListener);
		setCountText(category.getWashVendorCount(), serviceCountView1);
		setCountText(category.getBeautyVendorCount(), serviceCountView2);
		setCountText(category.getMaintainVendorCount(), serviceCountView3);
		setCountText(category.getRefittingVendorCount(), serviceCountView4);
		setCountText(category.getRepairVendorCount(), serviceCountView5);
		setCountText(category.getTireVendorCount(), serviceCountView6);
		setCountText(category.getAgentVendorCount(), serviceCountView7);
		setCountText(category.getRefuelStationCount(), serviceCountView8);
		setCountText(category.getSprayVendorCount(), serviceCountView9);
	}

	/**
	 * Colors only the digits before the fixed suffix: for a count of 12, characters 0 to 2 get the
	 * txt_orange color.
	 */
	void setCountText(int count, TextView v) {
		String str = String.valueOf(count);
		SpannableTextBuilder sp = new SpannableTextBuilder(context, str
				+ "家服务商");
		sp.setForegroundColor(0, str.length(), R.color.txt_orange);
		v.setText(sp.getText());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results and blank city names are ignored. The refresh reads the city code from
		// the preferences store, not from the returned extras.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				Bundle bundle = data.getExtras();
				String ciytName = bundle.getString("cityName");
				if (StringUtils.hasText(ciytName)) {
					cityButton.setText(ciytName);
					refreshListener.onRefresh();
				}
				break;
			}
		}
	}

}
