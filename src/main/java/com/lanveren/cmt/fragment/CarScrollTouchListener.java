/*
 * Touch listener that turns the fragment's swipe-refresh on or off from the scroll view's offset
 * on down, move and up events; other actions leave it unchanged.
 */
package com.lanveren.cmt.fragment;

import android.view.MotionEvent;
import android.view.View;

class CarScrollTouchListener implements View.OnTouchListener {

    final CarFragment fragment;

    CarScrollTouchListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Pull-to-refresh is only enabled while the scroll view is at its top
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Any offset above zero disables refresh; for example, scrollY 1 disables it and 0
                // enables it, so pulling down mid-content scrolls instead of refreshing.
                if (this.fragment.scrollView.getScrollY() > 0) {
                    this.fragment.refreshLayout.setEnabled(false);
                } else {
                    this.fragment.refreshLayout.setEnabled(true);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the scroll view still receives it and
        // scrolls.
        return false;
    }

}
