/*
 * Click handler for card rows: a click on a view with id llCard opens the card detail screen, and
 * clicks on other ids do nothing.
 */
package com.lanveren.cmt.activity;

import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.UserCard;

class MyCardsItemClickListener implements View.OnClickListener {
    final MyCardsActivity activity;

    MyCardsItemClickListener(MyCardsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCard:
                // The view's tag must hold a UserCard, or the cast fails.
                UserCardDetailActivity_.newIntentBuilder(activity.context).withUserCard((UserCard) view.getTag()).start();
            default:
        }
    }
}
