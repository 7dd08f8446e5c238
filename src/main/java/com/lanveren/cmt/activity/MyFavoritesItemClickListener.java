/*
 * Opens a tapped favorite article in the web view screen, passing on its title, link URL and id.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanveren.cmt.model.Article;

class MyFavoritesItemClickListener implements AdapterView.OnItemClickListener {
    final MyFavoritesActivity activity;

    MyFavoritesItemClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter item at the clicked position must be an Article, or the cast fails.
        Article info = (Article) adapterView.getItemAtPosition(i);
        WebViewActivity_.newBuilder(activity.context).withTitle(info.getTitle()).withUrl(info.getLinkUrl()).withId(info.getId()).start();
    }
}
