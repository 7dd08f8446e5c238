/*
 * Switches which fragment is visible in one container, driven by a group of radio buttons matched
 * to fragments by index. The constructor adds only the default fragment and listens to every
 * button. When a button becomes checked, the current fragment is paused, the chosen one is added
 * on first use or resumed, the others are unchecked, and switchTo shows the chosen fragment and
 * hides the rest. Fragments and buttons must be parallel lists of the same length, and the default
 * index must be in range.
 */
package com.lanveren.cmt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.lanveren.cmt.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @filename FragmentSwitcher.java 
 * @description Fragment切换
 */
public class FragmentSwitcher implements CompoundButton.OnCheckedChangeListener {
	private BaseFragmentActivity activity;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private List<RadioButton> radioButtons;
	/**
	 * Index of the fragment now shown; onCheckedChanged pauses the fragment at this index before
	 * it changes.
	 */
	private int currentIndex;
	private int containerId;

	public FragmentSwitcher(BaseFragmentActivity activity, List<Fragment> fragments,
			List<RadioButton> radioButtons, int containerId) {
		this(activity, fragments, radioButtons, containerId, 0);
	}

	public FragmentSwitcher(BaseFragmentActivity activity, List<Fragment> fragments,
			List<RadioButton> radioButtons, int containerId, int defaultSelection) {
		currentIndex = defaultSelection;
		this.activity = activity;
		this.fragments = fragments;
		this.containerId = containerId;
		this.radioButtons = radioButtons;
		FragmentTransaction ft = activity.getSupportFragmentManager()
				.beginTransaction();
		// Fragments other than the default are added lazily, the first time their button is
		// checked.
		ft.add(containerId, fragments.get(currentIndex));
		ft.commitAllowingStateLoss();
		for (int i = 0; i < radioButtons.size(); i++) {
			radioButtons.get(i).setOnCheckedChangeListener(this);
		}
	}

	private void switchTo(int index) { 
		// One transaction per fragment. Fragments at other indices are hidden, so with three
		// fragments and index 1, fragment 1 is shown and fragments 0 and 2 are hidden.
		for (int i = 0; i < fragments.size(); i++) {
			FragmentTransaction ft = activity.getSupportFragmentManager()
					.beginTransaction();
			Fragment f = fragments.get(i);
			if (i == index)
				ft.show(f);
			else
				ft.hide(f);
			ft.commitAllowingStateLoss();
		}
		currentIndex = index;
	}

	private Fragment currentFragment() {
		return fragments.get(currentIndex); 
	}
 
	@Override 
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		// Unchecking the other buttons below calls back here with false; this return ends that
		// nested call.
		if (!checked)
			return;
		for (int i = 0; i < radioButtons.size(); i++) {
			// Buttons are matched by view id, so every button needs a distinct id.
			if (radioButtons.get(i).getId() == compoundButton.getId()) {
				Fragment f = fragments.get(i);
				currentFragment().onPause();
				FragmentTransaction ft = activity.getSupportFragmentManager()
						.beginTransaction();
				if (fragments.get(i).isAdded()) {
					// An already added fragment is resumed directly instead of being added again.
					f.onResume();
				} else {
					ft.add(containerId, f);
				}
				ft.commitAllowingStateLoss();
				switchTo(i);
			} else {
				// Unchecked by hand, which lets the buttons act as one group even when they do not
				// share a RadioGroup.
				radioButtons.get(i).setChecked(false);
			}
		}
	}
}
