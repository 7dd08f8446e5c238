/*
 * Handles taps on the insurance record editor. The left button closes it, the right button submits
 * the record through the presenter, and the company and date views open pickers.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;

/**
 * 保险记录编辑界面中点击事件的响应者
 */
class AddInsuranceClickListener implements View.OnClickListener {

    AddInsuranceClickListener(AddInsuranceActivity activity) {
        this.activity = activity;
    }

    final AddInsuranceActivity activity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                activity.finish();
                break;
            case R.id.btnRight:
                // Only the fee has a fallback, "0.00" when blank. The date, company code and
                // remark are sent as they are, with no required-field checks.
                String price = activity.feeInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(price)) {
                    price = "0.00";
                }
                String dateStr = activity.dateView.getText().toString();
                // The busy flag is cleared by AddInsuranceHandler when the reply arrives, and
                // until then it blocks a second submit.
                if (!activity.busy) {
                    activity.busy = true;
                    activity.presenter.addInsuranceRecord(activity.callbackHandler, activity.carId, activity.recordId, dateStr, price,
                            activity.companyCode, activity.remarkInput.getText().toString());
                }
                break;
            case R.id.tvCompany:
                new AlertDialog.Builder(activity.context).setItems(activity.companyNames, new AddInsuranceCompanyListener(this)).setTitle("选择").create().show();
                break;
            case R.id.tvDate:
                Intent intent = new Intent(activity.context, CalendarActivity_.class);
                // The chosen date returns under request code 104.
                activity.startActivityForResult(intent, 104);
                break;
            default:
                break;
        }
    }

}
