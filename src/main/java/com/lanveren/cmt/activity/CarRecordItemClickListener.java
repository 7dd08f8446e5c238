/*
 * Handles a choice in the record popup. The popup is closed first, then the action depends on the
 * activity's selectMode.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

class CarRecordItemClickListener implements AdapterView.OnItemClickListener {

    final CarRecordActivity activity;

    CarRecordItemClickListener(CarRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        activity.popupWindow.dismiss();

        // Mode 0 uses the position as an index into recordTitles and reloads. Mode 1 opens the add
        // screen for that position with record id "0". Any other mode only closes the popup.
        if (activity.selectMode == 0) {
            activity.index = position;
            activity.titleView.setText(activity.recordTitles[activity.index]);
            activity.reloadRecords();
        } else if (activity.selectMode == 1) {
            activity.openAddActivity(position, "0");
        }
    }
}
