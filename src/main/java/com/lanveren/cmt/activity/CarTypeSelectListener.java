package com.lanveren.cmt.activity;

import android.content.DialogInterface;

class CarTypeSelectListener implements DialogInterface.OnClickListener {

    final CarEditActivity activity;

    CarTypeSelectListener(CarEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which indexes plateProvinces. The chosen entry's code is stored and its name is shown in
        // fuelTypeView.
        activity.carModelCode = activity.plateProvinces.get(which).getCode();
        activity.fuelTypeView.setText(activity.plateProvinces.get(which)
                .getName());

    }

}
