package com.lanveren.cmt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanveren.cmt.activity.LoginActivity_;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the app's tests share: a fresh ApiClient_ for each test's application, waiting for background
 * requests, following the screens the app starts, and showing a screen (its visible texts printed,
 * a PNG of it under target/screens when graphics are native).
 */
public final class Screens {

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<ActivityController<? extends Activity>>();

    private Screens() {
    }

    /** Each test starts afresh: its application gets its own ApiClient_ (a singleton), and no earlier screens are kept. */
    public static void freshApi() throws Exception {
        STARTED.clear();
        Field instance = ApiClient_.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper (and its delayed posts) until the condition holds; background requests run meanwhile. */
    public static <T> T await(Callable<T> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            destroyFinished();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * A screen that finished itself is destroyed, as Android does (Robolectric leaves it running): its
     * timers, such as the SMS code countdown, stop instead of reaching into later tests.
     */
    private static void destroyFinished() {
        for (ActivityController<? extends Activity> started : STARTED) {
            if (started.get().isFinishing() && !started.get().isDestroyed()) {
                started.pause().stop().destroy();
            }
        }
    }

    /** The next screen the app started, started for real. */
    @SuppressWarnings("unchecked")
    public static Activity next() throws Exception {
        Intent intent = await(new Callable<Intent>() {
            public Intent call() {
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        });
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> started = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(started);
        return show(started.get());
    }

    /**
     * Destroys the map screens next() started: the map's threads keep drawing until then, and would
     * otherwise reach into the next test.
     */
    public static void closeMaps() {
        for (ActivityController<? extends Activity> started : STARTED) {
            if (!started.get().isDestroyed() && started.get().findViewById(R.id.mapView) != null) {
                started.pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    /**
     * Logs in through the app's own screens: the phone on the login screen, then the SMS code the
     * stand-in server sent, on the code screen. Returns once the app counts itself logged in.
     */
    public static void logIn(final StubServer server, final String phone) throws Exception {
        ActivityController<LoginActivity_> loginScreen = Robolectric.buildActivity(LoginActivity_.class).setup();
        STARTED.add(loginScreen);
        Activity login = show(loginScreen.get());
        type(login, R.id.etMobile, phone);
        login.findViewById(R.id.btnNext).performClick();
        Activity code = next();
        String sms = await(new Callable<String>() {
            public String call() {
                return server.smsCode(phone);
            }
        });
        type(code, R.id.etCode, sms);
        code.findViewById(R.id.btnNext).performClick();
        final SettingsStore settings = new SettingsStore(code);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return settings.isLoggedIn().get();
            }
        });
        final Activity codeScreen = code;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return codeScreen.isDestroyed();
            }
        });
    }

    /** Types into a field as the user does: the field has the focus. */
    public static void type(Activity screen, int field, String text) {
        EditText edit = (EditText) screen.findViewById(field);
        edit.requestFocus();
        // Robolectric keeps the activity's current focus apart from the views' own
        shadowOf(screen).setCurrentFocus(edit);
        edit.setText(text);
    }

    /** Prints the screen's visible texts and saves a picture of it. */
    public static <A extends Activity> A show(A activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ":" + texts);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"));
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return activity;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
