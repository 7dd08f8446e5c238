package com.lanveren.cmt.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.lanveren.cmt.view.DropDownPopup;

import java.util.List;

/**
 * The area picker under its label: a chosen item becomes the area and the list reloads from page 1.
 */
class ShopAreaSelector extends DropDownPopup {

    final ShopActivity activity;

    ShopAreaSelector(ShopActivity activity, Context context, List<String> items, TextView textView, Drawable icon) {
        super(context, items, textView, icon);
        this.activity = activity;
    }

    @Override
    protected void onItemSelected(int index) {
        activity.areaIndex = index;
        activity.refreshList.setRefreshing(true);
    }
}
