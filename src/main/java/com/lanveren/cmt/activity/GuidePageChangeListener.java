/*
 * Updates the guide pager when a page is selected. The enter button and the tvGuide view show only
 * on the last page. The dot at the selected position gets the checked background, and every other
 * dot is reset to the plain one.
 */
package com.lanveren.cmt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanveren.cmt.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity paramGuideActivity) {
		this.activity = paramGuideActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int position) {
		if (position == activity.pages.size() - 1) {
			activity.enterButton.setVisibility(View.VISIBLE);
		} else {
			activity.enterButton.setVisibility(View.GONE);
		}
		// Copies the button's visibility, so the text follows whichever branch ran above.
		activity.findViewById(R.id.tvGuide).setVisibility(activity.enterButton.getVisibility());

		for (int i = 0; i < activity.pointViews.length; i++) {
			if (position == i) {
				activity.pointViews[position]
						.setBackgroundResource(R.drawable.ic_guide_point_checked);
			} else {
				activity.pointViews[i]
						.setBackgroundResource(R.drawable.ic_guide_point);
			}
		}
	}

}
