/*
 * Keeps the three rating buttons exclusive.
 */
package com.lanveren.cmt.activity;

import android.widget.CompoundButton;

import com.lanveren.cmt.R;

class EvaluateRatingCheckListener implements CompoundButton.OnCheckedChangeListener {

    final EvaluateShopActivity activity;

    EvaluateRatingCheckListener(EvaluateShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {

        // When a button becomes checked, each of the other two is unchecked. An event with checked
        // false changes nothing here.
        if (checked && button.getId() != R.id.rbGreet) {
            activity.greetRadio.setChecked(false);
        }
        if (checked && button.getId() != R.id.rbMiddle) {
            activity.middleRadio.setChecked(false);
        }
        if (checked && button.getId() != R.id.rbBad) {
            activity.badRadio.setChecked(false);
        }
    }
}
