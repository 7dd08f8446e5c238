/*
 * Keeps SelectableFilterAdapter's selected set to at most three labels. When a checkbox is checked
 * and the set is full, the box is reverted instead of being recorded.
 */
package com.lanveren.cmt.adapter;

import android.widget.CompoundButton;

class LimitedCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener{
		final SelectableFilterAdapter adapter;
		LimitedCheckListener(SelectableFilterAdapter adapter){
			this.adapter = adapter;
		}
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if(isChecked)
			{
				// With three labels already chosen, a fourth check is reverted; the call back with
				// false then removes a label that is not in the set, which leaves it unchanged.
				if(adapter.selected.size() < 3)
					adapter.selected.add(buttonView.getText().toString());
				else
					buttonView.setChecked(false);
			}
			else
			{
				adapter.selected.remove(buttonView.getText().toString());
			}
		}
	}
