package com.lanveren.cmt.fragment;

import android.view.View;

/**
 * Forwards taps on tvTag to onChooseCarClick.
 */
class CarTagClickListener implements View.OnClickListener {
    final CarFragment2 fragment;

    CarTagClickListener(CarFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onChooseCarClick();
    }
}
