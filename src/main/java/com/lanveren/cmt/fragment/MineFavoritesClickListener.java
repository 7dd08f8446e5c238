/*
 * View click listener that forwards to openFavorites on the MineFragment_ it holds, and keeps no
 * state besides that reference.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class MineFavoritesClickListener
    implements android.view.View.OnClickListener
{

    final MineFragment_ fragment;

    MineFavoritesClickListener(MineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .openFavorites();
    }

}
