/*
 * Shows rows built from two parallel arrays: a name, and a drawable resource shown above it.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveren.cmt.R;

public class CarMarkAdapter extends BaseAdapter {

	private String[] names;
	private int[] icons;
	private LayoutInflater inflater;

	public CarMarkAdapter(Context context, String[] names, int[] icons) {

		inflater = LayoutInflater.from(context);
		this.names = names;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// The count comes only from names, so icons must have at least as many entries or getView
		// throws for the extra positions.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarMarkHolder holder;
		if (convertView == null) {
			holder = new CarMarkHolder();

			convertView = inflater.inflate(R.layout.item_car_mark, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.tvContent);

			convertView.setTag(holder);

		} else {
			holder = (CarMarkHolder) convertView.getTag();
		}

		holder.textView.setText(names[position]);
		// The icon goes in the top slot; the zeros leave left, right and bottom empty.
		holder.textView.setCompoundDrawablesWithIntrinsicBounds(0,
				icons[position], 0, 0);

		return convertView;
	}

	class CarMarkHolder {

		TextView textView;

	}

}
