/*
 * View click listener that forwards to openSettings on the MineFragment_ it holds; the settings
 * screen opens whether or not the user is logged in.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class MineSettingsClickListener
    implements android.view.View.OnClickListener
{

    final MineFragment_ fragment;

    MineSettingsClickListener(MineFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .openSettings();
    }

}
