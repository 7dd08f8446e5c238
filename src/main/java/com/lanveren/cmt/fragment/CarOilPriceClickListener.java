package com.lanveren.cmt.fragment;

import android.view.View;

/**
 * Forwards taps on the llYoujia area to showOilPriceInfo.
 */
class CarOilPriceClickListener implements View.OnClickListener {
    final CarFragment2 fragment;

    CarOilPriceClickListener(CarFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showOilPriceInfo();
    }
}
