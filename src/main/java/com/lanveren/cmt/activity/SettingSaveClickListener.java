/*
 * Click listener that forwards every click to onSaveClick on the settings activity it holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class SettingSaveClickListener implements View.OnClickListener {
  final SettingActivity_ activity;
	
  SettingSaveClickListener(SettingActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.onSaveClick();
  }
}
