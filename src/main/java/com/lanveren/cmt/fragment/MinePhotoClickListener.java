/*
 * View click listener that forwards to openPhotoViewer, which shows the avatar when logged in and
 * otherwise falls back to openUserDetail.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class MinePhotoClickListener
    implements android.view.View.OnClickListener
{

    final MineFragment_ fragment;

    MinePhotoClickListener(MineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .openPhotoViewer();
    }

}
