/*
 * Keeps a ServiceFragment's banner caption and indicator dots in step with its pager: on each page
 * selection it shows that page's service name and marks only the dot at the selected position as
 * checked.
 */
package com.lanveren.cmt.fragment;

import android.support.v4.view.ViewPager;

import com.lanveren.cmt.R;

class BannerPageListener implements ViewPager.OnPageChangeListener{
	final private ServiceFragment owner;
	
	BannerPageListener(ServiceFragment own){
		owner = own;
	}
	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		// serviceNames needs an entry for every page position the pager can report.
		owner.firstNameView.setText(owner.serviceNames.get(position));
		for (int i = 0; i < owner.pointViews.length; i++) {
			if (position == i) {
				owner.pointViews[position
						].setBackgroundResource(R.drawable.ic_point_checked);
			} else {
				owner.pointViews[i
						].setBackgroundResource(R.drawable.ic_point);
			}
		}

	}
}
