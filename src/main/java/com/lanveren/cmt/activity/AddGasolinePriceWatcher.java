/*
 * Fills in the fee or the quantity from a newly typed unit price, as long as the price field has
 * focus and at least one of fee and quantity holds text. Which value is derived depends on which
 * field is blank. When both are filled, it depends on the field that was focused just before the
 * price.
 */
package com.lanveren.cmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddGasolinePriceWatcher implements TextWatcher {

    AddGasolinePriceWatcher(AddGasolineActivity activity) {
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
        if (activity.focusedInput == 2) {
            String fee = activity.feeInput.getText().toString();
            String price = activity.priceInput.getText().toString();
            String quantity = activity.quantityInput.getText().toString();
            if (!com.lanveren.cmt.dialog.StringUtils.isEmpty(fee) || !com.lanveren.cmt.dialog.StringUtils.isEmpty(quantity)) {
                // When only the quantity is filled, fee = price × quantity, for example 6 × 50 =
                // 300.
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(fee) && com.lanveren.cmt.dialog.StringUtils.isNumeric(quantity)) {
                    if (com.lanveren.cmt.dialog.StringUtils.isNumeric(price)) {
                        double v = Double.valueOf(price) * Double.valueOf(quantity);
                        // Setting the fee here fires AddGasolineFeeWatcher, which does nothing
                        // because focus is on the price field.
                        activity.feeInput.setText(com.lanveren.cmt.dialog.StringUtils.formatDouble(v));
                    }
                } else if (com.lanveren.cmt.dialog.StringUtils.isNumeric(fee) && com.lanveren.cmt.dialog.StringUtils.isEmpty(quantity)) {
                    if (com.lanveren.cmt.dialog.StringUtils.isNumeric(price) && Double.valueOf(price) != 0) {
                        double v = Double.valueOf(fee) / Double.valueOf(price);
                        activity.quantityInput.setText(com.lanveren.cmt.dialog.StringUtils.formatDouble(v));
                    }
                } else if (com.lanveren.cmt.dialog.StringUtils.isNumeric(fee) && com.lanveren.cmt.dialog.StringUtils.isNumeric(quantity)) {
                    if (!com.lanveren.cmt.dialog.StringUtils.isEmpty(price)) {
                        if (com.lanveren.cmt.dialog.StringUtils.isNumeric(price)) {
                            // When both are filled, coming from the fee field keeps the fee and
                            // recomputes the quantity. Coming from the quantity field keeps it and
                            // recomputes the fee. Coming from any other field changes nothing.
                            if (activity.lastFocusedInput == 1 && Double.valueOf(price) != 0) {
                                double v = Double.valueOf(fee) / Double.valueOf(price);
                                activity.quantityInput.setText(com.lanveren.cmt.dialog.StringUtils.formatDouble(v));
                            } else if (activity.lastFocusedInput == 3) {
                                double v = Double.valueOf(price) * Double.valueOf(quantity);
                                activity.feeInput.setText(com.lanveren.cmt.dialog.StringUtils.formatDouble(v));
                            }
                        }
                    }
                }
            }
        }
    }
}
