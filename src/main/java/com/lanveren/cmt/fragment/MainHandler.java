/*
 * Handles the main-content reply for a ServiceFragment on the UI thread. For that reply it first
 * stops the refresh spinner, then shows the server message and stops when the state code is not
 * "0". Otherwise it hands a non-null Feed content to showHomeData; other message codes are
 * ignored.
 */
package com.lanveren.cmt.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Feed;

class MainHandler extends Handler{
final private ServiceFragment owner;
	MainHandler(ServiceFragment o){
		owner=o;
	}
	@Override
	public void handleMessage(Message msg) {
		Object obj = msg.obj;
		switch (msg.what) {
		case R.id.data_get_main_content:
			owner.refreshLayout.setRefreshing(false);
			// A null reply only stops the spinner and shows nothing.
			if (obj != null) {
				ApiResponse payResponse = (ApiResponse) obj;
				if (!payResponse.getStateCode().equals("0")) {
					owner.showShortToast(payResponse.getMessage());
					return;
				}
				if (payResponse.getContent() != null) {
					Feed homeData = (Feed) payResponse
							.getContent();
					owner.showHomeData(homeData);
				}
			}
		}
	}

}
