package com.lanveren.cmt.activity;

class ShopLocationTimeout implements Runnable {

    final ShopActivity activity;

    ShopLocationTimeout(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starts the list without a position, unless a location arrived first.
        if (!activity.shopsLoaded) {
            activity.shopsLoaded = true;
            activity.loadShops();
        }
    }
}
