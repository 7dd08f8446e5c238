/*
 * Handles a tap on a drop-down row: it closes the owner's popup, shows the chosen string in the
 * anchor text view, then passes the row index to the owner's selection hook.
 */
package com.lanveren.cmt.view;

import android.view.View;
import android.widget.AdapterView;

import com.lanveren.cmt.R;

class DropDownItemClickListener implements AdapterView.OnItemClickListener {
	final DropDownPopup dropDown;

	DropDownItemClickListener(DropDownPopup owner) {
		this.dropDown = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
		switch (parent.getId()) {
		// Only clicks from the list with id lvDropDown are handled, and any other AdapterView is
		// ignored.
		case R.id.lvDropDown:
			this.dropDown.popupWindow.dismiss();
			this.dropDown.popupWindow = null;
			this.dropDown.textView.setText(this.dropDown.items.get(position));
			this.dropDown.onItemSelected(position);
			break;
		default:
			break;
		}
	}
}
