/*
 * View click listener that forwards to openMore on the MineFragment_ it holds, which starts
 * MoreActivity_ without any login check.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class MineMoreClickListener
    implements android.view.View.OnClickListener
{

    final MineFragment_ fragment;

    MineMoreClickListener(MineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .openMore();
    }

}
