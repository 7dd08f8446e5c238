/*
 * Forwards clicks on the etSearch box to openSearch on the ServiceFragment_ that registered this
 * listener in onViewChanged.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class ServiceSearchClickListener implements View.OnClickListener {

    final ServiceFragment_ fragment;

    ServiceSearchClickListener(ServiceFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openSearch();
    }

}
