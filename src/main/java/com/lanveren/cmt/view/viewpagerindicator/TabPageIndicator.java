package com.lanveren.cmt.view.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;

/**
 * A scrolling row of tabs, one per page of the pager, titled by the adapter's getPageTitle. A
 * tap on a tab shows its page; the tab of the page shown is selected and scrolled into view.
 */
public class TabPageIndicator extends HorizontalScrollView {

	private LinearLayout tabLayout;
	ViewPager viewPager;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * Call after the pager has its adapter: the tabs are built from it once.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.addOnPageChangeListener(new TabPageChangeListener(this));
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setTextColor(getResources().getColorStateList(R.color.views_tab_text));
			tab.setBackgroundResource(R.drawable.views_tab_bg);
			tab.setTag(i);
			tab.setOnClickListener(new TabClickListener(this));
			tabLayout.addView(tab, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		}
		setCurrentItem(pager.getCurrentItem());
	}

	void setCurrentItem(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setSelected(i == position);
		}
		View tab = tabLayout.getChildAt(position);
		if (tab != null) {
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}
}
