/*
 * A checkbox filter list whose selection is capped at three labels by LimitedCheckListener. The
 * selected set may be passed in by the caller and is changed in place. Each bind sets the box's
 * state from that set and then reattaches the shared listener, so user taps keep the set up to
 * date.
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
 * @filename SelectableFilterAdapter.java 
 * @description 条件筛选适配器
 */
public class SelectableFilterAdapter extends BaseListAdapter<String> {
	/**
	 * One listener instance serves every row; it writes through to the selected set of this
	 * adapter.
	 */
	CheckBox.OnCheckedChangeListener checkListener = new LimitedCheckListener(this);

	/**
	 * Holds raw checkbox labels, unlike CommonFilterAdapter, which stores keys.
	 */
	Set<String> selected;
	public SelectableFilterAdapter(Context context, List<String> list, Set<String> selected) {
		super(context, list);
		this.selected = selected;
		// A null argument gets a fresh empty set; otherwise the caller's set is changed in place.
		if(this.selected == null)
			this.selected = new HashSet<String>();
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_filter_common;
	}

	@Override
	public View bindView(int position, View convertView, BaseHolder holder) {
		CheckBox c = (CheckBox) holder.findView(R.id.cbFilterCommon);
		c.setText(getItem(position));
		// Detached while the row's state is set, so that binding changes no selection.
		c.setOnCheckedChangeListener(null);
		if(selected !=null && selected.contains(getItem(position)))
			c.setChecked(true);
		else
			c.setChecked(false);
		// Reattached after the state is set, so only taps by the user change the selection from
		// here on.
		c.setOnCheckedChangeListener(checkListener);
		return convertView;
	}
	
	public Set<String> getSelected(){
		// Returns the same set the adapter changes, not a copy.
		return selected;
	}
}
