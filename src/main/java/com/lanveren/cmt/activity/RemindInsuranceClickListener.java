/*
 * Click listener that forwards every click to addInsuranceRemind on the reminder activity it
 * holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class RemindInsuranceClickListener implements View.OnClickListener {
  final RemindActivity_ activity;
	
  RemindInsuranceClickListener(final RemindActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.addInsuranceRemind();
  }
}
