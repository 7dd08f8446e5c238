/*
 * Handles the vendor search response for the search screen and chooses between showing the results
 * and falling back to the history.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;

import java.util.List;

class SearchMessageHandler extends Handler {
  final SearchActivity activity;
	
  SearchMessageHandler(SearchActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg) {
    Object response = msg.obj;
    
    switch (msg.what) {
    case R.id.data_vendor_search:
      // searchPending is cleared before the response is checked, so it is reset even when the
      // request fails.
      activity.searchPending = false;
      if (response != null) {
        ApiResponse data = (ApiResponse) response;
        if (data.getStateCode().equals("0")) {
          // On success, the result list is shown only while showingSuggestions is set. Otherwise
          // the activity shows its history and the results are not used.
          if (activity.showingSuggestions) {
            activity.showSuggestions((List) data.getContent());
          } else {
            activity.showHistory();
          }
        } else {
          activity.showShortToast(data.getMessage());
        }
      } else {
        activity.showShortToast();
      }
      break;
    }
  }
}
