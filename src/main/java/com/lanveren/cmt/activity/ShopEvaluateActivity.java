/*
 * Lists a shop's reviews in a pull-to-refresh list with all, good, neutral and bad filters.
 * initViews sets up the title bar, binds an adapter to the evaluates list, attaches
 * ShopEvaluateRefreshListener and ShopEvaluateFilterListener, and then checks the all button.
 * refresh resets to the first page, enables pulling from both ends and calls loadEvaluates.
 * loadEvaluates sends vendorId, the current filter and the page to evaluateService along with the
 * handler. showCounts writes the four totals into the filter labels.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.EvaluateAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.Evaluation;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_shop_evaluate)
public class ShopEvaluateActivity extends BaseFragmentActivity {

	@ViewById
	TextView titleView;
	@ViewById
	Button evaluateButton;
	@ViewById
	PullToRefreshListView listView;

	@ViewById
	RadioGroup filterGroup;
	@ViewById
	RadioButton allRadio;
	@ViewById
	RadioButton greetRadio;
	@ViewById
	RadioButton normalRadio;
	@ViewById
	RadioButton badRadio;
	
	@Pref
	SettingsStore dataService;

	/**
	 * Created in initViews. evaluates is the list handed to it.
	 */
	EvaluateAdapter adapter;
	List<Evaluation> evaluates;

	public static final String FILTER_ALL = "all";
	public static final String FILTER_GREET = "2"; // 好评
	public static final String FILTER_NORMAL = "0"; // 中评
	public static final String FILTER_BAD = "-1"; // 差评

	@Extra
	String vendorId;
	@Extra
	String shopName;

	@Bean
	ApiClient evaluateService;

	int page;
	private final int firstPage = 1;
	/**
	 * Holds one of the FILTER_ values. It starts at FILTER_ALL and is sent with every load.
	 */
	String filter = FILTER_ALL;

	@AfterViews
	void initViews() {
		titleView.setText("商户评价");
		evaluateButton.setVisibility(View.VISIBLE);
		evaluateButton.setCompoundDrawables(null, null, null, null);
		evaluateButton.setText("评价");

		evaluates = new ArrayList<Evaluation>();
		adapter = new EvaluateAdapter(context, evaluates);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		filterGroup.setOnCheckedChangeListener(new ShopEvaluateFilterListener(this));
		// Done after the listener is registered, so any check change this causes is delivered to
		// ShopEvaluateFilterListener.
		allRadio.setChecked(true);
	}

	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ShopEvaluateRefreshListener(this);

	void refresh() {
		// Every refresh restarts at page 1.
		page = firstPage;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		loadEvaluates();
	}

	void loadEvaluates() {
		evaluateService.getVendorCommentList(handler, vendorId, filter, page,
				0);
	}

	@Click
	void onBackClicked() {
		finish();
	}

	@Click
	void onEvaluateClicked() {
		Bundle extras = new Bundle();
		extras.putString("shopName", shopName);
		extras.putString("vendorId", vendorId);
		// The stored logged-in flag is passed along with extras keyed shopName and vendorId.
		startActivityOrLogin(EvaluateShopActivity_.class, dataService.isLoggedIn().get(), extras);
	}

	Handler handler = new ShopEvaluateHandler(this);

	void showCounts(Map<String, Object> map) {
		// With a totalCount of 12 the label shows 12 in brackets. A missing key prints null there,
		// because string concatenation renders the null that map.get returns.
		allRadio.setText("全部(" + map.get("totalCount") + ")");
		greetRadio.setText("好评(" + map.get("greetCount") + ")");
		normalRadio.setText("中评(" + map.get("normalCount") + ")");
		badRadio.setText("差评(" + map.get("badCount") + ")");
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (reqCode) {
			case 1:
				allRadio.setChecked(true);
				listView.setRefreshing(true);
				break;
			default:
				break;
			}
		}
	}
}
