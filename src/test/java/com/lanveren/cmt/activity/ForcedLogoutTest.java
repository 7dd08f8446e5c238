package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.server.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When the account logs in on another device, the next call shows the forced-logout notice: log in again, or quit. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    /**
     * Used for the login code and the base URL of the second device's requests.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void loggedInElsewhereThenReloginOrQuit() throws Exception {
        String phone = "13800000801";
        // The app logs in first, so the second login below replaces an existing session.
        Screens.logIn(server, phone);
        // another device logs in to the same account
        post("SendSmsRegLoginCode", "{\"Cellphone\":\"" + phone + "\"}");
        post("RegLogin", "{\"Cellphone\":\"" + phone + "\",\"VerifyCode\":\"" + server.smsCode(phone) + "\"}");

        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Starting the main screen brings up the notice, which is the next screen launched.
        Activity notice = Screens.next();
        assertEquals("下线通知", ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("你的帐号已在另一台设备上登陆。", ((TextView) notice.findViewById(R.id.tvContent)).getText().toString());
        // The logout is already stored before the user chooses either button.
        assertFalse(new SettingsStore(notice).isLoggedIn().get());
        // Back must leave the notice open, so the user has to choose a button.
        notice.onBackPressed();
        assertFalse(notice.isFinishing());

        notice.findViewById(R.id.btnYes).performClick();
        assertTrue(main.isFinishing() && notice.isFinishing());
        assertEquals(MainActivity_.class, Screens.next().getClass());

        // A second notice from the same intent, with a More screen open, tests the quit path:
        // btnNo must finish both.
        Activity again = Robolectric.buildActivity(DialogActivity_.class, notice.getIntent()).setup().get();
        Activity other = Robolectric.buildActivity(MoreActivity_.class).setup().get();
        again.findViewById(R.id.btnNo).performClick();
        assertTrue(again.isFinishing() && other.isFinishing());
    }

    /** A request of another device: its own connection, without the app's cookies. */
    private void post(String action, String json) throws Exception {
        // A plain connection made outside the app's client, so none of the app's cookies are sent
        // with it.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "user/api/security/" + action).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = connection.getOutputStream();
        out.write(json.getBytes(StandardCharsets.UTF_8));
        out.close();
        // Any status other than 200 fails the test here, before the app is started.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
