/*
 * Applies a fuel quality chosen in the quality dialog. The tapped position selects an entry in the
 * activity's qualities list; its code is stored for saving and its name is shown in qualityView.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;

/**
 * 点击油品选择的响应事件
 */
class AddGasolineQualityListener implements DialogInterface.OnClickListener {

    AddGasolineQualityListener(AddGasolineClickListener addGasolineClickListener) {
        activity = addGasolineClickListener;
    }

    final AddGasolineClickListener activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.activity.qualityCode = activity.activity.qualities.get(which).getCode();
        activity.activity.qualityView.setText(activity.activity.qualities.get(which).getName());
    }
}
