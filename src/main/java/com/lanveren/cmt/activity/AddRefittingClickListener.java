/*
 * Handles taps on the refitting record form. The date field opens the calendar under request code
 * 104, the left button closes the screen and the detail button opens the linked order. The right
 * button requires place, then content, and fills in a default for a blank fee. It then sends the
 * record through the activity's service, guarded by the busy flag that AddRefittingHandler clears.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.StringUtils;

class AddRefittingClickListener implements View.OnClickListener {
    private final AddRefittingActivity activity;

    AddRefittingClickListener(AddRefittingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDate:
                Intent calIntent = new Intent(activity.context, CalendarActivity_.class);
                // The calendar's RESULT_OK reply with "date_str" and "date" arrives under this
                // request code.
                activity.startActivityForResult(calIntent, 104);
                break;
            case R.id.btnLeft:
                activity.finish();
                break;
            case R.id.btnDetail:
                // AddRefittingHandler stores the loaded record's vendorOrderId before it
                // wires the detail button to this listener.
                UserOrderDetailActivity_.newBuilder(activity.context)
                        .withVendorOrderId(activity.vendorOrderId)
                        .start();
                break;
            case R.id.btnRight:
                String place = activity.placeInput.getText().toString();
                if (StringUtils.isEmpty(place)) {
                    activity.showShortToast("地点不能为空");
                    break;
                }
                // Checked only after place passes, so when both are blank only the place toast
                // appears.
                String content = activity.contentInput.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    activity.showShortToast("改装内容不能为空");
                    break;
                }
                String fee = activity.feeInput.getText().toString();
                if (StringUtils.isEmpty(fee)) {
                    // A blank fee is sent as "0.00"; the remark is optional.
                    fee = "0.00";
                }
                // ignore repeated taps while a save request is pending
                if (!activity.busy) {
                    activity.busy = true;
                    // Argument order is date, fee, content, place, remark.
                    activity.service.addRefittingRecord(activity.handler, activity.carId, activity.recordId,
                            activity.dateView.getText().toString(), fee, content, place,
                            activity.remarkInput.getText().toString());
                }
                break;
        }
    }
}
