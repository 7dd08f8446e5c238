// Stand-in for the Umeng community SDK's Listeners: the callbacks the app passes to the community calls.
package com.umeng.comm.core.listeners;

public class Listeners {

    public interface CommListener {
        void onStart();

        void onComplete(Object response);
    }

    public static abstract class SimpleFetchListener {
        public abstract void onComplete(Object response);
    }

    public interface OnResultListener {
        void onResult(int code);
    }
}
