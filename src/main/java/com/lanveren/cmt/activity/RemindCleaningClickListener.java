/*
 * Click listener that forwards every click to addCleaningRemind on the reminder activity it holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class RemindCleaningClickListener implements View.OnClickListener {
  final RemindActivity_ activity;
	
  RemindCleaningClickListener(final RemindActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.addCleaningRemind();
  }
}
