/*
 * When an image has loaded, shows a progress dialog and starts shrinking that image
 * asynchronously, passing the request id along.
 */
package com.lanveren.cmt.activity;

import com.lanveren.cmt.dialog.UpdateBase;

class EvaluateUploadCallback implements UpdateBase.ImageLoadCallback {

    final EvaluateShopActivity activity;

    EvaluateUploadCallback(EvaluateShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(int reqId, String path) {
        activity.showProgressDialog(false);
        activity.imageLoader.shrinkIfLargeAsync(reqId, path);
    }
}
