/*
 * Toggles a ShopDropDownView's item list open or closed when its header is tapped and swaps the
 * arrow icon. Opening also schedules a scroll to the section.
 */
package com.lanveren.cmt.view;

import android.os.Handler;
import android.view.View;

import com.lanveren.cmt.R;

class ShopDropDownClickListener implements View.OnClickListener {

	final ShopDropDownView owner; 
	ShopDropDownClickListener(ShopDropDownView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.contentLayout.getVisibility() == View.GONE) {
            // The scroll runs 50 ms later, after the content below has been made visible, so the
            // layout can grow before the position is used.
            new Handler().postDelayed(new ScrollToViewRunnable(this), 50);
			owner.contentLayout.setVisibility(View.VISIBLE);
			owner.arrowView.setImageResource(R.drawable.ic_arrow_up_blue);
		} else if (owner.contentLayout.getVisibility() == View.VISIBLE) {
			owner.contentLayout.setVisibility(View.GONE);
			owner.arrowView.setImageResource(R.drawable.ic_arrow_down_gray);
		}
	}

}
