// Stand-in for the Umeng social SDK's SmsShareContent: what is shared to SMS.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SmsShareContent extends BaseShareContent {

    public SmsShareContent() {
        super(SHARE_MEDIA.SMS);
    }
}
