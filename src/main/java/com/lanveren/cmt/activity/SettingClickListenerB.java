package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Every click goes to onSaveClick; the clicked view is ignored.
 */
class SettingClickListenerB implements View.OnClickListener {
  final SettingActivity_ activity;
	
  SettingClickListenerB(SettingActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.onSaveClick();
  }
}
