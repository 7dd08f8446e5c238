/*
 * Removes an attached image and its stored path once deletion is confirmed.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;
import android.view.View;

class EvaluateImageRemoveListener implements DialogInterface.OnClickListener {

    private final View view;
    final EvaluateImageAddClickListener parentListener;

    EvaluateImageRemoveListener(EvaluateImageAddClickListener parentListener, View view) {
        this.parentListener = parentListener;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        int count = parentListener.activity.imageContainer.getChildCount();

        for (int i = 0; i < count; ++i) {
            // The remove button's tag holds its whole image item, set by
            // EvaluateImageSelectCallback. The matching child index doubles as the index into
            // imagePaths, because each path is added together with its item, in the same order.
            if (parentListener.activity.imageContainer.getChildAt(i) == view.getTag()) {
                parentListener.activity.imageContainer
                        .removeView((View) view.getTag());
                parentListener.activity.imagePaths.remove(i);
            }
        }
    }
}
