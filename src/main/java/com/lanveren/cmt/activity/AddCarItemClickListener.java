/*
 * Fills the province field from the activity's provinces array when a row in the province list is
 * clicked, then closes the province popup.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

class AddCarItemClickListener implements AdapterView.OnItemClickListener {
    final AddCarActivity activity;

    AddCarItemClickListener(AddCarActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The last entry of provinces is excluded, so clicking it leaves the text and the popup
        // unchanged.
        if (i < activity.provinces.length - 1) {
            activity.provinceView.setText(activity.provinces[i]);
            activity.provincePopup.dismiss();
        }
    }
}
