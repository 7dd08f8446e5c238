/*
 * Forwards every click on the view it is attached to into onBackClicked of the held
 * AboutUsActivity_ instance.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class AboutUsClickListener implements View.OnClickListener {

  final AboutUsActivity_ activity;

  AboutUsClickListener(AboutUsActivity_ activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.onBackClicked();
  }
}
