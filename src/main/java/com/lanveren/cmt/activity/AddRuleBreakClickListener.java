/*
 * Handles taps on the rule-break record form. The date field opens the calendar under request code
 * 104 and the left button closes the screen. The right button requires a place and fills in
 * defaults for fee and deduction. It then sends the record through the activity's presenter, and
 * the busy flag blocks repeats until AddRuleBreakHandler replies.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.StringUtils;

class AddRuleBreakClickListener implements View.OnClickListener {
    private final AddRuleBreakActivity activity;

    AddRuleBreakClickListener(AddRuleBreakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDate:
                Intent calIntent = new Intent(activity.context, CalendarActivity_.class);
                // The calendar answers this request code with RESULT_OK plus "date_str" and
                // "date".
                activity.startActivityForResult(calIntent, 104);
                break;
            case R.id.btnLeft:
                activity.finish();
                break;
            case R.id.btnRight:
                String place = activity.placeEdit.getText().toString();
                if (StringUtils.isEmpty(place)) {
                    activity.showShortToast("地点不能为空");
                    break;
                }
                String fee = activity.feeEdit.getText().toString();
                if (StringUtils.isEmpty(fee)) {
                    fee = "0.00";
                }
                String score = activity.deductionEdit.getText().toString();
                if (StringUtils.isEmpty(score)) {
                    // A blank deduction is sent as the string "0", just as a blank fee becomes
                    // "0.00"; only place is required.
                    score = "0";
                }
                // ignore repeated taps while a save request is pending
                if (!activity.busy) {
                    activity.busy = true;
                    // Argument order is date, fee, place, deduction, content, remark; content and
                    // remark may be empty.
                    activity.presenter.addRuleBreakRecord(activity.handler, activity.carId, activity.recordId,
                            activity.dateView.getText().toString(), fee, place, score,
                            activity.contentEdit.getText().toString(),
                            activity.remarkEdit.getText().toString());
                }
                break;
        }
    }
}
