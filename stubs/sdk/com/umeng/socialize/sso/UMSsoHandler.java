// Stand-in for the Umeng social SDK's platform handlers' base: addToSocialSDK registers the handler's platform (one
// handler per platform, the latest wins), in the order the app adds them.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class UMSsoHandler {

    private static final List<UMSsoHandler> added = new ArrayList<UMSsoHandler>();

    protected SHARE_MEDIA platform;
    private final String appId;

    protected UMSsoHandler(SHARE_MEDIA platform, String appId) {
        this.platform = platform;
        this.appId = appId;
    }

    public void addToSocialSDK() {
        synchronized (added) {
            UMSsoHandler old = find(platform);
            if (old == null) {
                added.add(this);
            } else {
                added.set(added.indexOf(old), this);
            }
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getAppId() {
        return appId;
    }

    public static List<UMSsoHandler> getAdded() {
        synchronized (added) {
            return new ArrayList<UMSsoHandler>(added);
        }
    }

    public static UMSsoHandler find(SHARE_MEDIA platform) {
        for (UMSsoHandler handler : getAdded()) {
            if (handler.platform == platform) {
                return handler;
            }
        }
        return null;
    }
}
