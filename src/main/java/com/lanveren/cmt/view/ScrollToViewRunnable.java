/*
 * Smoothly scrolls the section's ScrollView so that the section's top plus the configured offset
 * becomes the vertical scroll position.
 */
package com.lanveren.cmt.view;

class ScrollToViewRunnable implements Runnable{

	final ShopDropDownClickListener owner;
	ScrollToViewRunnable(ShopDropDownClickListener owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		int oldScrollY = owner.owner.root.getTop();
		owner.owner.scrollView.smoothScrollTo(0, oldScrollY + owner.owner.scrollOffset);
	}

}
