/*
 * Handles taps on the repair record form. The date field opens the calendar under request code
 * 104, the left button closes the screen and the detail button opens the linked order. The right
 * button checks place, repair content and mileage in that order and fills in a default for a blank
 * fee. It then sends the record through the activity's presenter, and the busy flag blocks repeats
 * until AddRepairHandler answers.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.StringUtils;

class AddRepairClickListener implements View.OnClickListener {
    private final AddRepairActivity activity;

    AddRepairClickListener(AddRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDate:
                Intent calIntent = new Intent(activity.context, CalendarActivity_.class);
                // The calendar's RESULT_OK reply carrying "date_str" and "date" comes back under
                // this request code.
                activity.startActivityForResult(calIntent, 104);
                break;
            case R.id.btnLeft:
                activity.finish();
                break;
            case R.id.btnDetail:
                // AddRepairHandler stores the loaded record's vendorOrderId before it
                // wires the detail button to this listener.
                UserOrderDetailActivity_.newBuilder(activity.context)
                        .withVendorOrderId(activity.vendorOrderId)
                        .start();
                break;
            case R.id.btnRight:
                String place = activity.placeEdit.getText().toString();
                if (StringUtils.isEmpty(place)) {
                    activity.showShortToast("地点不能为空");
                    break;
                }
                // Each check stops at the first blank field, so only one toast shows per tap.
                String repair = activity.repairEdit.getText().toString();
                if (StringUtils.isEmpty(repair)) {
                    activity.showShortToast("维修内容不能为空");
                    break;
                }
                String mileage = activity.mileageEdit.getText().toString();
                if (StringUtils.isEmpty(mileage)) {
                    activity.showShortToast("里程数不能为空");
                    break;
                }
                String fee = activity.feeEdit.getText().toString();
                if (StringUtils.isEmpty(fee)) {
                    // A blank fee is sent as "0.00"; mileage, unlike fee, has no default.
                    fee = "0.00";
                }
                // ignore repeated taps while a save request is pending
                if (!activity.busy) {
                    activity.busy = true;
                    // Integer.valueOf turns the mileage text into a number, so "1500" becomes
                    // 1500. The number is passed after the date and before fee, repair and place.
                    activity.presenter.addRepairRecord(activity.handler, activity.carId, activity.recordId,
                            activity.dateView.getText().toString(), Integer.valueOf(mileage),
                            fee, repair, place, activity.remarkEdit.getText().toString());
                }
                break;
        }
    }
}
