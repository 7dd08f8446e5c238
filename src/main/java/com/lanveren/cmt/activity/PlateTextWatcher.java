package com.lanveren.cmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the field upper-case. selectedIndex is used here as a 0/1/2 step counter across the
 * re-entrant text callbacks.
 */
class PlateTextWatcher implements TextWatcher {

    final CarEditActivity activity;

    PlateTextWatcher(CarEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Replaces the entered text with its upper-case form: the text is cleared,
        // then the upper-cased copy is appended on the next callback.
        if (activity.selectedIndex == 0) {
            activity.selectedPlate = editable.toString().toUpperCase();
            // Empty text stays in step 0, so no append cycle starts.
            if (editable.toString().equals(""))
                activity.selectedIndex = 0;
            else
                activity.selectedIndex = 1;

            editable.clear();

        } else if (activity.selectedIndex == 1) {

            // Step 2 marks that the next callback comes from this append and must not be processed
            // again. That callback resets the step to 0.
            activity.selectedIndex = 2;
            editable.append(activity.selectedPlate);

        } else {

            activity.selectedIndex = 0;

        }

    }

}
