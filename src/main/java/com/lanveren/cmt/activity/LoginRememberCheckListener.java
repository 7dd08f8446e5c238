/*
 * Ties the login screen's next button to the checkbox: the button is enabled while the box is
 * checked and disabled while it is unchecked.
 */
package com.lanveren.cmt.activity;

import android.widget.CompoundButton;

class LoginRememberCheckListener implements CompoundButton.OnCheckedChangeListener {

	final LoginActivity activity;

	LoginRememberCheckListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.activity.nextButton.setEnabled(isChecked);
	}

}
