/*
 * Passes the adapter item at the tapped position to the search activity's onItemClick. The
 * activity receives the row's data object, not its index or view.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity_ activity;

    SearchItemClickListener(SearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i,
            long l) {
        activity.onItemClick(((Adapter) adapterview.getAdapter()).getItem(i));
    }
}
