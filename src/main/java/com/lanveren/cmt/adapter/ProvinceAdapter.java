/*
 * Lists province names from a fixed array, one text row per entry. A ViewHolder in the row's tag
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

/**
 * @filename ProvinceAdapter.java 
 * @description 省份列表适配器
 */
public class ProvinceAdapter extends BaseAdapter {
	/**
	 * The array is read directly on each call, so changing an element changes the list after
	 * notifyDataSetChanged; its length is the row count.
	 */
	private String[] provinces;

	private LayoutInflater inflater;

	public ProvinceAdapter(Context context, String[] provinces) {
		inflater = LayoutInflater.from(context);  
		this.provinces = provinces;
	}

	@Override
	public int getCount() { 
		return provinces.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the province string itself, so callers get the name back from getItem.
		return provinces[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, which holds steady here because the array's length
		// cannot change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Every row uses the same layout, so any recycled view fits any position.
			convertView = inflater.inflate(R.layout.item_province, null);
			holder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}	
		
		// The text is set on every bind, replacing whatever the recycled row showed.
		holder.contentText.setText(provinces[position]);

		return convertView;
	}
	
	class ViewHolder {
		TextView contentText;
		
	}
}
