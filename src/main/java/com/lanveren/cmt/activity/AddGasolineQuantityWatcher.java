/*
 * Recomputes the unit price as fee divided by quantity when the quantity text changes while the
 * quantity field has focus.
 */
package com.lanveren.cmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddGasolineQuantityWatcher implements TextWatcher {

    AddGasolineQuantityWatcher(AddGasolineActivity activity) {
        this.activity = activity;
    }

    final AddGasolineActivity activity;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (activity.focusedInput == 3) {
            String fee = activity.feeInput.getText().toString();
            String quantity = activity.quantityInput.getText().toString();
            // Without a numeric fee, the price is left untouched.
            if (com.lanveren.cmt.dialog.StringUtils.isNumeric(fee)) {
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(quantity)) {
                    activity.priceInput.setText("");
                } else {
                    // A quantity that fails to parse is treated as zero. Both that case and an
                    // actual zero clear the price instead of dividing.
                    double q;
                    try {
                        q = Double.valueOf(quantity);
                    } catch (NumberFormatException e) {
                        q = 0;
                    }
                    if (q == 0) {
                        activity.priceInput.setText("");
                    } else {
                        // For example, a fee of 300 and a quantity of 40 give a price of 7.5.
                        double v = Double.valueOf(fee) / q;
                        activity.priceInput.setText(com.lanveren.cmt.dialog.StringUtils.formatDouble(v));
                    }
                }
            }
        }
    }
}
