/*
 * Shows a list of HomeSection groups, each row holding the section's subtitle and one child view
 * per CarModel. It reuses the item_brandgroup row layout. For each model it inflates an
 * item_car_type child showing the name, tags the child's title area with the CarModel and wires
 * that area to the constructor's click listener. Rows follow the recycled-view pattern with a
 * holder kept in the view tag.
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
import com.lanveren.cmt.model.CarModel;
import com.lanveren.cmt.model.HomeSection;

import java.util.List;

public class CarModelAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HomeSection> groups;
	private Context context;
	private View.OnClickListener clickListener;

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	public CarModelAdapter(Context context, List<HomeSection> groups,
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

		CarModelHolder holder;

		if (convertView == null) {
			holder = new CarModelHolder();
			convertView = inflater.inflate(R.layout.item_brandgroup, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvGroupName);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			convertView.setTag(holder);

		} else {
			holder = (CarModelHolder) convertView.getTag();
		}

		HomeSection section = getGroup(position);

		holder.titleView.setText(section.getSubtitle());

		List<CarModel> models = section.getCarModels();
		// Clears model children left from the section this recycled row showed before, so they
		// don't pile up.
		holder.contentLayout.removeAllViews();
		for (int i = 0; i < models.size(); i++) {
			CarModel model = models.get(i);
			// A new child is inflated for each model on every bind.
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_car_type, null);
			TextView textView = (TextView) view.findViewById(R.id.tvName);
			textView.setText(model.getName());
			LinearLayout titleView = (LinearLayout) view
					.findViewById(R.id.llTitle);
			// The shared listener identifies which CarModel was tapped only through this tag.
			titleView.setTag(model);
			titleView.setOnClickListener(clickListener);
			holder.contentLayout.addView(view);
		}

		return convertView;
	}

	class CarModelHolder {
		TextView titleView;
		LinearLayout contentLayout;
	}

}
