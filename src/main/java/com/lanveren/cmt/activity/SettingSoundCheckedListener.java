/*
 * Forwards each check change of the sound toggle, with the button and its new state, to
 * onSoundCheckedChanged on the settings activity.
 */
package com.lanveren.cmt.activity;

import android.widget.CompoundButton;

class SettingSoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity_ activity;
	
  SettingSoundCheckedListener(SettingActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView,
      boolean isChecked) {
    activity.onSoundCheckedChanged(buttonView, isChecked);
  }
}
