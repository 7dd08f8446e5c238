package com.lanveren.cmt.dialog;

import android.content.Context;

/**
 * Builds a MediaFileHelper without injection; each call returns a new instance.
 */
public final class ContextMediaFileHelper extends MediaFileHelper {

    private ContextMediaFileHelper() {
    }

    public static ContextMediaFileHelper getInstance(Context context) {
        return new ContextMediaFileHelper();
    }
}
