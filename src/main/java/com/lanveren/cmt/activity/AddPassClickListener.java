/*
 * Handles taps on the toll record form. The date field opens the calendar under request code 104
 * and the left button closes the screen. The right button checks that station, start and end are
 * filled and fills in a default for a blank fee. It then sends the toll record through the
 * activity's service, once per pending request.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.StringUtils;

class AddPassClickListener implements View.OnClickListener {
    private final AddPassActivity activity;

    AddPassClickListener(AddPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDate:
                Intent calIntent = new Intent(activity.context, CalendarActivity_.class);
                // The picked date comes back as RESULT_OK with extras "date_str" and "date", set
                // by CalendarSelectionListener.
                activity.startActivityForResult(calIntent, 104);
                break;
            case R.id.btnLeft:
                activity.finish();
                break;
            case R.id.btnRight:
                // The toll station is read from placeInput. It, start and end are all required, and a
                // blank one shows the same toast.
                String place = activity.placeInput.getText().toString();
                String startPlace = activity.placeStartInput.getText().toString();
                String endPlace = activity.placeEndInput.getText().toString();
                if (StringUtils.isEmpty(place) || StringUtils.isEmpty(startPlace) || StringUtils.isEmpty(endPlace)) {
                    activity.showShortToast("地点不能为空");
                    break;
                }
                String fee = activity.feeInput.getText().toString();
                if (StringUtils.isEmpty(fee)) {
                    // A blank fee becomes "0.00"; the remark may be left empty.
                    fee = "0.00";
                }
                // ignore repeated taps while a save request is pending
                if (!activity.busy) {
                    activity.busy = true;
                    // Arguments go in the order date, fee, start, end, station, remark, so the
                    // station read from placeInput comes after both end points.
                    activity.service.addTollRecord(activity.handler, activity.carId, activity.recordId,
                            activity.dateView.getText().toString(), fee, startPlace, endPlace,
                            place, activity.remarkInput.getText().toString());
                }
                break;
        }
    }
}
