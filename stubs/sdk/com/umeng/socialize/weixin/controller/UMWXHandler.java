// Stand-in for the Umeng social SDK's UMWXHandler: adds WeChat (or, with setToCircle, WeChat Moments) with the app id
// it is given; the secret stays unused, as no platform is reached.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(SHARE_MEDIA.WEIXIN, appId);
    }

    public void setToCircle(boolean toCircle) {
        platform = toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }
}
