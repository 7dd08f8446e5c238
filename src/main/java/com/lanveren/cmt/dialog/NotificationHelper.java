package com.lanveren.cmt.dialog;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.entity.UMessage;
import com.lanveren.cmt.activity.DialogActivity;
import com.lanveren.cmt.activity.DialogActivity_;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns each custom push message into the notice dialog (DialogActivity in its notice state). The message's custom
 * text is a JSON object: Title and Content are shown, and Url is what the dialog's open button shows. While the app
 * is in the foreground the dialog opens at once; in the background a notification opens it when tapped. The push
 * settings' sound and vibration, on until turned off, go with each message.
 */
@EBean
public class NotificationHelper {

    static final String CHANNEL_ID = "push";
    static final String CHANNEL_NAME = "推送消息";
    static final long VIBRATION_MS = 500L;

    @RootContext
    Context context;
    @Pref
    SettingsStore settings;

    private int notificationId;

    public void dispatchMessage(UMessage message) {
        JSONObject json;
        try {
            json = new JSONObject(message.custom);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String title = json.optString("Title");
        String content = json.optString("Content");
        Intent notice = DialogActivity_.intentBuilder(context).state(DialogActivity.STATE_NOTICE).title(title)
                .content(content).url(json.optString("Url")).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).getIntent();
        if (CommUtil.isAppInBackground(context)) {
            showNotification(title, content, notice);
        } else {
            context.startActivity(notice);
        }
        if (settings.isPushVoice().getOr(true)) {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if (settings.isPushVibration().getOr(true)) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATION_MS);
        }
    }

    private void showNotification(String title, String content, Intent notice) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = ++notificationId;
        PendingIntent open = PendingIntent.getActivity(context, id, notice,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(content)
                .setContentIntent(open).setAutoCancel(true).build());
    }
}
