/*
 * Binds CarDetail objects to shop rows that show a picture, name, distance, feature text, a star
 * rating, flag icons and a row of service tag icons. Rows are recycled through a view holder kept
 * as the row's tag, so each bind resets the fields, the visibilities and the tag row. Integer
 * flags on the item toggle the card, favourable and type icons. The list of feature code strings
 * becomes one small ImageView per code inside a LinearLayout.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.CarDetail;

import java.util.List;

public class ShopAdapter extends BaseAdapter {

	private List<CarDetail> shops;
	private LayoutInflater inflater;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getShop(position);
	}

	public ShopAdapter(Context context, List<CarDetail> shops) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance(context);
		this.shops = shops;
		this.context = context;
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	public CarDetail getShop(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder;
		if (convertView == null) {
			holder = new ShopViewHolder();
			convertView = inflater.inflate(R.layout.item_shop, null);
			holder.shopImage = (ImageView) convertView
					.findViewById(R.id.ivShop);
			holder.cardIcon = (ImageView) convertView.findViewById(R.id.ivCard);
			holder.favourableIcon = (ImageView) convertView
					.findViewById(R.id.ivFavourable);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.ivType);
			holder.shopName = (TextView) convertView
					.findViewById(R.id.tvShopName);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.tvDistance);
			holder.characteristicText = (TextView) convertView
					.findViewById(R.id.tvCharacteristic);
			holder.tagContainer = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.rankBar = (RatingBar) convertView.findViewById(R.id.rbarRank);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		CarDetail shop = getShop(position);
		holder.shopName.setText(shop.getName());
		holder.distanceText.setText(shop.getDisplayDistance());
		holder.characteristicText.setText(shop.getFeature());
		// Any non-zero value shows the icon and only 0 hides it; the favourable flag below follows
		// the same rule.
		if (shop.getHasCard() == 0) {
			holder.cardIcon.setVisibility(View.GONE);
		} else {
			holder.cardIcon.setVisibility(View.VISIBLE);
		}
		if (shop.getHasFavourable() == 0) {
			holder.favourableIcon.setVisibility(View.GONE);
		} else {
			holder.favourableIcon.setVisibility(View.VISIBLE);
		}
		// Clears whatever picture the recycled row last showed before the loader is asked for this
		// shop's image.
		holder.shopImage.setImageBitmap(null);
		imageLoader.display(shop.getTitlePicUrl(), holder.shopImage);
		// Only type 2 shows the type icon; every other value hides it.
		switch (shop.getType()) {
		case 2:
			holder.typeIcon.setVisibility(View.VISIBLE);
			break;
		default:
			holder.typeIcon.setVisibility(View.GONE);
			break;

		}
		// The integer star count goes to the rating bar as a float, so 4 becomes a rating of 4.0.
		int rank = shop.getRateStar();
		holder.rankBar.setRating(rank);
		int length = shop.getFeatures().size();
		// Without this, a recycled row would keep the previous shop's tags and append the new ones
		// after them.
		holder.tagContainer.removeAllViews();
		// Each code adds one icon in list order, so features "1" then "9" give ic_tag_wash
		// followed by ic_tag_agent. A code that matches no branch still adds an ImageView with no
		// image, and its margin still applies.
		for (int i = 0; i < length; i++) {
			ImageView tag = new ImageView(context);
			if (shop.getFeatures().get(i).equals("1")) {// 洗车
				tag.setImageResource(R.drawable.ic_tag_wash);
			} else if (shop.getFeatures().get(i).equals("2")) {// 保养
				tag.setImageResource(R.drawable.ic_tag_maintain);
			} else if (shop.getFeatures().get(i).equals("3")) {// 车饰
				tag.setImageResource(R.drawable.ic_tag_beauty);
			} else if (shop.getFeatures().get(i).equals("4")) {// 维修
				tag.setImageResource(R.drawable.ic_tag_repair);
			} else if (shop.getFeatures().get(i).equals("5")) {// 改装
				tag.setImageResource(R.drawable.ic_tag_refitting);
			} else if (shop.getFeatures().get(i).equals("6")) {// 轮胎
				tag.setImageResource(R.drawable.ic_tag_tyre);
			} else if (shop.getFeatures().get(i).equals("9")) {// 4s店
				tag.setImageResource(R.drawable.ic_tag_agent);
			} else if (shop.getFeatures().get(i).equals("8")) {// 钣喷
				tag.setImageResource(R.drawable.ic_tag_paint);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// LayoutParams margins are in pixels, so the gap is 7 pixels at any screen density.
			params.rightMargin = 7;
			tag.setLayoutParams(params);
			holder.tagContainer.addView(tag);
		}

		return convertView;
	}

	class ShopViewHolder {
		ImageView shopImage;
		ImageView typeIcon;
		ImageView cardIcon;
		ImageView favourableIcon;
		TextView shopName;
		TextView distanceText;
		TextView characteristicText;
		LinearLayout tagContainer;
		RatingBar rankBar;
	}

	/**
	 * Package-private, and assigned once in the constructor from ImageLoader.getInstance.
	 */
	ImageLoader imageLoader;
}
