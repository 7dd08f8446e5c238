/*
 * Tracks which of the fee, price and quantity fields holds focus, coded 1, 2 and 3, and which held
 * it before, for use by the fuel calculation watchers.
 */
package com.lanveren.cmt.activity;

import android.view.View;

import com.lanveren.cmt.R;

/**
 * 记录当前和上一个获得焦点的输入框
 */
class AddGasolineFocusListener implements View.OnFocusChangeListener {

    AddGasolineFocusListener(AddGasolineActivity base) {
        activity = base;
    }

    final AddGasolineActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The previous value is saved even when some other view gains focus. In that case
            // focusedInput stays unchanged, so both values end up equal.
            activity.lastFocusedInput = activity.focusedInput;
            switch (v.getId()) {
                case R.id.etPrice:
                    activity.focusedInput = 2;
                    break;
                case R.id.etFee:
                    activity.focusedInput = 1;
                    break;
                case R.id.etQuantity:
                    activity.focusedInput = 3;
                    break;
                default:
                    break;
            }
        }
    }

}
