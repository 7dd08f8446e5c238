// Stand-in for the Umeng social SDK's SinaSsoHandler: adds Sina Weibo to the share platforms.
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler(Context context) {
        super(SHARE_MEDIA.SINA, null);
    }
}
