/*
 * Forwards clicks on btnRight to openMessage of the CarFragment_ that attached this listener in
 * onViewChanged.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class CarRightClickListener implements View.OnClickListener {
    final CarFragment_ fragment;

    CarRightClickListener(CarFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openMessage();
    }
}
