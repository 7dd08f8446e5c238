// Stand-in for the Umeng social SDK's SmsHandler: adds SMS to the share platforms.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SmsHandler extends UMSsoHandler {

    public SmsHandler() {
        super(SHARE_MEDIA.SMS, null);
    }
}
