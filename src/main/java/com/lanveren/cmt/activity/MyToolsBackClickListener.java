/*
 * Back-button click listener that forwards every click to onBackClicked on the tools activity it
 * holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MyToolsBackClickListener implements View.OnClickListener {
  final MyToolsActivity_ activity;
	
  MyToolsBackClickListener(MyToolsActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.onBackClicked();
  }
}
