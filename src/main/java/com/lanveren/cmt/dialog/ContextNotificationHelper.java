package com.lanveren.cmt.dialog;

import android.content.Context;

import com.lanveren.cmt.api.SettingsStore;

/**
 * Builds a NotificationHelper without injection by setting context and settings directly.
 */
public final class ContextNotificationHelper extends NotificationHelper {

    private ContextNotificationHelper(Context context) {
        this.context = context;
        settings = new SettingsStore(context);
    }

    public static ContextNotificationHelper getInstance(Context context) {
        return new ContextNotificationHelper(context);
    }
}
