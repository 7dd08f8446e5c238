package com.lanveren.cmt.fragment;

import android.view.View;

/**
 * Forwards taps on the add-car button to the fragment's addCar.
 */
class CarAddClickListener implements View.OnClickListener {
    final CarFragment2 fragment;

    CarAddClickListener(CarFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.addCar();
    }
}
