/*
 * Click listener that calls the owning CarFragment_'s openMessage on any click, ignoring the view.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class OpenMessageClickListener implements View.OnClickListener {
  
  final CarFragment_ owner;
  
  OpenMessageClickListener(final CarFragment_ owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(final android.view.View view) {
    owner.openMessage();
  }
}
