/*
 * Positive-button handler for the logout confirmation dialog. It asks the community SDK to log
 * out, clears the stored options, and then redraws the fragment's header for the logged-out state.
 */
package com.lanveren.cmt.fragment;

import android.content.DialogInterface;

import com.lanveren.cmt.dialog.CommUtil;

class LogoutDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MineFragment mineFragment;

    LogoutDialogListener(MineFragment mineFragment) {
        this .mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mineFragment .communitySdk .logout(mineFragment.context, new LogoutCompleteListener(this));
        CommUtil .clearOptions(mineFragment.context);
        mineFragment .updateLoginState();
    }

}
