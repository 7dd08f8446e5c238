/*
 * Back-button click listener that forwards every click to onBackClick on the settings activity it
 * holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
  final SettingActivity_ activity;
	
  SettingBackClickListener(SettingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackClick();
  }
}
