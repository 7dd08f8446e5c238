// Stand-in for the Umeng community SDK's background task (obfuscated name) with which the copied client d runs a
// request off the calling thread.
package com.umeng.comm.core.nets.a;

import com.umeng.comm.core.nets.Request;

class e implements Runnable {

    private final d client;
    private final Request<?> request;

    e(d client, Request<?> request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        client.b(request);
    }
}
