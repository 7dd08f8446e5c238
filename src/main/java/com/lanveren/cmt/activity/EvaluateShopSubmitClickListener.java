/*
 * Forwards a click on any view it is attached to to the evaluation activity's onSubmit method.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class EvaluateShopSubmitClickListener implements View.OnClickListener {

    final EvaluateShopActivity_ activity;

    EvaluateShopSubmitClickListener(EvaluateShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmit();
    }
}
