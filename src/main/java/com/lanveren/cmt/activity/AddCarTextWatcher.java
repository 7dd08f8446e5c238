/*
 * Rewrites the text of an AddCarActivity edit field in upper case, using the activity's
 * selectedIndex and selectedId as a small state machine across re-entrant afterTextChanged calls.
 */
package com.lanveren.cmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddCarTextWatcher implements TextWatcher {

    AddCarTextWatcher(AddCarActivity activity) {
        this.activity = activity;
    }

    final AddCarActivity activity;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing "a" at state 0 stores "A" and moves to 1. The clear() call re-enters at state 1,
        // which moves to 2 and appends "A". That append re-enters at state 2, which resets to 0.
        if (activity.selectedIndex == 0) {
            activity.selectedId = s.toString().toUpperCase();
            if (s.toString().equals("")) {
                activity.selectedIndex = 0;
            } else {
                activity.selectedIndex = 1;
            }
            s.clear();
        } else if (activity.selectedIndex == 1) {
            activity.selectedIndex = 2;
            s.append(activity.selectedId);
        } else {
            activity.selectedIndex = 0;
        }
    }
}
