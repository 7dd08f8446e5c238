/*
 * Shows a list of HomeSection groups, each row holding the section's subtitle plus one child view
 * per Brand. Each row uses the recycled-view pattern with BrandGroupHolder kept in the view tag.
 * Brand children are rebuilt on every bind: name text, a logo loaded through the shared
 * ImageLoader, and a clickable title area. That title area carries the Brand as its tag and
 * forwards clicks to the one listener passed to the constructor.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.Brand;
import com.lanveren.cmt.model.HomeSection;

import java.util.List;

public class BrandGroupAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HomeSection> groups;
	private Context context;
	private View.OnClickListener clickListener;
	ImageLoader imageLoader;

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	public BrandGroupAdapter(Context context, List<HomeSection> groups,
			View.OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		// Gets one ImageLoader for the adapter and reuses it for every brand logo.
		imageLoader = ImageLoader.getInstance(context);
		this.groups = groups;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	public HomeSection getGroup(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BrandGroupHolder holder;

		if (convertView == null) {
			holder = new BrandGroupHolder();
			convertView = inflater.inflate(R.layout.item_brandgroup, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvGroupName);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			convertView.setTag(holder);

		} else {
			holder = (BrandGroupHolder) convertView.getTag();
		}

		HomeSection section = getGroup(position);

		holder.titleView.setText(section.getSubtitle());

		List<Brand> brands = section.getBrands();
		// A recycled row still holds the previous section's brand children; without clearing them,
		// each bind would append to the old ones.
		holder.contentLayout.removeAllViews();
		for (int i = 0; i < brands.size(); i++) {
			Brand brand = brands.get(i);
			// Child views are inflated fresh for each brand on every bind and are not recycled, so
			// cost grows with the number of brands per section.
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_brand, null);
			LinearLayout titleView = (LinearLayout) view
					.findViewById(R.id.llTitle);

			TextView textView = (TextView) view.findViewById(R.id.tvName);
			textView.setText(brand.getName());
			// The shared listener can only tell brands apart through this tag, so it must be set
			// before the click is wired.
			titleView.setTag(brand);
			titleView.setOnClickListener(clickListener);
			
			ImageView icon = (ImageView) view.findViewById(R.id.ivBrand);
			
			imageLoader.display(brand.getLogoUrl(), icon);
			holder.contentLayout.addView(view);
		}

		return convertView;
	}

	class BrandGroupHolder {
		TextView titleView;
		LinearLayout contentLayout;
	}

}
