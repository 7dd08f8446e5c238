/*
 * Checks how custom push messages are handled after a normal start of the app. In the foreground a
 * JSON notice opens DialogActivity_, whose button opens the notice's Url in WebViewActivity_. In
 * the background the same kind of notice posts a notification whose tap opens that dialog, and
 * text that is not JSON produces nothing. Messages enter through PushAgent.receive, as the push
 * service would deliver them. startApp and push are shared with PushSettingsTest.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.server.StubServer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A custom push message becomes the notice dialog in the foreground, a notification in the background. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.forTest();
        Screens.freshApi();
        app = RuntimeEnvironment.getApplication();
    }

    /** A later start of the app (the city known, the guide seen) up to its main screen; the start turns push on. */
    static Activity startApp() throws Exception {
        // One chain writes the city code, the city name and the user version, and a single apply
        // commits them.
        new SettingsStore(RuntimeEnvironment.getApplication()).keys().cityCode().put("360400").cityName().put("九江")
                .userVersion().put("1.0").apply();
        // The loading screen is only set up; the screen it goes on to start is returned by
        // Screens.next.
        Robolectric.buildActivity(LoadingActivity_.class).setup();
        return Screens.next();
    }

    /** Delivers a push message through the push channel, as the push service would. */
    static void push(String custom) {
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).receive(new UMessage(custom));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPushedNoticeOpensTheDialogWhoseButtonOpensItsPage() throws Exception {
        startApp();
        // The notice has a Url, so its dialog's button reads 打开 and leads to that page.
        push("{\"Title\":\"保养提醒\",\"Content\":\"您的爱车该保养了\",\"Url\":\"http://127.0.0.1/article/1\"}");
        Activity notice = Screens.next();
        assertEquals(DialogActivity_.class, notice.getClass());
        assertEquals("保养提醒", text(notice, R.id.tvTitle));
        assertEquals("您的爱车该保养了", text(notice, R.id.tvContent));
        assertEquals("打开", text(notice, R.id.btnYes));

        notice.findViewById(R.id.btnYes).performClick();
        // Read from the application, because the dialog starts the page and then finishes.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity_.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/article/1", page.getStringExtra("url"));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void inTheBackgroundANotificationOpensTheNoticeAndAMessageNoJsonIsDropped() throws Exception {
        startApp();
        // Reports the app's own process at background importance through the ActivityManager
        // shadow; this is the state in which a notice becomes a notification.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        // Plain text comes first and must produce neither a screen nor a notification, which is
        // why exactly one notification is counted.
        push("not a notice");
        push("{\"Title\":\"卡券到账\",\"Content\":\"您有一张新卡券\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("卡券到账", shadowOf(notification).getContentTitle().toString());
        assertEquals("您有一张新卡券", shadowOf(notification).getContentText().toString());

        // The notification's PendingIntent keeps the intent it will send, and building the dialog
        // from that intent stands for the user's tap.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        Activity notice = Screens.show(Robolectric.buildActivity(DialogActivity_.class, tapped).setup().get());
        assertEquals("卡券到账", text(notice, R.id.tvTitle));
        // This notice has no Url, so its button starts nothing and only closes the dialog.
        notice.findViewById(R.id.btnYes).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(notice.isFinishing());
    }
}
