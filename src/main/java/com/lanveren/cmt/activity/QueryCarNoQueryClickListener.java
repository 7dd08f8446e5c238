package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Every click goes to queryPlate; the clicked view is ignored.
 */
class QueryCarNoQueryClickListener implements View.OnClickListener {
  final QueryCarNoActivity_ activity;
	
  QueryCarNoQueryClickListener(QueryCarNoActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.queryPlate();
  }
}
