/*
 * Worker-thread job started by fixOrientationAsync: reads the photo's EXIF orientation and either
 * has the owner rotate it into a new file or delivers the original path unchanged.
 */
package com.lanveren.cmt.dialog;

import android.media.ExifInterface;

import java.io.IOException;

class RotateTask implements Runnable {
    final ImageCompressor owner;

    private final String path;
    private final int requestId;

    RotateTask(ImageCompressor owner, String path, int requestId) {
        this.owner = owner;
        this.path = path;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        try {
            ExifInterface exif = new ExifInterface(path);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotation = 0;
            // Only the three plain rotations map to an angle; a missing, normal or mirrored tag
            // leaves 0, so no new file is written.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
            if (rotation != 0) {
                owner.rotateAndSave(requestId, path, rotation);
            } else {
                owner.deliverResult(requestId, path);
            }

        } catch (IOException e) {
            e.printStackTrace();
            owner.deliverResult(requestId, path);
        }
    }
}
