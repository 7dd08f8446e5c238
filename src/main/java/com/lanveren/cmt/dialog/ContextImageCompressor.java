/*
 * ImageCompressor built by hand around a Context: the constructor and setContext both copy the
 * context into the inherited fields and fetch a ContextMediaFileHelper for it.
 */
package com.lanveren.cmt.dialog;

import android.content.Context;

public final class ContextImageCompressor extends ImageCompressor {

    private Context appContext;

    private ContextImageCompressor(Context context) {
        appContext = context;
        init();
    }

    public static ContextImageCompressor create(Context context) {
        return new ContextImageCompressor(context);
    }

    /**
     * Fills the inherited context and pathProvider that saveBitmap, deliverResult and the
     * path-building tasks read, so both always follow the latest context.
     */
    private void init() {
        context = appContext;
        pathProvider = ContextMediaFileHelper.getInstance(appContext);
    }

    public void setContext(Context context) {
        appContext = context;
        init();
    }
}
