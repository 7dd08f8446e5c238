/*
 * Records the picked fuel item: the index goes to the activity behind the AddCarClickListener, and
 * the matching name from oilNames is shown in the fuel type view.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;

/**
 * 点击常用油品选择的响应事件
 */
class ShopOptionClickListener implements DialogInterface.OnClickListener {

    ShopOptionClickListener(AddCarClickListener addCarClickListener) {
        activity = addCarClickListener;
    }

    final AddCarClickListener activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.activity.selectedOilIndex = which;
        activity.activity.fuelTypeView.setText("常用油品：" + activity.activity.oilNames[which]);
    }
}
