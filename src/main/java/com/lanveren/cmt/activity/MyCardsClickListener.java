/*
 * Click handler that forwards every click to the card list activity's onBackClicked method; the
 * clicked view is not used.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class MyCardsClickListener implements View.OnClickListener {
    final MyCardsActivity_ activity;

    MyCardsClickListener(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackClicked();
    }
}
