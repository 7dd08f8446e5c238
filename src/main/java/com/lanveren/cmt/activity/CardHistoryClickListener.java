/*
 * Forwards a click on any view it is attached to to the card history activity's onBackClicked.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class CardHistoryClickListener implements View.OnClickListener {

    final CardHistoryActivity_ activity;

    CardHistoryClickListener(CardHistoryActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
