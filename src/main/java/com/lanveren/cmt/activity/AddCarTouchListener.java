/*
 * Lets a finger on the brand index strip scroll AddCarActivity's brand list by mapping the touch
 * height within rightTagContainer proportionally onto a brand position.
 */
package com.lanveren.cmt.activity;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

class AddCarTouchListener implements View.OnTouchListener {

    AddCarTouchListener(AddCarActivity activity, List brands) {
        this.activity = activity;
        this.brands = brands;
    }

    final AddCarActivity activity;
    private final List brands;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With a 500-pixel container and 25 brands, y = 210 gives 210 / 500 * 25 = 10.5, which is
        // truncated to item 10.
        int idx = (int) (event.getY() / activity.rightTagContainer.getHeight() * brands.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.brandList.setSelection(idx);
                break;
            case MotionEvent.ACTION_MOVE:
                if (idx > -1 && idx < brands.size()) {
                    activity.brandList.setSelection(idx);
                }
                break;
        }
        // Returning true consumes the event, so the view keeps receiving the move events of the
        // same gesture.
        return true;
    }

}
