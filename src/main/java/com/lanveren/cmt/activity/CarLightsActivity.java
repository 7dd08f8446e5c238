/*
 * Shows a titled screen with a swipeable pager of ten CarLightFragment pages and a tab strip bound
 * to that pager. initViews runs once the views are bound. It gives each page a request number and
 * a tab label, hands the pages to MainPagerAdapter in list order, and then attaches the tab
 * indicator to the pager. The back button only closes the activity.
 */
package com.lanveren.cmt.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.MainPagerAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.fragment.CarLightFragment;
import com.lanveren.cmt.fragment.CarLightListFragment;
import com.lanveren.cmt.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_carlight)
public class CarLightsActivity extends BaseFragmentActivity {

	@ViewById
	TextView titleView;
	@ViewById
	ViewPager pager;
	@ViewById
	TabPageIndicator tabIndicator;
	@Bean
	ApiClient service;

	@AfterViews
	void initViews() {
		titleView.setText("故障/指示灯解读");

		// List order is the pager and tab order, and it is separate from the request number each
		// page gets: position 4 carries 8 and position 9 carries 100. The number therefore cannot
		// be derived from a page's index.
		List<CarLightListFragment> pages = new ArrayList<CarLightListFragment>();
		CarLightFragment one = new CarLightFragment();
		one.setRequest(0, "全部");
		pages.add(one);
		CarLightFragment two = new CarLightFragment();
		two.setRequest(1, "叹号");
		pages.add(two);
		CarLightFragment three = new CarLightFragment();
		three.setRequest(2, "字母");
		pages.add(three);
		CarLightFragment four = new CarLightFragment();
		four.setRequest(4, "圆形");
		pages.add(four);
		CarLightFragment five = new CarLightFragment();
		five.setRequest(8, "电动车");
		pages.add(five);
		CarLightFragment six = new CarLightFragment();
		six.setRequest(10, "小车");
		pages.add(six);
		CarLightFragment seven = new CarLightFragment();
		seven.setRequest(20, "钥匙");
		pages.add(seven);
		CarLightFragment eight = new CarLightFragment();
		eight.setRequest(40, "箭头");
		pages.add(eight);
		CarLightFragment nine = new CarLightFragment();
		nine.setRequest(80, "小人");
		pages.add(nine);
		CarLightFragment ten = new CarLightFragment();
		ten.setRequest(100, "其他");
		pages.add(ten);

		// The pager gets its adapter, backed by the support fragment manager, before the indicator
		// is attached to it, so the pages already exist when the indicator is bound.
		pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(),
				pages));
		tabIndicator.setViewPager(pager);
	}

	@Click
	void onBackClicked() {
		finish();
	}
}
