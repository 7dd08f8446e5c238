/*
 * Keeps the CarFragment_ passed in, so each tap calls that same instance.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

/**
 * Forwards taps on tvTag to onChooseCarClick.
 */
class CarTagClickListener implements View.OnClickListener {
    final CarFragment_ fragment;

    CarTagClickListener(CarFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onChooseCarClick();
    }
}
