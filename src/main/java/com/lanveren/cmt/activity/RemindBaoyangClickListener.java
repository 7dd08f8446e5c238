/*
 * Click listener that calls addBaoyangRemind on the reminder activity it holds, for every click it
 * receives.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class RemindBaoyangClickListener implements View.OnClickListener {
  final RemindActivity_ activity;
	
  RemindBaoyangClickListener(final RemindActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.addBaoyangRemind();
  }
}
