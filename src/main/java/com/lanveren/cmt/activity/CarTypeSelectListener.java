package com.lanveren.cmt.activity;

import android.content.DialogInterface;

class CarTypeSelectListener implements DialogInterface.OnClickListener {

    final CarEditActivity activity;

    CarTypeSelectListener(CarEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which indexes fuelTypes. The chosen entry's code is stored and its name is shown in
        // fuelTypeView.
        activity.fuelTypeCode = activity.fuelTypes.get(which).getCode();
        activity.fuelTypeView.setText(activity.fuelTypes.get(which)
                .getName());

    }

}
