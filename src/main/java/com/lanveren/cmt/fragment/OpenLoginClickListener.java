/*
 * Click listener that calls the owning CarFragment_'s openLogin on any click, ignoring the view.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class OpenLoginClickListener implements View.OnClickListener {
  
  final CarFragment_ owner;
  
  OpenLoginClickListener(final CarFragment_ owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(final android.view.View view) {
    owner.openLogin();
  }
}
