/*
 * Forwards clicks on the service screen's btnLeft button to openCityPicker on the ServiceFragment_
 * that attached this listener.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class ServiceLeftClickListener implements View.OnClickListener {

    final ServiceFragment_ fragment;

    ServiceLeftClickListener(ServiceFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openCityPicker();
    }

}
