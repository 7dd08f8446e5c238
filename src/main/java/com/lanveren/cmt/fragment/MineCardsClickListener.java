/*
 * View click listener that forwards to openCards on the MineFragment_ it holds; openCards passes
 * the cached login flag to navigate.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class MineCardsClickListener
    implements android.view.View.OnClickListener
{

    final MineFragment_ fragment;

    MineCardsClickListener(MineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .openCards();
    }

}
