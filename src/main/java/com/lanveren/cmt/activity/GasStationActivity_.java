/*
 * Adds dependency injection and the back button binding to GasStationActivity. onCreate swaps in
 * its own notifier, sets settingsStore and apiService, and then runs the parent's onCreate, which
 * sets the layout itself. That setContentView call lands in the overrides here, so onViewChanged
 * runs during super.onCreate. Unlike the other screens, this onCreate never calls setContentView
 * on its own. GasStationIntentBuilder starts the screen from a Context or a support Fragment and
 * carries no extras.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GasStationActivity_
    extends GasStationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Gets the listener registered in injectDependencies and is fired by each setContentView
     * override, including the one the parent's onCreate makes.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for the span of injection and super.onCreate, then
        // restored.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }

    private void injectDependencies(Bundle bundle) {
        // Both fields are set before super.onCreate, so they are in place before any location fix
        // reaches onLocationChanged, which reads both.
        settingsStore = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        apiService = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // notifyViewChanged calls onViewChanged with this activity as the view finder.
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static GasStationActivity_.GasStationIntentBuilder newIntentBuilder(Context context) {
        return new GasStationActivity_.GasStationIntentBuilder(context);
    }

    public static GasStationActivity_.GasStationIntentBuilder newIntentBuilder(Fragment fragmentSupport) {
        return new GasStationActivity_.GasStationIntentBuilder(fragmentSupport);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent to onBackPressed only when SdkVersionHelper.getSdkInt() is below 5, and only for the
        // first event of a press. The event still reaches super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View; the Activity method is generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Only btnLeft is bound here. The parent looks up mapView and titleView itself after
        // setting the layout.
        View view = finder.findViewById(R.id.btnLeft);
        if (view!= null) {
            view.setOnClickListener(new GasStationBackClickListener(this));
        }
    }

    public static class GasStationIntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragmentSupport;

        public GasStationIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GasStationActivity_.class);
        }

        public GasStationIntentBuilder(Fragment fragmentSupport) {
            this.fragmentSupport = fragmentSupport;
            context = fragmentSupport.getActivity();
            intent = new Intent(context, GasStationActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public GasStationActivity_.GasStationIntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * Results go to the fragment when one was given, else to the Context if it is an Activity.
         * Any other Context starts the screen with no result.
         */
        public void startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
