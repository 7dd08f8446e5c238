/*
 * Long-pressing a favorite article asks for confirmation. The confirm button hands the list view
 * and row position to a MyFavoritesInfoRemoveListener, which issues the delete.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MyFavoritesInfoLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyFavoritesActivity activity;

    MyFavoritesInfoLongClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        new AlertDialog.Builder(activity.context).setTitle("提醒").setMessage("是否不在收藏该文章？").setPositiveButton("确认", new MyFavoritesInfoRemoveListener(this, adapterView, i)).setNegativeButton("取消", null).show();
        // Returning true consumes the long press, so the row's normal click does not also open the
        // article.
        return true;
    }
}
