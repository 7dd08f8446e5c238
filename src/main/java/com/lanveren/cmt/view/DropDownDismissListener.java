/*
 * Restores the anchor text view's drawables when the drop-down popup closes, keeping the owner's
 * icon on the left and setting the gray down arrow on the right.
 */
package com.lanveren.cmt.view;

import android.widget.PopupWindow;

import com.lanveren.cmt.R;

class DropDownDismissListener implements PopupWindow.OnDismissListener {

	final DropDownPopup owner;

	DropDownDismissListener(DropDownPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.textView.setCompoundDrawablesWithIntrinsicBounds(owner.icon, null,
				owner.context.getResources().getDrawable(R.drawable.ic_arrow_down_gray), null);
	}

}
