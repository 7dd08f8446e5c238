/*
 * Keeps one speech voice per application context and speaks navigation text only while switched
 * on. Of the AMapNaviListener callbacks only onGetNavigationText does anything.
 */
package com.lanveren.cmt.dialog;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.iflytek.cloud.speech.SpeechSynthesizer;

/**
 * The navigation voice: one per application. MainActivity creates its speech synthesizer (init) and makes it the
 * navigation listener; each map screen turns the voice on (start) while it shows and off (stop) when it closes, and
 * release frees the synthesizer. While on, each navigation text AMapNavi hands on is spoken.
 */
public class ActivityTracker implements AMapNaviListener {

    /**
     * Shared instance: replaced in getInstance when the application context differs, and cleared
     * by release.
     */
    private static ActivityTracker instance;

    private final Context context;
    private SpeechSynthesizer synthesizer;
    private boolean started;

    private ActivityTracker(Context context) {
        this.context = context;
    }

    public static synchronized ActivityTracker getInstance(Context context) {
        // Comparing against the application context gives every Activity of the app the same
        // tracker; a new one is built only when none exists, release cleared it, or the
        // application context differs.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ActivityTracker(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Creates the synthesizer only once; later calls keep it until release sets it back to null.
     */
    public void init() {
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.createSynthesizer(context);
        }
    }

    public void start() {
        started = true;
    }

    /**
     * Stopping also cuts off a sentence being spoken, not only later ones.
     */
    public void stop() {
        started = false;
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }

    public void release() {
        if (synthesizer != null) {
            synthesizer.destroy();
            synthesizer = null;
        }
        // Clears the shared instance only if it is still this one, so releasing an older tracker
        // leaves a newer one in place. After release, getInstance builds a fresh tracker that
        // needs init again.
        synchronized (ActivityTracker.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // Text is dropped while stopped or before init; each spoken text gets its own
        // SpeechCallback bound to this tracker.
        if (started && synthesizer != null) {
            synthesizer.startSpeaking(text, new SpeechCallback(this));
        }
    }

    /**
     * The remaining navigation events need no voice and are left empty.
     */
    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }
}
