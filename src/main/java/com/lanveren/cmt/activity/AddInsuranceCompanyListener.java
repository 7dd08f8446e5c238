/*
 * Applies an insurer chosen in the company dialog. The tapped position selects an entry in the
 * activity's companies list; its code is stored for saving and its name is shown in companyView.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;

/**
 * 点击保险公司选择的响应事件
 */
class AddInsuranceCompanyListener implements DialogInterface.OnClickListener {

    AddInsuranceCompanyListener(AddInsuranceClickListener addInsuranceClickListener) {
        activity = addInsuranceClickListener;
    }

    final AddInsuranceClickListener activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.activity.companyCode = activity.activity.companies.get(which).getCode();
        activity.activity.companyView.setText(activity.activity.companies.get(which).getName());
    }
}
