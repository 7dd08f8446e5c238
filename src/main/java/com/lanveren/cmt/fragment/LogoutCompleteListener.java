/*
 * Login callback handed to the SDK logout call by LogoutDialogListener. Both callbacks have empty
 * bodies, so nothing in this class responds when logout starts or completes.
 */
package com.lanveren.cmt.fragment;

import com.umeng.comm.core.beans.CommUser;

class LogoutCompleteListener
    implements com.umeng.comm.core.login.LoginListener
{

    final LogoutDialogListener logoutDialogListener;

    LogoutCompleteListener(LogoutDialogListener logoutDialogListener) {
        this .logoutDialogListener = logoutDialogListener;
    }

    @Override
    public void onStart() {
        
    }

    @Override
    public void onComplete(int responseCode, CommUser commuser) {
    }

}
