/*
 * Worker-thread job started by shrinkIfLargeAsync: photos over the size limit are re-decoded at
 * reduced resolution and saved as a new JPEG under CMT/photo/, others keep their original path.
 */
package com.lanveren.cmt.dialog;

import android.graphics.Bitmap;

import java.io.File;

class ShrinkTask implements Runnable {
    final ImageCompressor owner;

    private final String path;
    private final int requestId;


    ShrinkTask(ImageCompressor owner, String path, int requestId) {
        this.owner = owner;
        this.path = path;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        File photo = new File(path);
        // Limit is 500 * 1024 = 512000 bytes: a 600 KB file is re-encoded, while a 300 KB or
        // missing file (length 0) has its own path delivered.
        if(photo.length() > 500 * 1024){
            Bitmap photoBitmap = owner.decodeSampledBitmap(path);
            String newFile = owner.pathProvider.getStorageRoot() + "CMT/photo/" + owner.pathProvider.getTimestampedName(".jpg");
            String result = owner.saveBitmap(photoBitmap, newFile);
            owner.deliverResult(requestId, result);
        }else {
            owner.deliverResult(requestId, path);
        }
    }
}
