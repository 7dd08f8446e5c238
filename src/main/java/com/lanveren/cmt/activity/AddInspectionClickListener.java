/*
 * Handles taps on the inspection record editor. The left button closes the screen, the right
 * button checks the place field and sets the activity's busy flag, and the date view opens the
 * calendar picker.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;

/**
 * 年检记录编辑界面中点击事件的响应者
 */
class AddInspectionClickListener implements View.OnClickListener {

    AddInspectionClickListener(AddInspectionActivity activity) {
        this.activity = activity;
    }

    final AddInspectionActivity activity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                activity.finish();
                break;
            case R.id.btnRight:
                String place = activity.placeInput.getText().toString();
                // A blank place stops the save with a toast before anything else is read.
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(place)) {
                    activity.showShortToast("地点不能为空");
                    return;
                }
                String fee = activity.feeInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(fee)) {

                }
                if (!activity.busy) {
                    activity.busy = true;
                }
                break;
            case R.id.tvDate:
                Intent intent = new Intent(activity.context, CalendarActivity_.class);
                // The chosen date returns to the activity under request code 104.
                activity.startActivityForResult(intent, 104);
                break;
            default:
                break;
        }
    }

}
