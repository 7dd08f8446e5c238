/*
 * Applies a province tapped in the popup list to the province label and closes the popup.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

class QueryCarNoItemClickListener implements AdapterView.OnItemClickListener {
  final QueryCarNoActivity activity;
	
  QueryCarNoItemClickListener(QueryCarNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Only positions before the last index of provinces are applied. Tapping the final entry
    // leaves the label unchanged and the popup open.
    if (position < activity.provinces.length - 1) {
      activity.provinceView.setText(activity.provinces[position]);
      activity.provincePopup.dismiss();
    }
  }
}
