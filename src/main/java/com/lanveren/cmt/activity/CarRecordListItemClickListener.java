/*
 * Opens an existing record when one of its list rows is tapped.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanveren.cmt.model.CarRecord;
import com.lanveren.cmt.dialog.CommUtil;

class CarRecordListItemClickListener implements AdapterView.OnItemClickListener {

    final CarRecordActivity activity;

    CarRecordListItemClickListener(CarRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        CarRecord carRecord = (CarRecord) adapterView.getItemAtPosition(position);

        // The record's type is converted by CommUtil.fromPlatformCode into openAddActivity's first
        // argument, and the record's own id replaces the "0" used for new records.
        activity.openAddActivity(CommUtil.fromPlatformCode(carRecord.getType()), carRecord.getId());
    }
}
