/*
 * Supplies a fixed list of list fragments to a pager, one page per fragment, with each page's
 * title taken from its fragment's keyword.
 */
package com.lanveren.cmt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lanveren.cmt.fragment.CarLightListFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
	/**
	 * The list given to the constructor replaces this initial empty list.
	 */
	List<CarLightListFragment> fragments = new ArrayList<CarLightListFragment>();

	public MainPagerAdapter(FragmentManager fm,
			List<CarLightListFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int location) {
		return fragments.get(location);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Tab titles come straight from each fragment, so a fragment's keyword must be set before
		// the titles are drawn.
		return fragments.get(position).getKeyword();
	}
}
