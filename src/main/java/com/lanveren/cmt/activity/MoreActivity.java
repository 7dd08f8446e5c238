/*
 * A static menu screen: a back button plus feedback, update check, share and about entries. Each
 * click method opens another screen or calls a library helper, and nothing is loaded over the
 * network up front.
 */
package com.lanveren.cmt.activity;

import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.ShareHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_more)
public class MoreActivity extends BaseFragmentActivity {
    @ViewById
    TextView titleView;

    @AfterViews
    void initViews() {
        titleView.setText("更多");
    }

    @Click
    void onBackClicked() {
        finish();
    }

    @Click
    void onFeedbackClicked() {
        // Opens the feedback screen with type 1, passed as given.
        FeedbackActivity_.newIntentBuilder(context)
                .setType(1)
                .start();
    }

    @Click
    void onUpdateClicked() {
        // The same update check that MainActivity runs at startup, here run on demand.
        UmengUpdateAgent.update(this);
    }

    /**
     * The icon image and the landing page handed to the share helper. Only onShareClicked uses
     * them.
     */
    private static final String APP_ICON_URL = "http://image.app.example/SysImg/AppIcon.png";
    private static final String SHARE_URL = "http://sw.app.example/user.web/%E8%BD%AF%E4%BB%B6%E5%88%86%E4%BA%AB.html";

    @Click
    void onShareClicked() {
        ShareHelper.getInstance().shareToAll(this, "推荐车名堂给亲友", "我在用这款【车名堂】，灰常有感觉，推荐你也来试试！", APP_ICON_URL, SHARE_URL);
    }

    @Click
    void onAboutClicked() {
        AboutUsActivity_.createIntentBuilder(context).startActivity();
    }

}
