/*
 * Opens the card detail screen for the tapped row, handing it the UserProfile the adapter holds at
 * that position.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanveren.cmt.model.UserProfile;

class ShopCardItemClickListener implements AdapterView.OnItemClickListener {

    final ShopCardActivity activity;

    ShopCardItemClickListener(ShopCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list's adapter supplies UserProfile items.
        UserProfile card = (UserProfile) parent.getItemAtPosition(position);
        ShopCardDetailActivity_.builder(activity.context).setCard(card).start();
    }
}
