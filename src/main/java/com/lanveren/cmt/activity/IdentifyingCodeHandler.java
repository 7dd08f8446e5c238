/*
 * Processes SMS-code and login results for the verification screen, clearing countdownActive on
 * every message so the buttons can send again. A successful code request toasts, and shows the
 * invite-code field when the content is 1. A successful login finds the push device token and
 * stores the user profile. It binds the token to the user id when both are present, marks the user
 * logged in and starts the community login, whose LoginCompleteListener finishes the activity.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.umeng.message.UmengRegistrar;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.UserInfo2;
import com.lanveren.cmt.api.SettingsStore.Keys;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.dialog.StringUtils;

class IdentifyingCodeHandler extends Handler {

	final IdentifyingCodeActivity activity;

	IdentifyingCodeHandler(IdentifyingCodeActivity a) {
        super();
        activity = a;
    }

	@Override
	public void handleMessage(Message message) {
		ApiResponse apiResponse = null;
		UserInfo2 userInfo2 = null;

		Object os = message.obj;
		this.activity.countdownActive = false;
		switch (message.what) {
			case R.id.data_send_mobile_code:
				if (os != null) {
					apiResponse = (ApiResponse) os;
					if (apiResponse.getStateCode().equals("0")) {
						activity.showShortToast("短信验证码发送成功");
						if((Integer)apiResponse.getContent() == 1)
							activity.inviteCodeEdit.setVisibility(View.VISIBLE);
					} else {
						activity.dismissProgressDialog();
						activity.showShortToast(apiResponse.getMessage());
					}
				} else {
					activity.showShortToast();
				}
				break;
			case R.id.data_login:
				activity.dismissProgressDialog();
				if (os != null) {
					apiResponse = (ApiResponse) os;
					if (apiResponse.getStateCode().equals("0")) {
						// The token is read from settings when it is stored there. Otherwise it is
						// fetched from the push registrar and saved only if non-empty, so an empty
						// id is fetched again on a later login.
						String deviceToken = "";
						if(!activity.appComponent.getDeviceToken().exists()){
							deviceToken  = UmengRegistrar.getRegistrationId(activity.context);
							if(StringUtils.isNotEmpty(deviceToken)){
								Keys keys = activity.appComponent.keys().deviceToken().put(deviceToken);
								keys.apply();
							}
						}else{
							deviceToken = activity.appComponent.getDeviceToken().get();
						}
						
						userInfo2 = (UserInfo2) apiResponse.getContent();
						// The new login's profile, user id included, is stored before the binding reads it.
						CommUtil.applyOptions(activity.context, userInfo2);
						String userId = "";
						if(activity.appComponent.getUserId().exists()){
							userId = activity.appComponent.getUserId().get();
						}
						// Binding is skipped, with no message, unless both the token and the user
						// id are non-empty.
						if(StringUtils.isNoneEmpty(new String[]{deviceToken,userId}))
							activity.verificationService.bindDeviceToken(activity.smsHandler,deviceToken,userId);

						Keys keys = activity.appComponent.keys().isLogin().put(true);
						keys.apply();
						
						activity.communitySdk.login(activity.context,new LoginCompleteListener(this));
						
						Intent intent = new Intent();
						activity.setResult(activity.RESULT_OK, intent);
						CommUtil.hideKeyboard(activity);
						// The activity is not finished here; LoginCompleteListener finishes it
						// once the community login completes.
						return ;
					} else {
						activity.showShortToast(apiResponse.getMessage());
					}
				} else {
					activity.showShortToast();
				}
				break;
		}
	}

}
