/*
 * Recomputes the unit price from the fee and the quantity whenever the fee text changes while the
 * fee field has focus.
 */
package com.lanveren.cmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddGasolineFeeWatcher implements TextWatcher {

    AddGasolineFeeWatcher(AddGasolineActivity activity) {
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

        // Because of the focus check, only the user's own typing in the fee field counts. Fee text
        // set by the price watcher leaves the price alone, so the watchers do not keep
        // re-triggering each other.
        if (activity.focusedInput == 1) {
            String fee = activity.feeInput.getText().toString();
            String quantity = activity.quantityInput.getText().toString();
            if (com.lanveren.cmt.dialog.StringUtils.isNumeric(quantity)) {
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(fee)) {
                    activity.priceInput.setText("");
                } else {
                    try {
                        double q = Double.valueOf(quantity);
                        if (q != 0) {
                            // For example, a fee of 300 and a quantity of 50 give a price of 6. A
                            // zero quantity leaves the price unchanged, and an unparsable value
                            // clears it.
                            double v = Double.valueOf(fee) / q;
                            activity.priceInput.setText(com.lanveren.cmt.dialog.StringUtils.formatDouble(v));
                        }
                    } catch (NumberFormatException e) {
                        activity.priceInput.setText("");
                    }
                }
            }
        }
    }
}
