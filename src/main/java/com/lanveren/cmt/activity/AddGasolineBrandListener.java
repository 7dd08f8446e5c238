/*
 * Applies a gas station brand chosen in the brand dialog. The tapped position selects an entry in
 * the activity's brands list; its code is stored for saving and its name is shown in brandView.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;

/**
 * 点击品牌选择的响应事件
 */
class AddGasolineBrandListener implements DialogInterface.OnClickListener {

    AddGasolineBrandListener(AddGasolineClickListener addGasolineClickListener) {
        activity = addGasolineClickListener;
    }

    final AddGasolineClickListener activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.activity.brandCode = activity.activity.brands.get(which).getCode();
        activity.activity.brandView.setText(activity.activity.brands.get(which).getName());
    }
}
