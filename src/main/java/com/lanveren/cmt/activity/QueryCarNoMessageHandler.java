/*
 * Receives the plate location result and passes its content map to the activity. A non-zero state
 * code shows the server's message instead.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;

import java.util.Map;

class QueryCarNoMessageHandler extends Handler {
  final QueryCarNoActivity activity;
	
  QueryCarNoMessageHandler(QueryCarNoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg) {
    Object response = msg.obj;
    switch (msg.what) {
    case R.id.data_get_plate_location:
      if (response != null) {
        ApiResponse data = (ApiResponse) response;
        if (data.getStateCode().equals("0")) {
          activity.showPlateLocation((Map) data.getContent());
        } else {
          activity.showShortToast(data.getMessage());
        }
      }
      // popupShown is cleared in every outcome, including a null response, which shows no toast
      // here.
      activity.popupShown = false;
      break;
    }
  }
}
