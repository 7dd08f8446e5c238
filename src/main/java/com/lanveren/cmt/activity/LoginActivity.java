/*
 * Login screen that takes a mobile number and passes it to the verification code screen, or starts
 * a Weixin OAuth through the social service. onNextClicked opens IdentifyingCodeActivity_ for a
 * result, and when that returns RESULT_OK for REQUEST_LOGIN this screen returns RESULT_OK to its
 * own caller and finishes. openServiceAgreement shows a fixed page in WebViewActivity_.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseFragmentActivity {

    /**
     * Percent-encoded page address that openServiceAgreement passes to WebViewActivity_ as is.
     */
    private static final String SERVICE_AGREEMENT_URL = "http://sw.example/user.web/%E7%94%A8%E6%88%B7%E6%"
            + "9C%8D%E5%8A%A1%E6%9D%A1%E6%AC%BE%E4%B8%8E%E5%85%8D%E8%B4%A3%E5%A3%B0%E6%98%8E.html";

    @ViewById
    TextView titleView;
    @ViewById
    EditText mobileEdit;
    @ViewById
    Button nextButton;
    @ViewById
    TextView serviceTypeView;
    @ViewById
    CheckBox agreeCheckBox;
    @Pref
    SettingsStore appComponent;

    UMSocialService socialService;
    /**
     * Request code for the verification screen; onActivityResult matches on it.
     */
    private static final int REQUEST_LOGIN = 0x1;

    @AfterViews
    void initViews() {
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        titleView.setText("登录|注册");
        // Fills in the last saved mobile number, or leaves the field empty when none is saved.
        mobileEdit.setText(appComponent.getUserMobile().getOr(""));
        agreeCheckBox.setOnCheckedChangeListener(new LoginRememberCheckListener(this));
    }

    @Click
    void onNextClicked() {
        String mobile = mobileEdit.getText().toString();
        // Only the length is checked: a 10-character entry is refused, while any entry of 11 or
        // more characters is passed on.
        if (mobile.length() < 11) {
            showShortToast("请输入正确的手机号码");
        } else {
            // Started for a result so that a successful verification comes back to
            // onActivityResult.
            IdentifyingCodeActivity_.newBuilder(context)
                    .withMobile(mobile)
                    .startForResult(REQUEST_LOGIN);
        }
    }

    @Click
    void openServiceAgreement() {
        WebViewActivity_.newBuilder(context).withUrl(SERVICE_AGREEMENT_URL).start();
    }

    @Click
    void loginWithWeixin() {
        socialService.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new LoginAuthListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel, leaves this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    setResult(RESULT_OK, new Intent());
                    finish();
            }
        }
    }
}
