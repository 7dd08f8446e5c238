// Stand-in for the Umeng analytics SDK's MobclickAgent: plain; the screens report resume and pause, nothing is collected.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
