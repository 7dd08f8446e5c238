/*
 * Sends a click on any view this listener is attached to to the activity's back handling, whatever
 * the view is.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class WebViewClickListener implements View.OnClickListener {

    WebViewClickListener(WebViewActivity_ activity) {
        this.activity = activity;
    }

    final WebViewActivity_ activity;

    @Override
    public void onClick(final View v) {
        activity.onBackClicked();
    }
}
