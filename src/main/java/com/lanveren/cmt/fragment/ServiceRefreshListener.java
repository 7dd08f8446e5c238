/*
 * Pull-to-refresh callback that requests vendor data for the stored city code, or a fixed default
 * code, passing along the fragment's handler.
 */
package com.lanveren.cmt.fragment;

class ServiceRefreshListener
    implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{

    final ServiceFragment fragment;

    ServiceRefreshListener(ServiceFragment serviceFragment) {
        fragment = serviceFragment;
    }

    @Override
    public void onRefresh() {
        fragment.serviceApi.getVendorMain(fragment.handler, fragment.session.getCityCode().getOr("360100"));
    }

}
