/*
 * Forwards a click to openFuelRecord of the CarFragment_ given at construction; CarFragment_
 * attaches it to llFuel.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class CarFuelClickListener implements View.OnClickListener {
    final CarFragment_ fragment;

    CarFuelClickListener(CarFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openFuelRecord();
    }
}
