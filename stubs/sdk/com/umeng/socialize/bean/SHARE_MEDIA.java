// Stand-in for the Umeng social SDK's SHARE_MEDIA: the platforms the app names, plus WeChat Moments and Sina Weibo,
// which its handlers register.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, SMS, TENCENT, RENREN, DOUBAN, QQ, QZONE
}
