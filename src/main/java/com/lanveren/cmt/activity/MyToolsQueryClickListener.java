/*
 * Click listener that forwards every click to openQueryCar on the tools activity it holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MyToolsQueryClickListener implements View.OnClickListener {
  final MyToolsActivity_ activity;
	
  MyToolsQueryClickListener(MyToolsActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.openQueryCar();
  }
}
