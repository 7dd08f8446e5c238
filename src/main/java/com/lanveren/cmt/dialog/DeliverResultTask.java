/*
 * Main-thread job posted by deliverResult: passes the request id and the saved path (null when
 * saving failed) to the owner's callback.
 */
package com.lanveren.cmt.dialog;

class DeliverResultTask implements Runnable{
    final ImageCompressor owner;

    private final int requestId;
    private final String path;

    DeliverResultTask(ImageCompressor owner, int requestId, String path){
        this.owner = owner;
        this.requestId = requestId;
        this.path = path;
    }

    @Override
    public void run() {
        owner.callback.onCompressed(requestId, path);
    }
}
