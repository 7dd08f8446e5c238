/*
 * Sets the province field of the car edit screen from the tapped list item and closes the province
 * popup.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

class CarEditItemClickListener implements AdapterView.OnItemClickListener {
    private final CarEditActivity activity;

    CarEditItemClickListener(CarEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last array entry is never applied. With 5 provinces, positions 0 to 3 set the text
        // and close the popup, while position 4 does nothing and the popup stays open.
        if (position < activity.provinces.length - 1) {
            activity.provinceView.setText(activity.provinces[position]);
            activity.provincePopup.dismiss();
        }
    }
}
