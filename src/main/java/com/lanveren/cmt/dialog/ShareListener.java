/*
 * SDK post listener created by ShareHelper: turns each share completion into a status code for
 * ShareHelper.notifyResult and, except for SMS, shows a toast through the application instance.
 */
package com.lanveren.cmt.dialog;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.lanveren.cmt.activity.ActivityApp_;

class ShareListener implements SocializeListeners.SnsPostListener {
    final ShareHelper owner;

    ShareListener(ShareHelper owner){
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        String showText;
        // SMS is always reported as 200 with no toast, whatever eCode the SDK passed.
        if(platform == SHARE_MEDIA.SMS){
            owner.notifyResult(200);
        }else {
            // 200 means success and 40000 means the user cancelled; any other code is forwarded as
            // is and shown in the failure toast.
            if(eCode == 200){
                showText = "分享成功";
                owner.notifyResult(200);
                Toast.makeText(ActivityApp_.getInstance(), showText , Toast.LENGTH_SHORT).show();
            }else if(eCode == 40000){
                showText = "用户取消 ";
                owner.notifyResult(40000);
                Toast.makeText(ActivityApp_.getInstance(), showText, Toast.LENGTH_SHORT).show();
            }else{
                showText = "分享失败 : error code : " + eCode;
                owner.notifyResult(eCode);
                Toast.makeText(ActivityApp_.getInstance(), showText, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
