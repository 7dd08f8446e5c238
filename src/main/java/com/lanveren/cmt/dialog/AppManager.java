/*
 * Builds an UpdateBase bound to one Context. Both the private constructor and setContext run
 * initComponents, which fills the inherited baseContext, configLoader and settingsLoader from that
 * context and only then calls init().
 */
package com.lanveren.cmt.dialog;

import android.content.Context;

public final class AppManager extends UpdateBase {

    private Context context;

    private AppManager(Context context) {
        this.context = context;
        initComponents();
    }

    public static AppManager create(Context context) {
        AppManager instance;
        instance = new AppManager(context);

        return instance;
    }

    private void initComponents() {
        baseContext = context;
        configLoader = ContextImageCompressor.create(context);
        settingsLoader = ContextMediaFileHelper.getInstance(context);
        init();
    }

    public void setContext(Context context) {
        this.context = context;
        initComponents();
    }

}
