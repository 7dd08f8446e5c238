/*
 * Click listener that calls the owning CarFragment_'s addCar on any click, ignoring the view.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class AddCarClickListener implements View.OnClickListener {
  
  final CarFragment_ owner;
  
  AddCarClickListener(final CarFragment_ owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(final android.view.View view) {
    owner.addCar();
  }
}
