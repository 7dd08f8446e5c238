/*
 * Forwards a click on its view to addCar of the CarFragment_ passed at construction; CarFragment_
 * attaches it to btnAddCar.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class CarAddClickListener implements View.OnClickListener {
    final CarFragment_ fragment;

    CarAddClickListener(CarFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.addCar();
    }
}
