package com.lanveren.cmt.fragment;

import android.view.View;

/**
 * Forwards taps on the llFuel area to openFuelRecord.
 */
class CarFuelClickListener implements View.OnClickListener {
    final CarFragment2 fragment;

    CarFuelClickListener(CarFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openFuelRecord();
    }
}
