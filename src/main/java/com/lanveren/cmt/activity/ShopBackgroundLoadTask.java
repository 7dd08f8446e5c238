package com.lanveren.cmt.activity;

import android.graphics.drawable.BitmapDrawable;

import com.lantemex.cache.ImageLoader;

/**
 * Puts the shop's main picture behind the header once the loader has it.
 */
class ShopBackgroundLoadTask extends ImageLoader.DisplayCallback {

    final ShopDetailActivity activity;

    ShopBackgroundLoadTask(ShopDetailActivity activity, ImageLoader loader) {
        loader.super();
        this.activity = activity;
    }

    @Override
    public void onBitmapReady() {
        if (bitmap != null) {
            activity.shopLayout.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }
}
