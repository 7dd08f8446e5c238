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

import org.a.b.c_2;

/**
 * Activity subclass that sets the settings store and API client before creation. Routing starts
 * once the layout is set.
 */
public final class LoadingActivity_
    extends LoadingActivity
    implements org.a.b.c.a, org.a.b.c.b
{

    private final org.a.b.c.c injector = new org.a.b.c.c();

    /**
     * LoadingActivity.onCreate reads appComponent, so initInjection must come before
     * super.onCreate. Keep both calls between the two org.a.b.c.c.a calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.b.c.c scope = org.a.b.c.c.a(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.c.c.a(scope);
        setContentView(R.layout.activity_loading);
    }

    /**
     * authService is set here too, because routeUser calls deviceLogin on it.
     */
    private void initInjection(Bundle savedInstanceState) {
        appComponent = new SettingsStore(this);
        authService = ApiClient_.getInstance(this);
        org.a.b.c.c.a((org.a.b.c.b) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.a((org.a.b.c.a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a((org.a.b.c.a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((org.a.b.c.a) this);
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
        if ((c_2.a() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No view fields are bound for this screen. Setting the layout leads only to startNextScreen,
     * so routing begins after onCreate's other setup.
     */
    @Override
    public void a(org.a.b.c.a finder) {
        startNextScreen();
    }

    public static class LoadingActivityBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public LoadingActivityBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, LoadingActivity_.class);
        }

        /**
         * The fragment must be attached so getActivity() returns its host, which the intent is
         * built from.
         */
        public LoadingActivityBuilder(Fragment fragment) {
            this.fragment = fragment;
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

        public void start() {
            context.startActivity(intent);
        }

        /**
         * With no fragment and a context that is not an Activity, this falls back to
         * startActivity, so no result comes back.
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
