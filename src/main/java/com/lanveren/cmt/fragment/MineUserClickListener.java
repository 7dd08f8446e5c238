/*
 * View click listener that forwards to openUserDetail, which opens the user detail screen when
 * logged in and the login screen otherwise.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class MineUserClickListener
    implements android.view.View.OnClickListener
{

    final MineFragment_ fragment;

    MineUserClickListener(MineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .openUserDetail();
    }

}
