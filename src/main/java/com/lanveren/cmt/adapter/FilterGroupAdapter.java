/*
 * Lists filter groups, each row showing the group name and a summary of what is selected in that
 * group. Selections are kept in selectionMap, keyed by group name, and filled in by the code that
 * owns the adapter; each bind reads the map again.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.TagGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @filename FilterGroupAdapter.java 
 * @description 筛选分组适配器
 */
public class FilterGroupAdapter extends BaseListAdapter<TagGroup> {
	/**
	 * Keyed by TagGroup name, so two groups with the same name share one selection set.
	 */
	private Map<String, Set<String>> selectionMap = new HashMap<String, Set<String>>();
	
	public FilterGroupAdapter(Context context, List<TagGroup> list) {
		super(context, list); 
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_filter_group;
	}

	public Map<String, Set<String>> getSelectionMap() {
		// Returns the live map, so callers add or change selections there and then refresh the
		// list.
		return selectionMap;
	}

	@Override
	public View bindView(int position, View convertView, BaseHolder holder) {
		TextView name = (TextView) holder.findView(R.id.tvName);
		TextView content = (TextView) holder.findView(R.id.tvContent);
		name.setText(getItem(position).getName());		
		Set<String> selected = selectionMap.get(getItem(position).getName());
		if(selected != null && !selected.isEmpty()){
			StringBuffer buffer = new StringBuffer();
			
			// Joins the values in the set's iteration order; for values A and B the buffer becomes
			// "A,B," before the trailing comma is removed.
			for(String s: selected)
				buffer.append(s+",");
			// The set is non-empty here, so at least one comma exists to delete.
			buffer.deleteCharAt(buffer.length() - 1);		
			
			content.setText(buffer.toString());
		}
		else
			content.setText("全部");
		return convertView;
	}
}
