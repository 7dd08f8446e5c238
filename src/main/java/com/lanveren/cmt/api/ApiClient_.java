/*
 * Lazily created single instance of ApiClient that moves the three request methods onto
 * BackgroundExecutor. The first getInstance call builds it with the application context, creates a
 * SettingsStore, passes that store to HttpClientUtil.init and sets the inherited context field.
 * Each overridden request method wraps its arguments in a task. The task's execute calls a
 * matching superPost method, which runs the inherited ApiClient code on the executor's thread.
 */
package com.lanveren.cmt.api;

import android.content.Context;
import android.os.Handler;

import com.lanveren.cmt.dialog.HttpClientUtil;

import java.util.List;
import java.util.Map;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApiClient_
    extends ApiClient
{

    private static ApiClient_ instance;
    private Context appContext;

    private ApiClient_(Context appContext) {
        this.appContext = appContext;
    }

    public static ApiClient_ getInstance(Context context) {
        if (instance == null) {
            // No notifier is active while the instance is built; the caller's notifier is put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // Only the application context is kept, so an Activity passed in as context is not
            // held by the long-lived instance.
            instance = new ApiClient_(context.getApplicationContext());
            instance.initStorage();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initStorage() {
        // userSession must exist before HttpClientUtil.init receives it, which is why this
        // assignment comes first.
        userSession = new SettingsStore(appContext);
        HttpClientUtil.init(userSession);
        context = appContext;
    }

    /**
     * Each post method only hands a task with the same arguments to BackgroundExecutor.execute and returns.
     */
    @Override
    public void postRequestWithFiles(Handler handler, int requestId, String method, String address, Object body, List<String> fileList) {
        // The method returns at once; the request itself runs later, when the executor runs the
        // task.
        BackgroundExecutor.execute(new ListRequestTask(this, "", 0, "", handler, requestId, method, address, body, fileList));
    }

    @Override
    public void postRequest(Handler handler, int requestId, String method, String address, Object body) {
        BackgroundExecutor.execute(new ObjectRequestTask(this, "", 0, "", handler, requestId, method, address, body));
    }

    @Override
    public void postRequestWithParams(Handler handler, int requestId, String url, Map<String, Object> params) {
        BackgroundExecutor.execute(new MapRequestTask(this, "", 0, "", handler, requestId, url, params));
    }

    // Used by the background tasks to run the inherited implementations.
    void superPostRequestWithFiles(Handler handler, int requestId, String method, String address, Object body, List<String> fileList) {
        super.postRequestWithFiles(handler, requestId, method, address, body, fileList);
    }

    void superPostRequest(Handler handler, int requestId, String method, String address, Object body) {
        super.postRequest(handler, requestId, method, address, body);
    }

    void superPostRequestWithParams(Handler handler, int requestId, String url, Map<String, Object> params) {
        super.postRequestWithParams(handler, requestId, url, params);
    }
}
