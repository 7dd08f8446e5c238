/*
 * Keeps CommonFilterAdapter's selected set in step with its checkboxes. keyOf turns a checkbox
 * label into a filter key, and onCheckedChanged adds or removes that key as a box is checked or
 * cleared.
 */
package com.lanveren.cmt.adapter;

import android.widget.CompoundButton;

class CommonFilterListener implements android.widget.CompoundButton.OnCheckedChangeListener{
	final CommonFilterAdapter filterAdapter;
	CommonFilterListener(CommonFilterAdapter filterAdapter){
		this.filterAdapter = filterAdapter;
	}

	/**
	 * The filter key of a checkbox label, as it is kept in the adapter's selected set.
	 */
	static String keyOf(String sText) {
		String selection = "";
		// The labels are tested in order and the first match wins, so a label holding two of these
		// phrases gets the earlier key.
		if(sText.contains("已入驻车名堂")){
			selection = "车名堂商户";
		}
		else if(sText.contains("有优惠活动")){
			selection = "有优惠";
		}
		else if(sText.contains("可办理会员卡")){
			selection = "有会员卡";
		}
		return selection;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The key comes from the button's current text, so it matches the key the adapter used
		// when it set the box.
		String selection = keyOf(buttonView.getText().toString());
		if(isChecked)
			filterAdapter.selected.add(selection);
		else
			filterAdapter.selected.remove(selection);
	}	
}
