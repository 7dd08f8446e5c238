/*
 * Forwards clicks on the service screen's btnRight button to openMessages on the ServiceFragment_
 * that attached this listener.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class ServiceRightClickListener implements View.OnClickListener {

    final ServiceFragment_ fragment;

    ServiceRightClickListener(ServiceFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openMessages();
    }

}
