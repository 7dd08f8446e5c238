/*
 * Carries one postRequestWithParams call from ApiClient_ onto a BackgroundExecutor thread. The
 * stored url, parameter map, handler and request id reach superPostRequestWithParams unchanged
 * when execute runs.
 */
package com.lanveren.cmt.api;

import android.os.Handler;

import java.util.Map;
import org.androidannotations.api.BackgroundExecutor;

class MapRequestTask extends BackgroundExecutor.Task
{

    MapRequestTask(ApiClient_ client, String taskId, int delay, String serial, Handler handler, int resultCode, String requestUrl, Map request) {
        super(taskId, delay, serial);
        this.client = client;
        this.handler = handler;
        this.resultCode = resultCode;
        this.requestUrl = requestUrl;
        this.request = request;
    }

    @Override
    public void execute() {
        try {
            client.superPostRequestWithParams(handler, resultCode, requestUrl, request);
        } catch (Throwable e1) {
            // Any Throwable is handed to the default uncaught exception handler for this thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
        }
    }

    final ApiClient_ client;
    private final Handler handler;
    private final int resultCode;
    private final String requestUrl;
    /**
     * A raw Map, passed on where Map<String, Object> is expected.
     */
    private final Map request;
}
