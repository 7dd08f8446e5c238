/*
 * Carries one postRequestWithFiles call from ApiClient_ onto a BackgroundExecutor thread. The
 * constructor stores the arguments, and execute passes them unchanged to
 * superPostRequestWithFiles, which runs the inherited ApiClient method.
 */
package com.lanveren.cmt.api;

import android.os.Handler;

import java.util.List;
import org.androidannotations.api.BackgroundExecutor;

class ListRequestTask extends BackgroundExecutor.Task
{

    ListRequestTask(ApiClient_ client, String taskId, int delay, String serial, Handler handler, int resultCode, String httpMethod, String requestUrl, Object request, List files) {
        super(taskId, delay, serial);
        this.client = client;
        this.handler = handler;
        this.resultCode = resultCode;
        this.httpMethod = httpMethod;
        this.requestUrl = requestUrl;
        this.request = request;
        this.files = files;
    }

    @Override
    public void execute() {
        try {
            client.superPostRequestWithFiles(handler, resultCode, httpMethod, requestUrl, request, files);
        } catch (Throwable e) {
            // Any Throwable, errors included, is passed to the default uncaught exception handler
            // as if it had been thrown on this thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    final ApiClient_ client;
    private final Handler handler;
    private final int resultCode;
    private final String httpMethod;
    private final String requestUrl;
    private final Object request;
    /**
     * A raw List, passed on where List<String> is expected, so the element types are not checked
     * here.
     */
    private final List files;
}
