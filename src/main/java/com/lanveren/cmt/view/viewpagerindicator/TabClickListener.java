/*
 * Shows the tapped tab's page. viewPager is read at click time, so setViewPager must already have
 * run.
 */
package com.lanveren.cmt.view.viewpagerindicator;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabPageIndicator indicator;

	TabClickListener(TabPageIndicator owner) {
		this.indicator = owner;
	}

	/**
	 * The tab's tag is its page index.
	 */
	@Override
	public void onClick(View tab) {
		indicator.viewPager.setCurrentItem((Integer) tab.getTag());
	}
}
