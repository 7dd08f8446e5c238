/*
 * Handles the verification screen's three buttons. Back finishes the screen. The code button
 * starts the countdown and requests an SMS code. Next checks that a code was entered, then logs in
 * with it and the trimmed invite code.
 */
package com.lanveren.cmt.activity;

import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.StringUtils;

class IdentifyingCodeClickListener implements View.OnClickListener {

	final IdentifyingCodeActivity activity;

	IdentifyingCodeClickListener(IdentifyingCodeActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		String code = null;

		switch (v.getId()) {
		case R.id.btnLeft:
			activity.finish();
			break;
		case R.id.btnCode:
			// countdownActive works as a busy flag: a request goes out only while none is pending.
			// IdentifyingCodeHandler clears the flag whenever any result arrives.
			if (!activity.countdownActive) {
				activity.countdownActive = true;

				activity.startCountdown();
				activity.verificationService.sendSmsCode(activity.smsHandler, activity.mobile);
			}
			break;
		case R.id.btnNext:
			code = activity.codeEdit.getText().toString();
			if (StringUtils.isEmpty(code)) {
				activity.showShortToast("请输入验证码");
				return;
			}

			if (!activity.countdownActive) {
				activity.showProgressDialog(false);
				activity.countdownActive = true;
				activity.verificationService.login(activity.smsHandler, activity.mobile, code,
						activity.inviteCodeEdit.getText().toString().trim());
			}
			break;
		}
	}

}
