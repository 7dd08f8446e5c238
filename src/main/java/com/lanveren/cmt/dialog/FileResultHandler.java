/*
 * Receives ImageCompressor results for an UpdateBase host and always dismisses host.dialog first.
 * For host.requestId or host.requestId + 1, it either points fileUri at the output and starts a
 * crop under the incoming id plus 2, or passes the output to startCompress under host.requestId.
 * Other ids, and a null output when cropping is required, end the callback there.
 */
package com.lanveren.cmt.dialog;

import android.net.Uri;

import java.io.File;

class FileResultHandler implements ImageCompressor.ResultCallback {
    final UpdateBase host;

    FileResultHandler(UpdateBase host) {
        this.host = host;
    }

    @Override
    public void onCompressed(int requestId, String outFile) {
        host.dialog.dismiss();
        if (outFile == null && host.cropRequired)
            return;
        if (host.requestId == requestId)
            if (host.cropRequired) {
                host.fileUri = Uri.fromFile(new File(outFile));
                host.startCrop(requestId + 2, host.aspectX, host.aspectY, host.outputX, host.outputY);
            } else
                host.startCompress(host.requestId, outFile);
        else if (host.requestId + 1 == requestId)
            if (host.cropRequired) {
                host.fileUri = Uri.fromFile(new File(outFile));
                host.startCrop(requestId + 2, host.aspectX, host.aspectY, host.outputX, host.outputY);
            } else
                host.startCompress(host.requestId, outFile);
    }
}
