/*
 * Forwards a click on any view it is attached to to the evaluation activity's onAddPicture method.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class EvaluateShopAddPictureClickListener implements View.OnClickListener {

    final EvaluateShopActivity_ activity;

    EvaluateShopAddPictureClickListener(EvaluateShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddPicture();
    }
}
