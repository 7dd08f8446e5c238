/*
 * Receives the social SDK's authorization callbacks for the login screen and shows a short toast
 * for each stage: start, error, completion and cancel. Only completion goes further, asking the
 * social service for WeChat user data through a PlatformInfoListener that keeps a reference back
 * to this listener.
 */
package com.lanveren.cmt.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class LoginAuthListener implements SocializeListeners.UMAuthListener {
    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onStart(SHARE_MEDIA share_media) {
        Toast.makeText(activity.context, "授权开始", 0).show();
    }

    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        Toast.makeText(activity.context, "授权错误", 0).show();
    }

    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        Toast.makeText(activity.context, "授权完成", 0).show();
        // The platform is fixed to WEIXIN; the share_media argument is not consulted.
        activity.socialService.getPlatformInfo(activity.context, SHARE_MEDIA.WEIXIN, new PlatformInfoListener(this));
    }

    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity.context, "授权取消", 0).show();
    }
}
