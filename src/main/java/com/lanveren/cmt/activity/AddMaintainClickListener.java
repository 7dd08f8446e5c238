/*
 * Handles taps on the maintenance record editor. The left button closes it, the right button
 * validates the inputs and submits the record through the presenter, the detail button opens the
 * linked order, and the date view opens the calendar picker.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;

/**
 * 保养记录编辑界面中点击事件的响应者
 */
class AddMaintainClickListener implements View.OnClickListener {

    AddMaintainClickListener(AddMaintainActivity activity) {
        this.activity = activity;
    }

    final AddMaintainActivity activity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                activity.finish();
                break;
            case R.id.btnRight:
                // Place, maintenance content and mileage are required and are checked in that
                // order. The first blank one stops the save with its own toast.
                String place = activity.placeInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(place)) {
                    activity.showShortToast("地点不能为空");
                    return;
                }
                String content = activity.maintainInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(content)) {
                    activity.showShortToast("保养内容不能为空");
                    return;
                }
                String mileageE = activity.mileageInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(mileageE)) {
                    activity.showShortToast("里程数不能为空");
                    return;
                }
                // A blank fee is sent as "0.00".
                String price = activity.feeInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(price)) {
                    price = "0.00";
                }
                String dateStr = activity.dateView.getText().toString();
                if (!activity.busy) {
                    activity.busy = true;
                    // Mileage is converted to an int before sending, so it must hold a whole
                    // number. The busy flag blocks repeat submits while it stays set.
                    activity.presenter.addMaintainRecord(activity.callbackHandler, activity.carId, activity.recordId, dateStr, Integer.valueOf(mileageE).intValue(), price,
                            content, place, activity.remarkInput.getText().toString());
                }

                break;
            case R.id.btnDetail:
                // The order detail screen opens with the activity's vendorOrderId.
                UserOrderDetailActivity_.newBuilder(activity.context).withVendorOrderId(activity.vendorOrderId).start();
                break;
            case R.id.tvDate:
                Intent intent = new Intent(activity.context, CalendarActivity_.class);
                activity.startActivityForResult(intent, 104);
                break;
            default:
                break;
        }
    }

}
