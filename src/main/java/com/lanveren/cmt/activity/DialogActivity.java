/*
 * Dialog-style screen with two modes, chosen by the state extra. In the notice mode it shows the
 * given title and content and can open url in a web view. In the logout mode it signs the user out
 * of the community SDK as soon as it appears, then offers "log in again" or "exit app". The two
 * buttons and the back key each act according to state.
 */
package com.lanveren.cmt.activity;

import android.widget.Button;
import android.widget.TextView;

import com.umeng.comm.core.impl.CommunityFactory;
import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.dialog.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_dialog)
public class DialogActivity extends BaseFragmentActivity {

    /**
     * These are the only handled values. Any other state leaves the layout's own texts, makes both
     * buttons do nothing and swallows back.
     */
    public static final int STATE_NOTICE = 1;
    public static final int STATE_LOGOUT = 2;

    @ViewById
    TextView titleView;
    @ViewById
    TextView contentView;
    @ViewById
    Button yesButton;
    @ViewById
    Button noButton;
    @Extra
    int state;
    @Extra
    String title;
    @Extra
    String content;
    @Extra
    String url;

    @AfterViews
    void updateViews(){
        switch (state){
            case STATE_NOTICE:
                titleView.setText(title);
                contentView.setText(content);
                yesButton.setText("打开");
                noButton.setText("忽略");
                break;
            case STATE_LOGOUT:
                //退出登录
                CommUtil.clearOptions(context);
                CommunityFactory.getCommSDK(context).logout(context, new DialogLoginListener(this));
                titleView.setText("下线通知");
                contentView.setText("你的帐号已在另一台设备上登陆。");
                yesButton.setText("重新登录");
                noButton.setText("退出应用");
                break;
        }
    }

    @Click
    void onConfirm(){
        switch (state){
            case STATE_NOTICE:
                // url is optional: when it is empty the dialog just closes; otherwise the web view
                // is opened and the dialog also closes.
                if(StringUtils.isNotEmpty(url)){
                    WebViewActivity_.newBuilder(context).withUrl(url).start();
                }
                finish();
                break;
            case STATE_LOGOUT:
                // In logout mode, confirm calls exitApp and then starts MainActivity; cancel only
                // calls exitApp.
                exitApp();
                MainActivity_.intentFor(context).start();
                break;
        }
    }

    @Click
    void onCancel(){
        switch (state){
            case STATE_NOTICE:
                finish();
                break;
            case STATE_LOGOUT:
                exitApp();
                break;
        }
    }

    /**
     * Back works only in notice mode. In logout mode, and for an unknown state, it is swallowed,
     * so the user has to choose a button.
     */
    @Override
    public void onBackPressed() {
        switch (state){
            case STATE_NOTICE:
                super.onBackPressed();
                break;
            case STATE_LOGOUT:
                break;
        }
    }
}
