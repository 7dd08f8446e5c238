/*
 * Handles the error-report result on the feedback screen. State code "0" shows a success toast and
 * finishes the activity. Any other code toasts the server message, and a null result shows the
 * generic toast.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;

class FeedbackHandler extends Handler{
	final FeedbackActivity activity;
	
	FeedbackHandler(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }
	
	@Override
    public void handleMessage(Message message) {
		ApiResponse apiResponse = null;
	    
		Object os = message.obj;
		switch(message.what){
			case R.id.data_report_error:
				if(os != null){
					apiResponse = (ApiResponse)os;
					if(apiResponse.getStateCode().equals("0")){
						activity.showShortToast("信息反馈成功");
						activity.finish();
					}else{
						activity.showShortToast(apiResponse.getMessage());
					}
				}else{
					activity.showShortToast();
				}
				break;
		}
	}
}
