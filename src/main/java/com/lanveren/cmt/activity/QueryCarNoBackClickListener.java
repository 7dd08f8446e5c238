/*
 * Back-button click listener that forwards every click to onBackClicked on the plate query
 * activity it holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class QueryCarNoBackClickListener implements View.OnClickListener {
  final QueryCarNoActivity_ activity;
	
  QueryCarNoBackClickListener(QueryCarNoActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.onBackClicked();
  }
}
