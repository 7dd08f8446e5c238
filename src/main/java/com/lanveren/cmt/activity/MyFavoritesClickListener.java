/*
 * Click listener that closes the favorites screen by calling finishWithResult on the activity it
 * holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MyFavoritesClickListener implements View.OnClickListener {
  final MyFavoritesActivity_ activity;
	
  MyFavoritesClickListener(MyFavoritesActivity_ activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.finishWithResult();
  }
}
