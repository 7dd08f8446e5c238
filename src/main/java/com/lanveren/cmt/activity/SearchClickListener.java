/*
 * Back-button click listener that forwards every click to onBackClick on the search activity it
 * holds.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchClickListener(SearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
