/*
 * Click listener that forwards each view click to openMessages on the InformationFragment_ it was
 * built with, and keeps no other state.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class InformationRightClickListener
    implements android.view.View.OnClickListener
{

    final InformationFragment_ informationFragment;

    InformationRightClickListener(InformationFragment_ informationFragment) {
        this.informationFragment = informationFragment;
    }

    @Override
    public void onClick(View view) {
        informationFragment .openMessages();
    }

}
