/*
 * Shows a list of strings, one per row, in a single text view. Rows are inflated once and recycled
 * through a view holder kept as the row's tag.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveren.cmt.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter {

	private List<String> names;
	private LayoutInflater inflater;
	private Context context;
	
	public SearchAdapter(Context context, List<String> names) {
		this.context = context;
		this.names = names;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	/**
	 * Ids are positions, so an entry's id changes when entries before it are inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if (convertView == null) {
			holder = new SearchViewHolder();
			convertView = inflater.inflate(R.layout.item_search, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		// getItem returns the String at this position, and String is a CharSequence, so the cast
		// holds for every entry in the list.
		holder.nameText.setText((CharSequence) getItem(position));
		return convertView;
	}

	class SearchViewHolder {
		TextView nameText;
	}
}
