// Stand-in for the Umeng social SDK's UMSocialService, a sign-in and share service that reaches no platform: an
// authorisation completes at once for a platform whose handler was added, the user info is what that handler was given,
// and the share panel shares to the first added platform that is not removed and has content, reporting success (200)
// to the registered listeners.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> shareMedia = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
    private final List<SocializeListeners.SnsPostListener> postListeners = new ArrayList<SocializeListeners.SnsPostListener>();

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        shareMedia.put(content.getPlatform(), content);
    }

    public void registerListener(SocializeListeners.SnsPostListener listener) {
        if (!postListeners.contains(listener)) {
            postListeners.add(listener);
        }
    }

    /**
     * Shows no panel and ignores forceLogin, unlike the real SDK, whose openShare opens a share
     * board in the activity for the user to pick a platform.
     */
    public void openShare(Activity activity, boolean forceLogin) {
        for (UMSsoHandler handler : UMSsoHandler.getAdded()) {
            SHARE_MEDIA platform = handler.getPlatform();
            if (!config.isRemoved(platform) && shareMedia.containsKey(platform)) {
                SocializeEntity entity = new SocializeEntity();
                for (SocializeListeners.SnsPostListener listener : new ArrayList<SocializeListeners.SnsPostListener>(postListeners)) {
                    listener.onStart();
                    listener.onComplete(platform, 200, entity);
                }
                return;
            }
        }
    }

    /**
     * onCancel is never called here, since no user sees an authorisation screen they could cancel.
     */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        UMSsoHandler handler = UMSsoHandler.find(platform);
        if (handler == null) {
            listener.onError(new SocializeException(platform + " was not added to the social SDK"), platform);
            return;
        }
        Bundle values = new Bundle();
        values.putString("appid", handler.getAppId());
        listener.onComplete(values, platform);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        UMSsoHandler handler = UMSsoHandler.find(platform);
        if (handler == null) {
            listener.onComplete(-1, null);
            return;
        }
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("platform", platform.toString());
        info.put("appid", handler.getAppId());
        listener.onComplete(200, info);
    }
}
