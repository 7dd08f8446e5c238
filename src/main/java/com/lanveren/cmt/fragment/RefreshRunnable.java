/*
 * Shows a ServiceFragment's refresh spinner and starts its reload by hand.
 */
package com.lanveren.cmt.fragment;

class RefreshRunnable implements Runnable{
final ServiceFragment owner;
RefreshRunnable(ServiceFragment ow){
	owner = ow;
}

@Override
public void run() {
	owner.refreshLayout.setRefreshing(true);
	owner.refreshListener.onRefresh();
	
}
}
