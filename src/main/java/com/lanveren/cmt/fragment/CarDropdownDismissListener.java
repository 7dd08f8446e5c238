/*
 * Dismisses the car fragment's popup window when the clicked view has id rlMain; a click from a
 * view with any other id does nothing.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

import com.lanveren.cmt.R;

class CarDropdownDismissListener implements View.OnClickListener {
    final CarFragment fragment;

    CarDropdownDismissListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlMain:
                this.fragment.popupWindow.dismiss();
                break;
        }
    }
}
