/*
 * Process-wide helper for the Umeng social share SDK: shareToAll drops unwanted platforms,
 * registers SMS, WeChat chat, WeChat timeline and Sina Weibo handlers, sets each one's content and
 * opens the share menu. initPlatforms registers only the WeChat and Sina handlers, without content
 * or a menu. Post results come back through ShareListener into notifyResult, which forwards a
 * status code to the one listener set with setListener, replacing any earlier one.
 */
package com.lanveren.cmt.dialog;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.lanveren.cmt.activity.ActivityApp_;

public class ShareHelper {
	public interface ShareResultListener {
		void onResult(int result);
	}

	/**
	 * Created lazily by the first getInstance call and reused afterwards.
	 */
	private static ShareHelper instance;

	private ShareResultListener listener;

	/**
	 * Routes the SDK's post results back into notifyResult on this helper.
	 */
	SocializeListeners.SnsPostListener snsListener = new ShareListener(this);

	/**
	 * SDK service looked up under the "com.umeng.share" descriptor; every share call configures
	 * this one object.
	 */
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

	public static ShareHelper getInstance() {
		if (instance == null) {
			instance = new ShareHelper();
		}
		return instance;
	}

	private ShareHelper() {

	}

	public void setListener(ShareResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Credentials passed to both WeChat handlers, the chat one and the timeline one.
	 */
	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

	public void shareToAll(Activity context, String shareTitle, String imageUrl, String picUrl, String targetUrl) {
		// Tencent, Renren, Douban, QQ and QZone are taken off the share menu before the remaining
		// platforms are registered.
		socialService.getConfig().removePlatform(SHARE_MEDIA.TENCENT, SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE);
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		SmsShareContent smsShareContent = new SmsShareContent();
		// SMS body is three lines: title "A", imageUrl "B" and targetUrl "C" give "A\nB\nC";
		// String.valueOf turns a null title into "null".
		smsShareContent.setShareContent(new StringBuilder(String.valueOf(shareTitle)).append("\n").append(imageUrl).append("\n")
				.append(targetUrl).toString());
		socialService.setShareMedia(smsShareContent);
		// 微信
		UMWXHandler wxHandler = new UMWXHandler(ActivityApp_.getInstance().getApplicationContext(), WECHAT_APP_ID, WECHAT_APP_SECRET);
		wxHandler.addToSocialSDK();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// For WeChat, timeline and Sina the imageUrl argument is the body text, while picUrl
		// supplies the picture through UMImage.
		weixinContent.setShareContent(imageUrl);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setTitle(shareTitle);
		weixinContent.setShareImage(new UMImage(context, picUrl));
		socialService.setShareMedia(weixinContent);
		// 朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(ActivityApp_.getInstance().getApplicationContext(), WECHAT_APP_ID, WECHAT_APP_SECRET);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareContent(imageUrl);
		circleMedia.setShareImage(new UMImage(context, picUrl));
		circleMedia.setTargetUrl(targetUrl);
		socialService.setShareMedia(circleMedia);
		// 新浪微博
		SinaSsoHandler sinaSsoHandler = new SinaSsoHandler(ActivityApp_.getInstance().getApplicationContext());
		sinaSsoHandler.addToSocialSDK();
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(shareTitle);
		sinaContent.setShareContent(imageUrl);
		sinaContent.setShareImage(new UMImage(context, picUrl));
		sinaContent.setTargetUrl(targetUrl);
		socialService.setShareMedia(sinaContent);
		// 注册监听器
		socialService.registerListener(snsListener);
		// 弹出分享菜单
		socialService.openShare(context, false);
	}

	/**
	 * Registers the WeChat chat, WeChat timeline and Sina handlers with the application context;
	 * unlike shareToAll it sets no content, adds no SMS handler and shows no menu.
	 */
	public void initPlatforms() {
		socialService.getConfig().removePlatform(SHARE_MEDIA.TENCENT, SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE);
		// 微信
		UMWXHandler wxHandler = new UMWXHandler(ActivityApp_.getInstance().getApplicationContext(), WECHAT_APP_ID, WECHAT_APP_SECRET);
		wxHandler.addToSocialSDK();
		// 朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(ActivityApp_.getInstance().getApplicationContext(), WECHAT_APP_ID, WECHAT_APP_SECRET);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		// 新浪微博
		SinaSsoHandler sinaSsoHandler = new SinaSsoHandler(ActivityApp_.getInstance().getApplicationContext());
		sinaSsoHandler.addToSocialSDK();
	}

	/**
	 * Results arriving while no listener is set are dropped.
	 */
	void notifyResult(int result) {
		if (listener != null) {
			listener.onResult(result);
		}
	}
}
