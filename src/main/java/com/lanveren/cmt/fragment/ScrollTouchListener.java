/*
 * Touch filter for a ServiceFragment's scroll view that keeps pull-to-refresh off until a downward
 * drag passes 80 px. The finger-down point is stored in the owner's downX and downY, so the
 * gesture state lives in the fragment.
 */
package com.lanveren.cmt.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener{
final private ServiceFragment owner;
ScrollTouchListener(ServiceFragment own){
	owner=own;
}
@Override
public boolean onTouch(View v, MotionEvent event) {
	boolean stopPropagation = false;
	Log.e("touch", event.getAction()+"");
	if (event.getAction() == MotionEvent.ACTION_DOWN) {
		owner.downX = event.getX();
		owner.downY = event.getY();

		owner.refreshLayout.setEnabled(false);
	} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		if (event.getY() - owner.downY > 80) {
			owner.refreshLayout.setEnabled(true);
		} else {
			// A move shorter than 80 px, or upward, is consumed so the view's own touch handling
			// does not get it.
			stopPropagation = true;
		}
	} else if (event.getAction() == MotionEvent.ACTION_UP) {
		// Refresh is re-enabled on lift-up with no login check.
		owner.refreshLayout.setEnabled(true);
	}

	return stopPropagation;
}
}
