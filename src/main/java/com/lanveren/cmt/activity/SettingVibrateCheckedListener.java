/*
 * Forwards each check change of the vibrate toggle, with the button and its new state, to
 * onVibrateCheckedChanged on the settings activity.
 */
package com.lanveren.cmt.activity;

import android.widget.CompoundButton;

class SettingVibrateCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity_ activity;
	
  SettingVibrateCheckedListener(SettingActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView,
      boolean isChecked) {
    activity.onVibrateCheckedChanged(buttonView, isChecked);
  }
}
