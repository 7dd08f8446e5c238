/*
 * Back-button click listener that forwards every click to onBackClick on the reminder activity it
 * holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class RemindBackClickListener implements View.OnClickListener {
  final RemindActivity_ activity;
	
  RemindBackClickListener(final RemindActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.onBackClick();
  }
}
