/*
 * Worker-thread job started by resizeAsync: decodes the photo at reduced resolution, centre-crops
 * it to width by height, saves it under CMT/thumbnail/ with a timestamped name and delivers that
 * path, or null.
 */
package com.lanveren.cmt.dialog;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

class ThumbnailTask implements Runnable {
    final ImageCompressor owner;

    private final String path;
    private final int width;
    private final int height;
    private final int requestId;


    ThumbnailTask(ImageCompressor owner, String path, int width, int height, int requestId){
        this.owner = owner;
        this.path = path;
        this.width = width;
        this.height = height;
        this.requestId = requestId;
    }

    @Override
    public void run() {
            Bitmap src = owner.decodeSampledBitmap(path);
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(src, width, height);
            String fileName = owner.pathProvider.getTimestampedName(".jpg");
            String thumbnailPath = owner.pathProvider.getStorageRoot() + "CMT/thumbnail/" + fileName;
            String result = owner.saveBitmap(thumbnail, thumbnailPath);
            // Both bitmaps are released only after the save, because saveBitmap still reads the
            // thumbnail.
            thumbnail.recycle();
            src.recycle();
            System.gc();
            owner.deliverResult(requestId, result);
    }

}
