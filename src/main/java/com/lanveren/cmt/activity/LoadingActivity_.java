/*
 * Subclass of LoadingActivity that fills appComponent and authService before the parent's onCreate
 * and adds a builder for launching the loading screen. After super.onCreate, installing
 * activity_loading fires its notifier, and onViewChanged calls startNextScreen; this screen looks
 * up no views by id. The builder holds one Intent aimed at this class and starts it from a Context
 * or a Fragment.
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

public final class LoadingActivity_
    extends LoadingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it is current while initInjection registers this activity.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * LoadingActivity.onCreate reads appComponent, so initInjection must come before
     * super.onCreate. Keep both calls between the two OnViewChangedNotifier.replaceNotifier calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is kept in scope so it can be put back after the parent
        // has run.
        OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(scope);
        // Installing the layout fires notifyViewChanged, which starts the routing in
        // startNextScreen.
        setContentView(R.layout.activity_loading);
    }

    private void initInjection(Bundle savedInstanceState) {
        appComponent = new SettingsStore(this);
        // authService must be set before the view callback, since routeUser may call deviceLogin
        // on it.
        authService = ApiClient_.getInstance(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    public static LoadingActivityBuilder newBuilder(Context context) {
        return new LoadingActivityBuilder(context);
    }

    public static LoadingActivityBuilder newBuilder(Fragment fragment) {
        return new LoadingActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // on very old platform versions the back key is routed to onBackPressed by hand
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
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
        // No view fields to bind, so the callback only runs the method the parent marks to run
        // after views.
        startNextScreen();
    }

    /**
     * Holds one Intent aimed at LoadingActivity_; withFlags changes it in place and returns the
     * same builder.
     */
    public static class LoadingActivityBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public LoadingActivityBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, LoadingActivity_.class);
        }

        public LoadingActivityBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The Context comes from fragment.getActivity(), so the fragment should be attached
            // when the builder is made.
            context = fragment.getActivity();
            intent = new Intent(context, LoadingActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public LoadingActivityBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Always starts from the stored Context, so no result is delivered, even when the builder
         * was made from a Fragment.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * Prefers the fragment so its onActivityResult gets the reply; a Context that is not an
         * Activity falls back to a plain start and the request code is dropped.
         */
        public void startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
