/*
 * Click listener that forwards every click to addLoanRemind on the reminder activity it holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class RemindLoanClickListener implements View.OnClickListener {
  final RemindActivity_ activity;
	
  RemindLoanClickListener(final RemindActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(final View v) {
    activity.addLoanRemind();
  }
}
