/*
 * Closes the car fragment's popup window, then starts the garage activity for result with request
 * code 102, using the fragment's context.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

import com.lanveren.cmt.activity.GarageActivity_;

class CarGarageClickListener implements View.OnClickListener {
    final CarFragment fragment;

    CarGarageClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.popupWindow.dismiss();
        GarageActivity_.newIntentBuilder(this.fragment.context).startForResult(102);
    }
}
