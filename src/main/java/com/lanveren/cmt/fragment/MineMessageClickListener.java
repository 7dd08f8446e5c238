/*
 * View click listener that forwards to openMessages on the MineFragment_ it holds, which starts
 * the message screen without any login check.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class MineMessageClickListener
    implements android.view.View.OnClickListener
{

    final MineFragment_ fragment;

    MineMessageClickListener(MineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .openMessages();
    }

}
