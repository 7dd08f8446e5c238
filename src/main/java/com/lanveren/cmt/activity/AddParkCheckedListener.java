/*
 * Maps the checked radio button of the parking form to the numeric recordType that
 * AddParkClickListener sends: rbTime gives 1, rbMonth 2 and rbYear 3.
 */
package com.lanveren.cmt.activity;

import android.widget.RadioGroup;

import com.lanveren.cmt.R;

class AddParkCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final AddParkActivity activity;

    AddParkCheckedListener(AddParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // Any other checked id leaves recordType unchanged.
        switch (checkId) {
            case R.id.rbTime:
                activity.recordType = 1;
                break;
            case R.id.rbMonth:
                activity.recordType = 2;
                break;
            case R.id.rbYear:
                activity.recordType = 3;
                break;
        }
    }
}
