/*
 * Checks the settings screen's push switches against what happens when a notice arrives. With the
 * defaults a pushed notice opens the dialog and vibrates. Turning push off clears and disables
 * sound and vibration, and once that is saved a notice starts nothing. Turning push back on
 * enables the two boxes again but leaves them cleared, so the saved voice-on, vibration-off choice
 * makes the next notice open the dialog without vibrating. Each change is saved with the screen's
 * right button, and the stored flags are read back through SettingsStore.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.CheckBox;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.server.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Push on or off, its sound and vibration, saved and obeyed when a message comes. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

    /**
     * The notice has no Url, so its dialog only shows text.
     */
    private static final String NOTICE = "{\"Title\":\"保养提醒\",\"Content\":\"您的爱车该保养了\"}";

    @Before
    public void setUp() throws Exception {
        StubServer.forTest();
        Screens.freshApi();
    }

    private static Activity settings() throws Exception {
        return Screens.show(Robolectric.buildActivity(SettingActivity_.class,
                SettingActivity_.intentBuilder(RuntimeEnvironment.getApplication()).getIntent()).setup().get());
    }

    private static CheckBox box(Activity screen, int id) {
        return (CheckBox) screen.findViewById(id);
    }

    @Test
    public void pushTurnedOffTakesSoundAndVibrationWithItAndStopsMessages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        PushMessageTest.startApp();
        PushMessageTest.push(NOTICE);
        assertEquals(DialogActivity_.class.getName(), Screens.next().getClass().getName());
        // The default settings vibrate when a notice arrives.
        assertTrue(shadowOf(vibrator).isVibrating());
        // Advances the main looper by one second before the settings screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Activity screen = settings();
        assertTrue(box(screen, R.id.cbPush).isChecked() && box(screen, R.id.cbVoice).isChecked()
                && box(screen, R.id.cbVibration).isChecked());
        // Unchecking push also unchecks and disables both the sound box and the vibration box.
        box(screen, R.id.cbPush).performClick();
        assertFalse(box(screen, R.id.cbVoice).isChecked() || box(screen, R.id.cbVoice).isEnabled());
        assertFalse(box(screen, R.id.cbVibration).isChecked() || box(screen, R.id.cbVibration).isEnabled());
        screen.findViewById(R.id.btnRight).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        PushMessageTest.push(NOTICE);
        // With push saved as off, a notice starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        screen = settings();
        assertFalse(box(screen, R.id.cbPush).isChecked());
        box(screen, R.id.cbPush).performClick();
        assertTrue(box(screen, R.id.cbVibration).isEnabled());
        // Enabled again but still unchecked: turning push back on does not restore the earlier
        // sound and vibration choices.
        assertFalse(box(screen, R.id.cbVibration).isChecked());
        // Only voice is checked again, so the save stores push on, voice on and vibration off.
        box(screen, R.id.cbVoice).performClick();
        screen.findViewById(R.id.btnRight).performClick();
        SettingsStore saved = new SettingsStore(app);
        assertTrue(saved.isPushEnabled().get() && saved.isPushVoice().get());
        assertFalse(saved.isPushVibration().get());
        PushMessageTest.push(NOTICE);
        assertEquals(DialogActivity_.class.getName(), Screens.next().getClass().getName());
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
