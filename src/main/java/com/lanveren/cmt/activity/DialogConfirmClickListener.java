/*
 * Forwards a click on any view it is attached to to the dialog activity's onConfirm.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

    final DialogActivity_ activity;

    DialogConfirmClickListener(DialogActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConfirm();
    }
}
