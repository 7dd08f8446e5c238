package com.lanveren.cmt.fragment;

import android.view.View;

/**
 * Forwards taps on the llYoujia area to showOilPriceInfo.
 */
class CarOilPriceClickListener implements View.OnClickListener {
    final CarFragment_ fragment;

    CarOilPriceClickListener(CarFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showOilPriceInfo();
    }
}
