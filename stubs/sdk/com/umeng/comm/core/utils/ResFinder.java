// Stand-in for the Umeng community SDK's ResFinder: finds the app's string resource of a name (the name itself when
// there is none); the context is the one the community SDK was created with.
package com.umeng.comm.core.utils;

import android.content.Context;

public class ResFinder {

    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    static Context getContext() {
        return context;
    }

    public static String getString(String name) {
        int id = context == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
