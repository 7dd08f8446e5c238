/*
 * Forwards a click on llWendu to showWeatherInfo of the CarFragment_ that attached this listener.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class CarWeatherClickListener implements View.OnClickListener {
    final CarFragment_ fragment;

    CarWeatherClickListener(CarFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showWeatherInfo();
    }
}
