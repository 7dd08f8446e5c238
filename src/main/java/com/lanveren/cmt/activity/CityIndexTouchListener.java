/*
 * Scrolls the city list to the entry that matches the touch point on the index bar, on press and
 * while dragging.
 */
package com.lanveren.cmt.activity;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

class CityIndexTouchListener implements View.OnTouchListener {

    final ChooseCityActivity activity;
    private final List items;

    CityIndexTouchListener(ChooseCityActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Maps the touch height on the index bar to a list position.
        int pos = (int) (event.getY() / activity.tagContainer.getHeight() * items.size());

        // Example: a bar 400 px high with 20 items and a touch at y=130 gives 130/400*20 = 6.5,
        // truncated to 6. Dragging past the bar can give a negative or too large pos, so moves
        // check the range.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                activity.cityList.setSelection(pos);

                break;

            case MotionEvent.ACTION_MOVE:

                if (pos > -1 && pos < items.size()) {
                    activity.cityList.setSelection(pos);
                }

                break;

            default:
                break;

        }

        // Returning true consumes the event, so the move events that follow keep coming to this
        // listener.
        return true;
    }
}
