/*
 * Closes the record popup when the view with id rlMain is clicked; clicks on views with any other
 * id are ignored.
 */
package com.lanveren.cmt.activity;

import android.view.View;

import com.lanveren.cmt.R;

class CarRecordOutsideClickListener implements View.OnClickListener {

    final CarRecordActivity activity;

    CarRecordOutsideClickListener(CarRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlMain:
                activity.popupWindow.dismiss();
                break;

            default:
                break;
        }
    }
}
