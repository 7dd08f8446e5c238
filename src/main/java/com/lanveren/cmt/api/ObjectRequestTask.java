/*
 * Carries one postRequest call from ApiClient_ onto a BackgroundExecutor thread. The constructor
 * stores the method, address, body, handler and request id, and execute forwards them unchanged to
 * superPostRequest.
 */
package com.lanveren.cmt.api;

import android.os.Handler;
import org.androidannotations.api.BackgroundExecutor;

class ObjectRequestTask extends BackgroundExecutor.Task
{

    ObjectRequestTask(ApiClient_ client, String taskId, int delay, String serial, Handler handler, int resultCode, String httpMethod, String requestUrl, Object request) {
        super(taskId, delay, serial);
        this.client = client;
        this.handler = handler;
        this.resultCode = resultCode;
        this.httpMethod = httpMethod;
        this.requestUrl = requestUrl;
        this.request = request;
    }

    @Override
    public void execute() {
        try {
            client.superPostRequest(handler, resultCode, httpMethod, requestUrl, request);
        } catch (Throwable e) {
            // Any Throwable, errors included, goes to the default uncaught exception handler for
            // the current thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    final ApiClient_ client;
    private final Handler handler;
    private final int resultCode;
    private final String httpMethod;
    private final String requestUrl;
    private final Object request;
}
