/*
 * Long-pressing a favorite shop shows a confirm dialog. Confirming passes the list view and row
 * position to MyFavoritesShopRemoveListener, and cancelling just closes the dialog.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MyFavoritesShopLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyFavoritesActivity activity;

    MyFavoritesShopLongClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        new AlertDialog.Builder(activity.context).setTitle("提醒").setMessage("是否不在收藏该商户？").setPositiveButton("确认", new MyFavoritesShopRemoveListener(this, adapterView, i)).setNegativeButton("取消", null).show();
        // Returning true consumes the long press, so the row's normal click does not also open the
        // shop.
        return true;
    }
}
