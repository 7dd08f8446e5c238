package com.lanveren.cmt.activity;

import android.view.View;

/**
 * Every click goes to openProvincePopup; the clicked view is ignored.
 */
class QueryCarNoProvinceClickListener implements View.OnClickListener {
  final QueryCarNoActivity_ activity;
	
  QueryCarNoProvinceClickListener(QueryCarNoActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.openProvincePopup();
  }
}
