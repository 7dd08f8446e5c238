package com.lanveren.cmt.fragment;

import android.view.View;

/**
 * Forwards taps on the llLatest area to openMarkRecord.
 */
class CarLatestClickListener implements View.OnClickListener {
    final CarFragment_ fragment;

    CarLatestClickListener(CarFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openMarkRecord();
    }
}
