/*
 * Receives the WeChat user data requested after login authorization completes and reports it
 * through the login activity. A failure shows and logs the status code. On success every key and
 * value in the returned map is joined into text that is shown as a long toast and written to the
 * debug log.
 */
package com.lanveren.cmt.activity;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class PlatformInfoListener implements SocializeListeners.UMDataListener {
    final LoginAuthListener authListener;

    PlatformInfoListener(LoginAuthListener authListener) {
        this.authListener = authListener;
    }

    public void onStart() {
        Toast.makeText(authListener.activity.context, "获取平台数据开始...", 0).show();
    }

    public void onComplete(int status, Map<String, Object> info) {
        // Any status other than 200, or a null map, is treated as a failure.
        if (status != 200 || info == null) {
            authListener.activity.showLongToast("发生错误：" + status);
            Log.d("TestData", "发生错误：" + status);
            return;
        }
        // Each entry becomes one "key=value" line ending in CRLF, in the map's key iteration
        // order; for example {sex=1} gives "sex=1\r\n".
        StringBuilder sb = new StringBuilder();
        Set<String> keys = info.keySet();
        for (String key : keys) {
            sb.append(key + "=" + info.get(key).toString() + "\r\n");
        }
        authListener.activity.showLongToast(sb.toString());
        Log.d("TestData", sb.toString());
    }
}
