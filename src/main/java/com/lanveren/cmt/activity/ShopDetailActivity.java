/*
 * Loads and shows a shop's detail page. initViews sizes the header to half the screen width, shows
 * the title from the shopName extra and asks shopService for the vendor detail by shopId, passing
 * the handler field. showShop then fills the page from a Shop. A single listener,
 * moreClickListener, is attached to the header, the buttons, the layouts, the popup items and each
 * category drop-down, and the URLs it may need ride on view tags. imageLoader is assigned in
 * initViews and must exist before showShop runs.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.CategoryGroup;
import com.lanveren.cmt.model.Shop;
import com.lanveren.cmt.dialog.SpannableTextBuilder;
import com.lanveren.cmt.dialog.StringUtils;
import com.lanveren.cmt.view.ShopDropDownView;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_shop_detail)
public class ShopDetailActivity extends BaseFragmentActivity {

	@Bean
	ApiClient shopService;
	/**
	 * Not injected. It is assigned in initViews and used by showShop.
	 */
	ImageLoader imageLoader;
	@Pref
	SettingsStore dataService;

	@ViewById
	TextView titleView;
	@ViewById
	TextView businessHoursView;
	@ViewById
	TextView agentNamesView;
	@ViewById
	TextView majorInNamesView;
	@ViewById
	TextView cardCountView;
	@ViewById
	TextView goodCountView;
	@ViewById
	TextView badCountView;
	@ViewById
	TextView countView;

	@ViewById
	Button moreButton;
	@ViewById
	Button telButton;
	@ViewById
	Button addressButton;
	@ViewById
	Button detailButton;
	@ViewById
	Button discountButton;

	@ViewById
	RelativeLayout shopLayout;
	@ViewById
	LinearLayout contentLayout;
	@ViewById
	LinearLayout businessHoursLayout;
	@ViewById
	LinearLayout explainLayout;
	@ViewById
	LinearLayout authLayout;
	@ViewById
	LinearLayout cardLayout;
	@ViewById
	LinearLayout evaluateLayout;
	@ViewById
	ImageView agentImage;
	@ViewById
	ImageView majorImage;
	@ViewById
	ImageView typeImage;
	@ViewById
	ScrollView scrollView;

	@Extra
	String shopName;
	@Extra
	String shopId;

	PopupWindow moreMenu;
	Shop shop;

	boolean loaded;

	String[] errorMessages = { "商户已关", " 位置错误", "信息错误", " 商户重复", "其他" };
	/**
	 * Built when the activity object is constructed, so it is ready before any view is bound. It
	 * is the one instance shared by every clickable view on the page.
	 */
	View.OnClickListener moreClickListener = new ShopDetailClickListener(this);

	@AfterViews
	void initViews() {
		// On a display 1080 pixels wide the header becomes 1080 by 540.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width / 2);
		shopLayout.setLayoutParams(params);
		titleView.setText(shopName);
		moreButton.setVisibility(View.VISIBLE);
		moreButton
				.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.ic_more_btn), null, null, null);

		imageLoader = ImageLoader.getInstance(context);

		// The handler field is initialised at construction, so it is already available when this
		// request is made.
		shopService.getVendorDetail(handler, shopId);
	}

	@Click
	void onBackClicked() {
		finish();
	}

	@Click
	void onMoreClicked() {
		showMoreMenu();
	}

	/**
	 * Inflates a fresh popup on every press, and its three buttons share moreClickListener.
	 * Focusable and outside-touchable are set together with a transparent background so a touch
	 * outside the popup closes it.
	 */
	void showMoreMenu() {
		View popupView = LayoutInflater.from(context).inflate(
				R.layout.view_right_top_for_shop_detail, null);
		popupView.findViewById(R.id.btnCollect).setOnClickListener(
				moreClickListener);
		popupView.findViewById(R.id.btnShare)
				.setOnClickListener(moreClickListener);
		popupView.findViewById(R.id.btnError).setOnClickListener(
				moreClickListener);

		moreMenu = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		moreMenu.setFocusable(true);
		moreMenu.setOutsideTouchable(true);
		moreMenu.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.transparent));
		moreMenu.showAsDropDown(moreButton);
	}

	/**
	 * Handler passed to getVendorDetail, built with a reference to this activity.
	 */
	Handler handler = new ShopDetailHandler(this);

	void showShop(Shop shop) {
		// Type 2 shows the type badge. Any other value hides it.
		switch (shop.getShopType()) {
		case 2:
			typeImage.setVisibility(View.VISIBLE);
			break;
		default:
			typeImage.setVisibility(View.GONE);
			break;
		}
		titleView.setText(shop.getName());
		businessHoursView.setText("营业时间  " + shop.getOpenTime() + "-"
				+ shop.getCloseTime());
		// Shows how many picture URLs the shop has, so getPicUrls must return a list.
		countView.setText(shop.getPicUrls().size() + "");
		// Background image loading is handed to ShopBackgroundLoadTask together with this activity
		// and the loader.
		imageLoader.load(shop.getImageUrl(), new ShopBackgroundLoadTask(this,
				imageLoader));

		shopLayout.setOnClickListener(moreClickListener);
		detailButton.setTag(shop.getDetailUrl());
		detailButton.setOnClickListener(moreClickListener);

		// The authentication block appears when either count is positive. Inside it, each brand
		// list is shown on its own.
		if (shop.getAgentBrandAuthCount() > 0 || shop.getRepairBrandCount() > 0) {
			authLayout.setVisibility(View.VISIBLE);
			businessHoursLayout.setOnClickListener(moreClickListener);
			explainLayout.setOnClickListener(moreClickListener);
			if (shop.getAgentBrandAuthCount() > 0) {
				agentImage.setVisibility(View.VISIBLE);
				agentNamesView.setVisibility(View.VISIBLE);
				List<Map<String, Object>> list = shop.getAgentBrandAuths();
				int size = list.size();
				// Names are joined with a semicolon between them and none after the last. Names A,
				// B and C give A;B;C, one name gives just that name, and an empty list gives empty
				// text.
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < size; i++) {
					if (i != size - 1) {
						sb.append(list.get(i).get("name") + ";");
					} else {
						sb.append(list.get(i).get("name"));
					}
				}
				agentNamesView.setText(sb.toString());
			}

			if (shop.getRepairBrandCount() > 0) {
				majorImage.setVisibility(View.VISIBLE);
				majorInNamesView.setVisibility(View.VISIBLE);
				// Same join as the agent list, built from the repair brand entries.
				List<Map<String, Object>> list = shop.getRepairBrandAuths();
				int size = list.size();
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < size; i++) {
					if (i != size - 1) {
						sb.append(list.get(i).get("name") + ";");
					} else {
						sb.append(list.get(i).get("name"));
					}
				}
				majorInNamesView.setText(sb.toString());
			}
		} else {
			authLayout.setVisibility(View.GONE);
		}

		// offsetY starts at the content block's top and drops by the discount button's height when
		// that button is hidden. A top of 600 with a 90-pixel button gives 510. Both values come
		// from the current layout pass.
		int offsetY = contentLayout.getTop(); // 父布局顶部的偏移值
		if (StringUtils.isNotEmpty(shop.getDiscountText())) {
			discountButton.setVisibility(View.VISIBLE);
			discountButton.setText(shop.getDiscountText());
			discountButton.setOnClickListener(moreClickListener);
			// The favourable URL rides on the button's tag, just as the detail URL does on
			// detailButton.
			discountButton.setTag(shop.getMainFavorableH5Url());
		} else {
			discountButton.setVisibility(View.GONE);
			offsetY -= discountButton.getHeight();
		}
		if (shop.getCardCount() > 0) {
			cardLayout.setVisibility(View.VISIBLE);
			cardLayout.setOnClickListener(moreClickListener);
			// For 12 cards the text is the two-character prefix, then 12, then the suffix. The
			// colour span covers indices 2 to 4, which is exactly the digits.
			String prefix = "包含";
			String count = prefix + shop.getCardCount();
			String result = count + "种会员卡";
			SpannableTextBuilder spanBuilder = new SpannableTextBuilder(
					context, result);
			spanBuilder.setForegroundColor(prefix.length(),
					count.length(), R.color.blue);
			cardCountView.setText(spanBuilder.getText());
		} else {
			cardLayout.setVisibility(View.GONE);
		}

		// Cleared first so that showing a shop again does not stack duplicate groups.
		contentLayout.removeAllViews();
		for (CategoryGroup group : shop.getCategoryGroups()) {
			// Each group view gets the shared listener, the scroll view and the offsetY computed
			// above.
			contentLayout.addView(new ShopDropDownView(context, group,
					moreClickListener, scrollView, offsetY));
		}

		goodCountView.setText("好评数：" + shop.getGoodCount() + "条");
		badCountView.setText("差评数：" + shop.getBadCount() + "条");
		evaluateLayout.setOnClickListener(moreClickListener);

		addressButton.setText(shop.getAddress());
		addressButton.setOnClickListener(moreClickListener);
		telButton.setText(shop.getTel());
		telButton.setOnClickListener(moreClickListener);
	}

	/**
	 * Returns rank star characters. A rank of 3 gives three stars, and zero or a negative rank
	 * gives an empty string.
	 */
	String stars(int rank) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rank; i++) {
			sb.append("★");
		}
		return sb.toString();
	}
}
