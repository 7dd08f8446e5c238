/*
 * View click listener that forwards to openTools on the MineFragment_ it holds, which starts
 * MyToolsActivity_ without any login check.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class MineToolsClickListener
    implements android.view.View.OnClickListener
{

    final MineFragment_ fragment;

    MineToolsClickListener(MineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .openTools();
    }

}
