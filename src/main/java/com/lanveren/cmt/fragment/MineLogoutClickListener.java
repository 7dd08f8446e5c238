/*
 * View click listener that forwards to confirmLogout, which only shows the confirmation dialog;
 * logout itself happens on confirm.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class MineLogoutClickListener
    implements android.view.View.OnClickListener
{

    final MineFragment_ fragment;

    MineLogoutClickListener(MineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .confirmLogout();
    }

}
