/*
 * Feeds a plain drop-down of strings, each row showing one string. A ViewHolder in the row's tag
 * lets recycled rows skip the view lookup.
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

/**
 * @filename DropDownAdapter.java 
 * @description 下拉列表适配器
 */
public class DropDownAdapter extends BaseAdapter {
	/**
	 * The list passed in is read on each call without being copied, so changes to it appear after
	 * notifyDataSetChanged.
	 */
	private List<String> items;

	private LayoutInflater inflater;

	public DropDownAdapter(Context context, List<String> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The same layout is used for every position, so any recycled view can be reused for
			// any row.
			convertView = inflater.inflate(R.layout.item_drop_down, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}	
		
		// The text is set on every bind, replacing whatever a recycled row showed.
		holder.nameText.setText(items.get(position));
		
		return convertView;
	}
	
	class ViewHolder {
		TextView nameText;
	}
}
