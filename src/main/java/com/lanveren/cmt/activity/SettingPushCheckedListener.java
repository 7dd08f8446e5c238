/*
 * Forwards each check change of the push toggle, with the button and its new state, to
 * onPushCheckedChanged on the settings activity.
 */
package com.lanveren.cmt.activity;

import android.widget.CompoundButton;

class SettingPushCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity_ activity;
	
  SettingPushCheckedListener(SettingActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView,
      boolean isChecked) {
    activity.onPushCheckedChanged(buttonView, isChecked);
  }
}
