/*
 * Shows one row per Suggestion with its name and feature text, recycling rows through VendorHolder
 * in the view tag.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.Suggestion;

import java.util.List;

public class VendorSuggestionAdapter extends BaseAdapter {

	private List<Suggestion> vendors;
	private LayoutInflater inflater;
	private Context context;

	public VendorSuggestionAdapter(Context context, List<Suggestion> vendors) {
		this.context = context;
		// The list is kept by reference, so getCount and getItem reflect later changes to it.
		this.vendors = vendors;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return vendors.size();
	}

	@Override
	public Object getItem(int position) {
		return vendors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VendorHolder holder;
		if (convertView == null) {
			holder = new VendorHolder();
			convertView = inflater.inflate(R.layout.item_vendor_suggestion,
					null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.featureView = (TextView) convertView
					.findViewById(R.id.tvFeature);
			convertView.setTag(holder);

		} else {
			holder = (VendorHolder) convertView.getTag();
		}

		// getItem returns Object, so the cast restores the Suggestion type stored in the list.
		Suggestion v = (Suggestion) getItem(position);

		holder.nameView.setText(v.getName());
		holder.featureView.setText(v.getFeature());

		return convertView;
	}

	class VendorHolder {

		TextView nameView;
		TextView featureView;

	}

}
