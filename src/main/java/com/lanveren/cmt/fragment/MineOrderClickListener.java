/*
 * View click listener that forwards to openOrders, which passes the cached login flag to navigate
 * along with the order screen.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class MineOrderClickListener
    implements android.view.View.OnClickListener
{

    final MineFragment_ fragment;

    MineOrderClickListener(MineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .openOrders();
    }

}
