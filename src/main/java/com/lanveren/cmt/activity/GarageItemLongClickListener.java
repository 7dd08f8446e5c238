/*
 * A long press flips the delete flag at that position in deleteFlags and redraws the adapter,
 * which was built with that same list. Returning true consumes the press, so no item click follows
 * it.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

class GarageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final GarageActivity activity;

	GarageItemLongClickListener(GarageActivity paramGarageActivity) {
		this.activity = paramGarageActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if(this.activity.deleteFlags.get(position)){
			this.activity.deleteFlags.set(position, false);
		}else{
			this.activity.deleteFlags.set(position, true);
		}
		this.activity.carAdapter.notifyDataSetChanged();
		return true;
	}

}
