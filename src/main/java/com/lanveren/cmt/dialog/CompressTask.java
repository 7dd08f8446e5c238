/*
 * Worker-thread job started by compressAndSaveAsync: writes the bitmap as a JPEG to the given path
 * through the owner, then delivers the saved path, or null, under the same request id.
 */
package com.lanveren.cmt.dialog;

import android.graphics.Bitmap;

class CompressTask implements Runnable  {
    final ImageCompressor owner;

    private final int requestId;
    private final Bitmap bitmap;
    private final String path;

    CompressTask(ImageCompressor owner, int requestId, Bitmap bitmap, String path){
        this.owner = owner;
        this.requestId = requestId;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void run() {
        String result = owner.saveBitmap(bitmap, path);
        owner.deliverResult(requestId, result);
    }
}
