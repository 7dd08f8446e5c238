/*
 * Routes clicks on the add-other screen by view id. It can close the screen, check the input and
 * send the record through the activity's service, open a date picker for a result, or open the
 * order detail screen.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.StringUtils;

class AddOtherClickListener implements View.OnClickListener {

  final AddOtherActivity activity;

  AddOtherClickListener(AddOtherActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.btnLeft:
        activity.finish();
        break;
      case R.id.btnRight:
        String place = activity.placeInput.getText().toString();
        if (StringUtils.isEmpty(place)) {
          activity.showShortToast("地点不能为空"); return;
        }
        String fee = activity.feeInput.getText().toString();
        if (StringUtils.isEmpty(fee)) {
          // An empty fee is sent as 0.00 rather than stopping the submit, unlike an empty place.
          fee = "0.00";
        }
        // A tap while busy is true sends no second request, and this class never clears the flag.
        if (!activity.busy) {
          activity.busy = true;
          activity.service.addOtherRecord(activity.handler, activity.carId, activity.recordId,
              activity.dateView.getText().toString(),fee,
              place, activity.remarkInput.getText().toString());
        }
        break;
      case R.id.tvDate:
        intent = new Intent(activity.context, CalendarActivity_.class);
        // The picked date comes back to the activity's onActivityResult under request code 104.
        activity.startActivityForResult(intent, 104);
        break;
      case R.id.btnDetail:
        UserOrderDetailActivity_.newBuilder(activity.context)
            .withVendorOrderId(activity.vendorOrderId).start();
        break;
    }
  }
}
