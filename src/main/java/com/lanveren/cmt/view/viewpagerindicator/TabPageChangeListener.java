/*
 * Makes the tab row follow the pager: every newly selected page, swiped or tapped, selects and
 * centres its tab.
 */
package com.lanveren.cmt.view.viewpagerindicator;

import android.support.v4.view.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final TabPageIndicator indicator;

	TabPageChangeListener(TabPageIndicator owner) {
		this.indicator = owner;
	}

	@Override
	public void onPageSelected(int position) {
		indicator.setCurrentItem(position);
	}
}
