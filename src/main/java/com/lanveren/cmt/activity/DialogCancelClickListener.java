/*
 * Forwards a click on any view it is attached to to the dialog activity's onCancel.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    final DialogActivity_ activity;

    DialogCancelClickListener(DialogActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancel();
    }
}
