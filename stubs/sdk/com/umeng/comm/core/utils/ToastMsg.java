// Stand-in for the Umeng community SDK's ToastMsg: shows a short toast from any thread.
package com.umeng.comm.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastMsg {

    public static void toastOnUIThread(final String message) {
        if (ResFinder.getContext() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ResFinder.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
