/*
 * Handles taps on the parking record form: the date field opens the calendar, the left button
 * closes the screen, and the right button validates the form. It then sends a parking record save
 * through the activity's service, and AddParkHandler receives the reply.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.StringUtils;

class AddParkClickListener implements View.OnClickListener {
    private final AddParkActivity activity;

    AddParkClickListener(AddParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDate:
                Intent calIntent = new Intent(activity.context, CalendarActivity_.class);
                // The calendar returns the picked date as RESULT_OK with extras "date_str" and
                // "date", and the activity receives it under request code 104.
                activity.startActivityForResult(calIntent, 104);
                break;
            case R.id.btnLeft:
                activity.finish();
                break;
            case R.id.btnRight:
                String place = activity.placeInput.getText().toString();
                if (StringUtils.isEmpty(place)) {
                    activity.showShortToast("地点不能为空");
                    break;
                }
                String fee = activity.feeInput.getText().toString();
                if (StringUtils.isEmpty(fee)) {
                    // A blank fee is sent as "0.00" rather than rejected, so place is the only
                    // required field.
                    fee = "0.00";
                }
                // ignore repeated taps while a save request is pending
                if (!activity.busy) {
                    activity.busy = true;
                    activity.service.addParkingRecord(activity.handler, activity.carId, activity.recordId,
                            activity.dateView.getText().toString(), activity.recordType, fee, place,
                            activity.remarkInput.getText().toString());
                }
                break;
        }
    }
}
