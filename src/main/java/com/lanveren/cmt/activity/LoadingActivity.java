/*
 * Launch screen that sets up the push, analytics, update, login and share SDKs, then decides where
 * to go. onCreate enables push unless the stored flag is off, stores the bundled JS bridge script
 * in settings and registers the login, push and Weixin handlers. After views are bound,
 * startNextScreen either waits 3 seconds when a city code is already saved or starts a location
 * lookup with a 5-second fallback, each built with this activity. routeUser registers the device
 * with the server when both a device token and a city code are known, then opens the guide or the
 * main screen.
 */
package com.lanveren.cmt.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.umeng.comm.core.sdkmanager.PushSDKManager;
import com.umeng.comm.push.UmengPushImpl;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.update.UmengUpdateAgent;
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.dialog.LocationHelper;
import com.lanveren.cmt.dialog.StringUtils;
import com.lanveren.cmt.umeng.UmengLoginImpl;

import java.io.IOException;
import java.io.InputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_loading)
public class LoadingActivity extends BaseFragmentActivity {

    boolean finished = false;
    LocationHelper loadingDialog;
    @Pref
    SettingsStore appComponent;
    /**
     * Built with this activity; it is the handler passed to deviceLogin for the server's reply.
     */
    Handler handler = new LoadingHandler(this);
    @Bean
    ApiClient authService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // getOr(true) treats a flag that was never saved as enabled.
        if (appComponent.isPushEnabled().getOr(true)) {
            mPushAgent.enable();
        }
        mPushAgent.setDebugMode(false);
        // store the JS bridge script shipped in the assets
        appComponent.keys().jsStr().put(readBridgeScript()).apply();

        AnalyticsConfig.enableEncrypt(true);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        LoginSDKManager.getInstance().addAndUse(new UmengLoginImpl());
        PushSDKManager.getInstance().addAndUse(new UmengPushImpl());
        UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();
    }

    /**
     * Returns an empty string when the asset cannot be opened or read, and the IOException is only
     * printed. The buffer is sized from available(), filled by one read call and decoded as UTF-8.
     */
    private String readBridgeScript() {
        String script = "";
        try {
            AssetManager assetManager = getResources().getAssets();
            InputStream in = assetManager.open("VmtJsBridge4Android.js");
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            script = new String(buffer, "UTF-8");
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return script;
    }

    @AfterViews
    void startNextScreen() {
        // A saved city code skips the location lookup; otherwise LocationHelper reports through
        // LoadingLocationListener, and LoadingTimeoutRunnable runs after 5000 ms either way.
        if (appComponent.getCityCode().exists()) {
            final Handler handler = new Handler();
            handler.postDelayed(new LoadingRunnable(this), 3000);
        } else {
            loadingDialog = new LocationHelper(context);
            loadingDialog.setCallback(new LoadingLocationListener(this));
            loadingDialog.startLocation();
            new Handler().postDelayed(new LoadingTimeoutRunnable(this), 5000);
        }
    }

    void routeUser() {
        String umengToken = "";
        // A saved token is reused; otherwise the registration id is fetched and saved only when
        // non-empty, so an empty id is asked for again on the next launch.
        if(!appComponent.getDeviceToken().exists()){
            umengToken = UmengRegistrar.getRegistrationId(context);
            if(StringUtils.isNotEmpty(umengToken)) {
                appComponent.keys().deviceToken().put(umengToken).apply();
            }
        } else {
            umengToken = appComponent.getDeviceToken().get();
        }
        String cityCode = "";
        if(appComponent.getCityCode().exists()){
            cityCode = appComponent.getCityCode().get();
        }
        // deviceLogin runs only when both values are non-empty, but the next screen below opens
        // either way.
        if(StringUtils.allNotEmpty(new String[]{umengToken, cityCode})){
            authService.deviceLogin(handler, umengToken, cityCode);
        }
        // No saved user version opens the guide; any saved value opens the main screen.
        if (!appComponent.getUserVersion().exists()) {
            GuideActivity_.newBuilder(context).start();
        } else {
            MainActivity_.intentFor(context).start();
        }
        CommunityFactory.getCommSDK(context);
        // When settings say logged in but the community config holds no logged-in user id,
        // clearOptions runs and this activity is not finished here; in every other case it
        // finishes.
        if (appComponent.isLoggedIn().get() && StringUtils.isEmpty(CommConfig.getConfig().loginedUser.id)) {
            CommUtil.clearOptions(context);
        } else {
            finish();
        }
    }
}
