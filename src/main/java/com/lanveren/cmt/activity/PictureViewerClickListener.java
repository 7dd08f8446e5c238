/*
 * Click listener that forwards every click to onBackClicked on the picture viewer activity it
 * holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class PictureViewerClickListener implements View.OnClickListener {
  final PictureViewerActivity_ activity;
	
  PictureViewerClickListener(PictureViewerActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackClicked();
  }
}
