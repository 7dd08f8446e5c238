/*
 * Adapts the SDK's untyped fetch callback by casting the result to PortraitUploadResponse and
 * passing it to onUploaded, which has an empty body.
 */
package com.lanveren.cmt.activity;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

class PortraitUploadListener extends Listeners.SimpleFetchListener {

    final UserProfileUpdateListener listener;

    PortraitUploadListener(UserProfileUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Object response) {
        onUploaded((PortraitUploadResponse) response);
    }

    public void onUploaded(PortraitUploadResponse response) {
    }
}
