package com.lanveren.cmt.activity;

import android.widget.CompoundButton;

/**
 * Passes every toggle of the sound switch, with its new state, to onSoundCheckedChanged.
 */
class SettingCheckedListenerB implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity_ activity;
	
  SettingCheckedListenerB(SettingActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView,
      boolean isChecked) {
    activity.onSoundCheckedChanged(buttonView, isChecked);
  }
}
