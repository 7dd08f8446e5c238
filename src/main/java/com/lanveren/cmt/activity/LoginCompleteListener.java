/*
 * Community-login callback created by IdentifyingCodeHandler after a successful login. onStart
 * does nothing. onComplete logs the status code under the activity's class name, then finishes the
 * verification activity whatever that code is.
 */
package com.lanveren.cmt.activity;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;
import com.lanveren.cmt.dialog.CommUtil;

class LoginCompleteListener implements LoginListener {

	final IdentifyingCodeHandler handler;
	
	LoginCompleteListener(IdentifyingCodeHandler handler) {
        super();
        this.handler = handler;
    }
	
	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int stCode, CommUser commUser) {
		CommUtil.logInfo(this.handler.activity.className, stCode+"");
		this.handler.activity.finish();
	}

}
