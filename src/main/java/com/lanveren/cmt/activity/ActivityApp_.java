/*
 * Stores itself in a static field on creation and fills dataService before the parent onCreate
 * runs, so getInstance returns null until this onCreate has started.
 */
package com.lanveren.cmt.activity;

import com.lanveren.cmt.dialog.ContextNotificationHelper;

public final class ActivityApp_
    extends ActivityApp
{

    private static ActivityApp instance_;

    public static ActivityApp getInstance() {
        return instance_;
    }

    public static void setInstance(ActivityApp instance) {
        instance_ = instance;
    }

    @Override
    public void onCreate() {
        instance_ = this;
        initDataService();
        super.onCreate();
    }

    private void initDataService() {
        dataService = ContextNotificationHelper.getInstance(this);
    }
}
