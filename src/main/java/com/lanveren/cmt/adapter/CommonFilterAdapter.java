/*
 * A list of checkbox filters whose checked state lives in the selected set. Selected entries are
 * keys made by CommonFilterListener.keyOf, not the raw labels. One listener instance serves every
 * row and updates that set.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lanveren.cmt.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @filename CommonFilterAdapter.java 
 * @description 通用筛选条件适配器
 */
public class CommonFilterAdapter extends BaseListAdapter<String> {	
	/**
	 * Holds filter keys, not labels; a label that maps to no key is stored as the empty key, so
	 * such labels are indistinguishable here.
	 */
	Set<String> selected = new HashSet<String>();
	CheckBox.OnCheckedChangeListener  checkListener = new CommonFilterListener(this);
	public CommonFilterAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_filter_common;
	}

	@Override
	public View bindView(int position, View convertView, BaseHolder holder) {
		CheckBox c  = (CheckBox) holder.findView(R.id.cbFilterCommon);
		c.setText(getItem(position));
		// The label is turned into the same key the listener stores, so a recycled checkbox is
		// checked exactly when its key is in the set.
		if(selected.contains(CommonFilterListener.keyOf(getItem(position))))
			c.setChecked(true);
		else
			c.setChecked(false);
			
		c.setOnCheckedChangeListener(checkListener);
		return convertView;
	}	
	
	public Set<String> getSelected(){
		// Returns the live set itself, so callers see later checks and unchecks.
		return selected;
	}
}
