/*
 * Covers login and registration by phone and SMS code. The first test goes from the Me tab through
 * the login and code screens and back to an updated Me tab. The second checks the input rules and
 * the resend countdown, using a phone that is already logged in. The code screen's result is
 * handed back to the login screen by hand, and the main activity is paused and resumed so the Me
 * tab shows the new user. Background steps are waited on with Screens.await rather than assumed to
 * be done.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.server.StubServer;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging in or registering with phone and SMS code from the Me tab; the checks on phone and code; resending. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stub server, and its smsCode lookup supplies whatever code was
        // sent to a phone.
        server = StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void newUserRegistersWithInviteCode() throws Exception {
        ActivityController<MainActivity_> started = Robolectric.buildActivity(MainActivity_.class).setup();
        MainActivity_ main = started.get();
        // rbMain03 shows fragments index 3, the Me tab, whose view is read below.
        main.findViewById(R.id.rbMain03).performClick();
        Screens.await(() -> true);
        View me = main.fragments.get(3).getView();
        assertEquals("您尚未登录，点击登陆", ((TextView) me.findViewById(R.id.tvMobile)).getText().toString());
        me.findViewById(R.id.llUser).performClick();
        Activity login = Screens.next();

        // the WeChat button runs the share SDK's authorisation of the platform the launcher registered
        new UMWXHandler(login, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
        login.findViewById(R.id.btnWX).performClick();
        assertTrue(ShadowToast.showedToast("授权完成"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("WEIXIN"));

        Screens.type(login, R.id.etMobile, "13800000701");
        login.findViewById(R.id.btnNext).performClick();
        final IdentifyingCodeActivity_ code = (IdentifyingCodeActivity_) Screens.next();
        // For a phone unknown to the server the code screen shows the invite field, so waiting for
        // it also waits for the send request to finish.
        Screens.await(() -> code.inviteCodeEdit.isShown());
        assertEquals("短信验证码发送成功", ShadowToast.getTextOfLatestToast());
        // Sending starts the countdown, which keeps the resend button disabled.
        assertFalse(code.codeButton.isEnabled());
        Screens.type(code, R.id.etInviteCode, "FRIEND8");
        Screens.type(code, R.id.etCode, server.smsCode("13800000701"));
        code.findViewById(R.id.btnNext).performClick();
        Screens.await(() -> code.isFinishing());
        // The code screen's result code and intent are passed to the login screen with
        // receiveResult, and on that result the login screen finishes.
        shadowOf(login).receiveResult(code.getIntent(), shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertTrue(login.isFinishing());

        // Pausing and resuming the main screen makes it load the user into the Me tab.
        started.pause().resume();
        Screens.show(main);
        assertEquals("13800000701", ((TextView) me.findViewById(R.id.tvMobile)).getText().toString());
        // The default name is a fixed prefix plus the phone's last four digits, so 13800000701
        // gives 车主0701.
        assertEquals("车主0701", ((TextView) me.findViewById(R.id.tvName)).getText().toString());
        assertTrue(new SettingsStore(main).getUserId().get().length() > 0);
    }

    @Test
    public void phoneAndCodeChecksAndResend() throws Exception {
        final String phone = "13800000702";
        // Logging in first stores the phone, and the login screen fills it in, as the next
        // assertion checks.
        Screens.logIn(server, phone);
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertEquals(phone, ((TextView) login.findViewById(R.id.etMobile)).getText().toString());
        // Ten digits fail the phone check: a toast appears and no activity is started.
        Screens.type(login, R.id.etMobile, "1380000070");
        login.findViewById(R.id.btnNext).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(false);
        assertFalse(login.findViewById(R.id.btnNext).isEnabled());
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        Screens.type(login, R.id.etMobile, phone);
        login.findViewById(R.id.btnNext).performClick();
        final IdentifyingCodeActivity_ code = (IdentifyingCodeActivity_) Screens.next();
        // Waits until the server holds a code for the phone, that is until the send request has
        // reached it.
        Screens.await(() -> server.smsCode(phone));
        Screens.await(() -> !code.countdownActive);
        // a registered phone is not asked for an invite code
        assertFalse(code.inviteCodeEdit.isShown());

        code.findViewById(R.id.btnNext).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that is sure to be wrong: "0001" when the real code is "0000", otherwise
        // "0000".
        Screens.type(code, R.id.etCode, server.smsCode(phone).equals("0000") ? "0001" : "0000");
        code.findViewById(R.id.btnNext).performClick();
        Screens.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code shows its toast but leaves the screen open.
        assertFalse(code.isFinishing());

        // the countdown runs out, then the code can be sent again
        while (!code.codeButton.isEnabled()) {
            // Messages with what 1 go straight to the tick handler instead of waiting in real
            // time, until the countdown ends and enables the button.
            code.tickHandler.handleMessage(Message.obtain(null, 1));
        }
        assertEquals("重新发送", code.codeButton.getText().toString());
        // Taking the toast count before the resend lets the wait below tell the new toast apart
        // from the earlier one with the same text.
        int toasts = ShadowToast.shownToastCount();
        code.codeButton.performClick();
        assertFalse(code.codeButton.isEnabled());
        Screens.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("短信验证码发送成功", ShadowToast.getTextOfLatestToast());
        Screens.type(code, R.id.etCode, server.smsCode(phone));
        code.findViewById(R.id.btnNext).performClick();
        Screens.await(() -> code.isFinishing());
    }
}
