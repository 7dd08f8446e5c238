package com.lanveren.cmt.activity;

import android.view.View;

class CarRecordClickEListener implements View.OnClickListener {

    final CarRecordActivity_ activity;

    CarRecordClickEListener(CarRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddClicked();
    }
}
