/*
 * Runs the four-tab main screen. Once the views are bound, initViews pairs four radio buttons with
 * four fragments through a FragmentSwitcher on the flMain container, starts the navigation tracker
 * and tints the status bar. onResume asks ApiClient for the unread count when the stored session
 * says the user is logged in, and the reply goes to a handler built on this activity. Activity
 * results are passed to the first two fragments by list index, and onDestroy shuts down the
 * navigation instance and the tracker. Leaving by back needs two presses, tracked by exitPending.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.amap.api.navi.AMapNavi;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.update.UmengUpdateAgent;
import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.FragmentSwitcher;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.fragment.CarFragment_;
import com.lanveren.cmt.fragment.MineFragment_;
import com.lanveren.cmt.fragment.ServiceFragment_;
import com.lanveren.cmt.fragment.WsqFragment_;
import com.lanveren.cmt.dialog.ActivityTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseFragmentActivity {
    @ViewById
    RadioButton tabButton0;
    @ViewById
    RadioButton tabButton1;
    @ViewById
    RadioButton tabButton2;
    @ViewById
    RadioButton tabButton3;

    /**
     * Order matters here: onActivityResult reaches fragments by index, so index 0 must stay the
     * service fragment and index 1 the car fragment.
     */
    List<Fragment> fragments;
    List<RadioButton> tabButtons;

    @Bean
    ApiClient apiService;
    /**
     * Built when the instance is constructed, before onCreate, so it already exists when onResume
     * first passes it to ApiClient.
     */
    Handler handler = new MainMessageHandler(this);
    @Pref
    SettingsStore userSession;

    @AfterViews
    void initViews() {
        // 自动更新
        UmengUpdateAgent.update(this);

        // Buttons and fragments are added in matching order, and both lists go to the
        // FragmentSwitcher, which shows the fragments in the flMain container.
        tabButtons = new ArrayList<RadioButton>();
        tabButtons.add(tabButton0);
        tabButtons.add(tabButton1);
        tabButtons.add(tabButton2);
        tabButtons.add(tabButton3);

        fragments = new ArrayList<Fragment>();
        fragments.add(new ServiceFragment_());
        fragments.add(new CarFragment_());
        fragments.add(new WsqFragment_());
        fragments.add(new MineFragment_());

        new FragmentSwitcher(this, fragments, tabButtons, R.id.flMain);

        // The tracker is initialised here and also set as the navigation listener. onDestroy later
        // stops and releases it.
        ActivityTracker activityTracker = ActivityTracker.getInstance(this);
        activityTracker.init();
        // 开启导航监听
        AMapNavi.getInstance(this).setAMapNaviListener(activityTracker);

        // The translucent status bar and its title_bg tint apply only on KitKat (API 19) and
        // later. Older devices keep the default bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager manager = new SystemBarTintManager(this);
            manager.setStatusBarTintEnabled(true);
            manager.setTintResource(R.color.title_bg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when the stored session is not logged in, so no unread request is sent without a
        // session. It runs on every resume, including the first one after creation.
        if (userSession.isLoggedIn().get()) {
            apiService.getUnreadCount(handler);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded. Cancelled results and request codes other than 101
        // to 103 reach only the base class.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Code 101 always goes to fragment 0, and goes to fragment 1 only if it is
                    // currently added, since fragment 1 may never have been shown.
                    fragments.get(0).onActivityResult(requestCode, resultCode, data);
                    if (fragments.get(1).isAdded()) {
                        fragments.get(1).onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                // Codes 102 and 103 are meant for fragment 1 alone and use the same isAdded guard.
                case 102:
                case 103:
                    if (fragments.get(1).isAdded()) {
                        fragments.get(1).onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Set by the first back press. A MainResetTimerTask holding this activity is scheduled 2000 ms
     * after that press.
     */
    boolean exitPending;

    private void handleBackPress() {
        // First press: set the flag, show a toast and schedule the task. A press while the flag is
        // still set calls exitApp. For example, presses at 0 ms and 1500 ms exit, while a press
        // after the flag has been cleared counts as a first press again.
        if (!exitPending) {
            exitPending = true;
            showShortToast("再按一次退出程序");
            new Timer().schedule(new MainResetTimerTask(this), 2000);
        } else {
            exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭导航监听
        AMapNavi.getInstance(this).destroy();
        // Stop is called before release on the tracker that initViews set up.
        ActivityTracker.getInstance(this).stop();
        ActivityTracker.getInstance(this).release();
    }
}
