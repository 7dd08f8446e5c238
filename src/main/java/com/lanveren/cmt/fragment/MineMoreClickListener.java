package com.lanveren.cmt.fragment;

import android.view.View;

/**
 * Forwards clicks on the btnMore view to the fragment's openMore.
 */
class MineMoreClickListener
    implements android.view.View.OnClickListener
{

    final MineFragmentInjected fragment;

    MineMoreClickListener(MineFragmentInjected fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment .openMore();
    }

}
