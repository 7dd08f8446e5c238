/*
 * Handles clicks on the beauty-record form: the date field opens a calendar screen for a result,
 * the left button closes the form, the right button checks the inputs and submits the record, and
 * the detail button opens the order detail screen. Submitting reads the owning activity's fields
 * and uses its isLoading flag to block repeat sends.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.StringUtils;

class AddBeautyClickListener implements View.OnClickListener {

    final AddBeautyActivity activity;

    AddBeautyClickListener(AddBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id; any id not listed reaches default and does nothing.
        switch (v.getId()) {

            case R.id.tvDate:
                Intent intent = new Intent(activity.context,
                        CalendarActivity_.class);
                activity.startActivityForResult(intent, 104);
                break;

            case R.id.btnLeft:
                activity.finish();
                break;

            case R.id.btnRight:
                //提交美容报告

                String place = activity.placeEdit.getText().toString();
                // Place and beauty item are both required; an empty value shows a toast and breaks
                // out before any request is made.
                if (StringUtils.isEmpty(place)) {
                    activity.showShortToast("地点不能为空");
                    break;
                }

                String beauty = activity.beautyEdit.getText().toString();
                if (StringUtils.isEmpty(beauty)) {
                    activity.showShortToast("美容项目不能为空");
                    break;
                }

                String fee = activity.feeEdit.getText().toString();
                // An empty fee does not block submission; it is sent as "0.00".
                if (StringUtils.isEmpty(fee)) {
                    fee = "0.00";
                }

                String remark = activity.remarkEdit.getText().toString();

                // isLoading is set before the request, so taps while it stays true send nothing;
                // this listener never clears it.
                if (!activity.isLoading) {
                    activity.isLoading = true;

                    activity.carService.addBeautyRecord(activity.handler,
                            activity.carId, activity.recordId,
                            activity.dateView.getText().toString(), fee, beauty,
                            place, remark);

                }
                break;

            case R.id.btnDetail:
                //查看美容订单详情
                UserOrderDetailActivity_
                        .newBuilder(activity.context)
                        .withVendorOrderId(activity.vendorOrderId)
                        .start();
                break;

            default:
                break;
        }
    }
}
