/*
 * Shows a list of HomeSection groups, each row holding the section's subtitle and one child view
 * per CarModelTag. It reuses the item_brandgroup row and item_car_type child layouts. Each child
 * shows the tag's name, and its title area carries the CarModelTag as tag and forwards clicks to
 * the constructor's listener. Rows follow the recycled-view pattern with a holder kept in the view
 * tag.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.CarModelTag;
import com.lanveren.cmt.model.HomeSection;

import java.util.List;

public class CarSeriesAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HomeSection> groups;
	private Context context;
	private View.OnClickListener clickListener;

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	public CarSeriesAdapter(Context context, List<HomeSection> groups,
			View.OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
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

		CarSeriesHolder holder;

		if (convertView == null) {
			holder = new CarSeriesHolder();
			convertView = inflater.inflate(R.layout.item_brandgroup, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvGroupName);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			convertView.setTag(holder);

		} else {
			holder = (CarSeriesHolder) convertView.getTag();
		}

		HomeSection section = getGroup(position);

		holder.titleView.setText(section.getSubtitle());

		List<CarModelTag> tags = section.getCarModelTags();
		// A recycled row still holds the children of its previous section, so they are removed
		// before the new tags are added.
		holder.contentLayout.removeAllViews();
		for (int i = 0; i < tags.size(); i++) {
			CarModelTag model = tags.get(i);
			// Children are inflated anew for every tag on each bind.
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_car_type, null);
			TextView textView = (TextView) view.findViewById(R.id.tvName);
			textView.setText(model.getName());
			LinearLayout titleView = (LinearLayout) view
					.findViewById(R.id.llTitle);
			// The shared click listener identifies the tapped CarModelTag through this tag.
			titleView.setTag(model);
			titleView.setOnClickListener(clickListener);
			holder.contentLayout.addView(view);
		}

		return convertView;
	}

	class CarSeriesHolder {
		TextView titleView;
		LinearLayout contentLayout;
	}

}
