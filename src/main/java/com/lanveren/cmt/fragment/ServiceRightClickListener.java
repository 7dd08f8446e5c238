package com.lanveren.cmt.fragment;

import android.view.View;

/**
 * Forwards taps on the right button to the fragment's openMessages.
 */
class ServiceRightClickListener implements View.OnClickListener {

    final ServiceFragment2 fragment;

    ServiceRightClickListener(ServiceFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openMessages();
    }

}
