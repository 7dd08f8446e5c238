/*
 * Lists a user's cards. Each row shows the shop name, card name, card number, a cycling background
 * and tag labels for the discount, combo and stored-value features. Rows are recycled through a
 * ViewHolder; tags are rebuilt on every bind. The card object is written back with its background
 * style and set as the clickable layout's tag, so the shared click listener can read both the card
 * and the style it was drawn with.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.UserCard;

import java.util.List;

/**
 * @filename MyCardAdapter.java
 * @description 我的名堂卡列表适配器
 */
public class MyCardAdapter extends BaseAdapter {
	private List<UserCard> cards;
	private LayoutInflater inflater;
	/**
	 * Shared by every row's card layout; the clicked view's tag is the UserCard with its style
	 * already set.
	 */
	private OnClickListener clickListener;
	/**
	 * Needed by createTagView to build tag TextViews and to read the colour resource.
	 */
	private Context context;

	public MyCardAdapter(Context context, List<UserCard> cards,
			OnClickListener clickListener) {
		this.cards = cards;
		this.inflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
		this.context = context;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	public UserCard getCard(int position) {
		return cards.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds one tag label: small text in the et_hit colour, with the card-type icon drawn to the
	 * right of the text. The margin of 7 is in pixels, because LayoutParams fields are pixel
	 * values.
	 */
	private TextView createTagView(String content) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.rightMargin = 7;
		TextView tv = new TextView(context);
		tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.ic_card_type, 0);
		tv.setTextSize(12);
		tv.setTextColor(context.getResources().getColor(R.color.et_hit));
		tv.setText(content);
		tv.setLayoutParams(params);
		return tv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_card, null);
			holder.cardLayout = (LinearLayout) convertView
					.findViewById(R.id.llCard);
			holder.tagLayout = (LinearLayout) convertView
					.findViewById(R.id.llTag);
			holder.shopNameText = (TextView) convertView.findViewById(R.id.tvShopName);
			holder.cardTypeText = (TextView) convertView.findViewById(R.id.tvCardType);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			holder.cardNoText = (TextView) convertView.findViewById(R.id.tvCardNo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UserCard card = getCard(position);

		// A recycled row still holds the previous card's tags, so they are removed before this
		// card's tags are added.
		holder.tagLayout.removeAllViews();

		// Tags are added in a fixed order: discount, then combo, then stored value; a card with
		// none of these shows an empty tag area.
		if (card.isDiscount()) {
			holder.tagLayout.addView(createTagView("打折"));
		}
		if (card.isCombo()) {
			holder.tagLayout.addView(createTagView("套餐"));
		}
		if (card.isStoredValue()) {
			holder.tagLayout.addView(createTagView("储值"));
		}
		
		// The background cycles with the row position and does not depend on the card's features;
		// positions 0, 3 and 6 get the discount background, 1 and 4 the combo background, and 2
		// and 5 the stored-value background.
		int style = position % 3;
		
		switch (style) {
		case 0:
			holder.cardLayout.setBackgroundResource(R.drawable.bg_discount_card);
			break;
		case 1:
			holder.cardLayout.setBackgroundResource(R.drawable.bg_combo_card);
			break;
		case 2:
			holder.cardLayout.setBackgroundResource(R.drawable.bg_store_card);
			break;
		// Not reached, because list positions are never negative.
		default:
			break;
		}

		holder.shopNameText.setText(card.getShopName());
		holder.nameText.setText(card.getName());
		// The card number is shown with a NO. prefix.
		holder.cardNoText.setText("NO." + card.getCardNo());

		holder.cardLayout.setOnClickListener(clickListener);
		
		// The style is written onto the model object, so it changes with the card's position in
		// the list each time the row is bound.
		card.setStyle(style);
		
		holder.cardLayout.setTag(card);

		return convertView;
	}

	class ViewHolder {
		LinearLayout cardLayout;
		LinearLayout tagLayout;
		TextView shopNameText;
		TextView cardTypeText;
		TextView nameText;
		TextView cardNoText;
	}
}
