/*
 * Shows one row per UserProfile card: its type name, current price and struck-through original
 * price, and a row of tag icons for the features the card offers. Rows are recycled through
 * ShopCardHolder in the view tag. The tag strip is rebuilt on each bind from three boolean checks,
 * using createTagIcon.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.UserProfile;

import java.util.List;

public class ShopCardAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<UserProfile> cards;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	public ShopCardAdapter(Context context, List<UserProfile> cards) {
		this.context = context;
		this.cards = cards;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	public UserProfile getCard(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShopCardHolder holder;

		if (convertView == null) {
			holder = new ShopCardHolder();
			convertView = inflater.inflate(R.layout.item_shop_card, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tvPrice);
			holder.oldPriceView = (TextView) convertView
					.findViewById(R.id.tvOldPrice);
			holder.tagLayout = (LinearLayout) convertView
					.findViewById(R.id.llTag);
			convertView.setTag(holder);

		} else {
			holder = (ShopCardHolder) convertView.getTag();
		}

		UserProfile card = getCard(position);

		holder.nameView.setText(card.getCardTypeName());
		holder.priceView.setText("¥" + card.getPrice());
		holder.oldPriceView.setText("¥" + card.getOrgPrice());

		// OR-ing the strike-through flag keeps the paint's other flags, and repeating it on a
		// recycled row changes nothing.
		holder.oldPriceView.getPaint().setFlags(
				holder.oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// 添加标签
		holder.tagLayout.removeAllViews();
		// Icons are added in a fixed order of discount, recharge, combo. For example, a card with
		// discount and combo but no recharge gets two icons, discount first.
		if (card.isDiscountAvailable()) {
			holder.tagLayout
					.addView(createTagIcon(R.drawable.ic_sc_discount));
		}
		if (card.isRechargeable()) {
			holder.tagLayout
					.addView(createTagIcon(R.drawable.ic_sc_recharge));
		}
		if (card.isComboAvailable()) {
			holder.tagLayout.addView(createTagIcon(R.drawable.ic_sc_combo));
		}

		return convertView;
	}
	
	/**
	 * Builds one wrap-content icon from a drawable resource id. The right margin of 10 is in
	 * pixels, so the gap between icons is not scaled by screen density.
	 */
	private ImageView createTagIcon(int drawable){
		ImageView tagView = new ImageView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.rightMargin = 10;
		tagView.setLayoutParams(lp);
		tagView.setImageResource(drawable);
		
		return tagView;
		
	}

	class ShopCardHolder {

		TextView nameView;
		TextView priceView;
		TextView oldPriceView;
		LinearLayout tagLayout;

	}

}
