/*
 * Click listener that forwards every click to addAnnualInspectionRemind on the reminder activity
 * it holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class RemindAnnualInspectionClickListener implements View.OnClickListener {
  final RemindActivity_ activity;
	
  RemindAnnualInspectionClickListener(final RemindActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(final View v) {
    activity.addAnnualInspectionRemind();
  }
}
