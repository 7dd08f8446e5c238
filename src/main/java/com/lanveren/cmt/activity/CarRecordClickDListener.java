package com.lanveren.cmt.activity;

import android.view.View;

class CarRecordClickDListener implements View.OnClickListener {

    final CarRecordActivity_ activity;

    CarRecordClickDListener(CarRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
