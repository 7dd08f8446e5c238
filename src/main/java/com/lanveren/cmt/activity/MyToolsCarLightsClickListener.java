/*
 * Click listener that forwards every click to openCarLights on the tools activity it holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MyToolsCarLightsClickListener implements View.OnClickListener {
  final MyToolsActivity_ activity;
	
  MyToolsCarLightsClickListener(MyToolsActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.openCarLights();
  }
}
