/*
 * Click listener that calls the owning CarFragment_'s openMarkPopup on any click, ignoring the
 * view.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class OpenMarkPopupClickListener implements View.OnClickListener {
  
  final CarFragment_ owner;
  
  OpenMarkPopupClickListener(final CarFragment_ owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(final android.view.View view) {
    owner.openMarkPopup();
  }
}
