// Stand-in for the Umeng community SDK's Log: hands on to Android's log.
package com.umeng.comm.core.utils;

public class Log {

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
