// Stand-in for the Umeng community SDK's CommunityFactory: one CommunitySDK per application.
package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;

public class CommunityFactory {

    private static CommunitySDK sdk;
    private static Context sdkContext;

    public static synchronized CommunitySDK getCommSDK(Context context) {
        if (sdk == null || sdkContext != context.getApplicationContext()) {
            sdkContext = context.getApplicationContext();
            sdk = new CommunitySDK(sdkContext);
        }
        return sdk;
    }
}
