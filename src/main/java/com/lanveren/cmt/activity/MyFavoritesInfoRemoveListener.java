/*
 * Dialog button handler that, on confirmation, asks the favorites service to remove the article at
 * the saved row position; the reply goes to the activity's responseHandler.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.lanveren.cmt.model.Article;

class MyFavoritesInfoRemoveListener implements DialogInterface.OnClickListener {
    final MyFavoritesInfoLongClickListener listener;
    private final AdapterView adapterView;
    private final int position;

    MyFavoritesInfoRemoveListener(MyFavoritesInfoLongClickListener listener, AdapterView adapterView, int position) {
        this.listener = listener;
        this.adapterView = adapterView;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row is read when the button is pressed, not when the dialog opened; the dialog and
        // which arguments are ignored.
        listener.activity.service.deleteFavoriteArticle(listener.activity.responseHandler, ((Article) adapterView.getItemAtPosition(position)).getId());
    }
}
