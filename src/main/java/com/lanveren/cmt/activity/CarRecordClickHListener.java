package com.lanveren.cmt.activity;

import android.view.View;

class CarRecordClickHListener implements View.OnClickListener {

    final CarRecordActivity_ activity;

    CarRecordClickHListener(CarRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFilterClicked();
    }
}
