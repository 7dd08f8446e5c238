package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Every click goes to addInsuranceRemind; the clicked view is ignored.
 */
class RemindClickListenerD implements View.OnClickListener {
  final RemindActivity_ activity;
	
  RemindClickListenerD(final RemindActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.addInsuranceRemind();
  }
}
