/*
 * Shows one membership card passed in as an extra. After the views are bound, initViews sets the
 * title and, when a card is present, populateCard fills the header, picks a background by card
 * type, and adds a tag and a detail section for each feature the card has. The click handlers open
 * the card's history or its shop, using ids from the same card.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ComboItem;
import com.lanveren.cmt.model.UserCard;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_card_detail)
public class UserCardDetailActivity extends BaseFragmentActivity {

	@Extra
	UserCard userCard;
	@ViewById
	TextView titleText;
	@ViewById
	LinearLayout cardLayout;
	@ViewById
	LinearLayout balanceLayout;
	@ViewById
	LinearLayout tagLayout;
	@ViewById
	LinearLayout discountLayout;
	@ViewById
	LinearLayout discountContent;
	@ViewById
	LinearLayout comboBalanceLayout;
	@ViewById
	LinearLayout comboContent;
	@ViewById
	LinearLayout dateLayout;
	@ViewById
	LinearLayout dateContent;
	@ViewById
	LinearLayout ruleLayout;
	@ViewById
	LinearLayout ruleContent;
	@ViewById
	TextView shopNameText;
	@ViewById
	TextView cardTypeText;
	@ViewById
	TextView nameText;
	@ViewById
	TextView cardNoText;
	@ViewById
	TextView balanceText;

	@AfterViews
	void initViews() {
		titleText.setText("我的卡包");
		// With no card extra, only the title is set and every card view keeps its layout default.
		if (userCard != null) {
			populateCard();
		}
	}

	void populateCard() {
		shopNameText.setText(userCard.getShopName());
		nameText.setText(userCard.getName());
		cardNoText.setText("NO." + userCard.getCardNo());
		// Types 0, 1 and 2 pick the discount, combo and store backgrounds; any other value keeps
		// the layout's background.
		switch (userCard.getCardType()) {
		case 0:
			cardLayout.setBackgroundResource(R.drawable.bg_discount_card);
			break;
		case 1:
			cardLayout.setBackgroundResource(R.drawable.bg_combo_card);
			break;
		case 2:
			cardLayout.setBackgroundResource(R.drawable.bg_store_card);
			break;
		default:
			break;
		}
		// Tags are cleared once, then appended in the order discount, combo, balance, so a card
		// with all three features shows three tags.
		tagLayout.removeAllViews();
		// Sections are only ever made visible here; a section whose flag is false keeps the
		// visibility set in the layout.
		if (userCard.hasDiscount()) {
			tagLayout.addView(createTagView("打折"));
			discountLayout.setVisibility(View.VISIBLE);
			// Each content box is emptied before it is filled, so calling populateCard again does
			// not duplicate rows.
			discountContent.removeAllViews();
			List<String> list = userCard.getDiscountList();
			for (int i = 0; i < list.size(); i++) {
				discountContent.addView(createTextLine(list.get(i)));
			}
		}
		if (userCard.hasCombo()) {
			tagLayout.addView(createTagView("套餐"));
			comboBalanceLayout.setVisibility(View.VISIBLE);
			comboContent.removeAllViews();
			List<ComboItem> list = userCard.getComboList();
			for (int i = 0; i < list.size(); i++) {
				// Each combo row is the name, three spaces, the count and 次. For example, a combo
				// named Wash with count 5 reads "Wash   5次".
				comboContent.addView(createTextLine(list.get(i).getName() + "   "
						+ list.get(i).getCount() + "次"));
			}
		}
		if (userCard.hasBalance()) {
			tagLayout.addView(createTagView("储值"));
			balanceLayout.setVisibility(View.VISIBLE);
			balanceText.setText("￥" + userCard.getBalance());
		}
		if (userCard.hasDate()) {
			dateLayout.setVisibility(View.VISIBLE);
			dateContent.removeAllViews();
			dateContent
					.addView(createTextLine("办卡日期   " + userCard.getStartDate()));
			dateContent
					.addView(createTextLine("截止日期   " + userCard.getEndDate()));
		}
		if (userCard.hasRule()) {
			ruleLayout.setVisibility(View.VISIBLE);
			ruleContent.removeAllViews();
			ruleContent.addView(createTextLine(userCard.getRule()));
		}
	}

	@Click
	void onBackClick() {
		finish();
	}

	@Click
	void onRecordClick() {
		// Both handlers read ids from userCard, so they expect a card to have been passed in.
		CardHistoryActivity_.intentBuilder(context)
				.setCardId(userCard.getId()).startActivity();
	}

	@Click
	void onShopClick() {
		ShopDetailActivity_.builder(context).setShopId(userCard.getShopId()).start();
	}

	private TextView createTagView(String text) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// LayoutParams margins are in pixels, while setTextSize below takes scaled pixels.
		layoutParams.rightMargin = 7;
		TextView tagView = new TextView(context);
		// Places the icon at the right of the text.
		tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.ic_card_type, 0);
		tagView.setTextSize(12);
		tagView.setTextColor(context.getResources().getColor(R.color.et_hit));
		tagView.setText(text);
		tagView.setLayoutParams(layoutParams);
		return tagView;
	}

	private TextView createTextLine(String text) {
		// Lines get no layout params, so the parent container's defaults apply.
		TextView textView = new TextView(context);
		textView.setTextSize(12);
		textView.setTextColor(context.getResources().getColor(R.color.et_hit));
		textView.setText(text);
		return textView;
	}

}
