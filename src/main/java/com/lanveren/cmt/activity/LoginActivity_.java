/*
 * Subclass of LoginActivity that fills appComponent, binds the views and attaches the click
 * listeners, and adds a builder for launching the login screen. onCreate creates the SettingsStore
 * and registers with its own notifier before the parent's onCreate, then installs activity_login.
 * That fires onViewChanged, which assigns five view fields, puts listeners on the Weixin, next and
 * agreement views, and calls initViews. The builder holds one Intent aimed at this class and
 * starts it from a Context or a Fragment.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it is current while initInjection registers this activity.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * initInjection must run before super.onCreate so appComponent is set for the parent. Keep
     * both calls between the two OnViewChangedNotifier.replaceNotifier calls. The layout is set last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is kept in scope so it can be put back after the parent
        // has run.
        OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(scope);
        // Installing the layout fires notifyViewChanged, which binds the fields and runs initViews
        // during this call.
        setContentView(R.layout.activity_login);
    }

    private void initInjection(Bundle savedInstanceState) {
        appComponent = new SettingsStore(this);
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

    public static LoginActivityBuilder newBuilder(Context context) {
        return new LoginActivityBuilder(context);
    }

    public static LoginActivityBuilder newBuilder(Fragment fragment) {
        return new LoginActivityBuilder(fragment);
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
        // Each cast assumes the id in activity_login holds that widget type; a wrong type throws
        // ClassCastException.
        mobileEdit = ((EditText) finder.findViewById(R.id.etMobile));
        agreeCheckBox = ((CheckBox) finder.findViewById(R.id.cbAgree));
        titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        serviceTypeView = ((TextView) finder.findViewById(R.id.tvServiceType));
        nextButton = ((Button) finder.findViewById(R.id.btnNext));
        // Looked up again as plain Views for the listeners; btnNext and tvServiceType are the same
        // views already stored in nextButton and serviceTypeView.
        View view = finder.findViewById(R.id.btnWX);
        View view1 = finder.findViewById(R.id.btnNext);
        View view2 = finder.findViewById(R.id.tvServiceType);
        // Each listener is attached only when its view is found, so a layout without one of these
        // ids does not throw here.
        if (view!= null) {
            view.setOnClickListener(new LoginWeixinClickListener(this));
        }
        if (view1!= null) {
            view1.setOnClickListener(new LoginNextClickListener(this));
        }
        if (view2!= null) {
            view2.setOnClickListener(new LoginAgreementClickListener(this));
        }
        // Runs after the listeners are in place and all fields are assigned, since it uses
        // titleView, mobileEdit and agreeCheckBox.
        initViews();
    }

    /**
     * Holds one Intent aimed at LoginActivity_; withFlags changes it in place and returns the same
     * builder.
     */
    public static class LoginActivityBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public LoginActivityBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, LoginActivity_.class);
        }

        public LoginActivityBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The Context comes from fragment.getActivity(), so the fragment should be attached
            // when the builder is made.
            context = fragment.getActivity();
            intent = new Intent(context, LoginActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public LoginActivityBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * Prefers the fragment so its onActivityResult gets the RESULT_OK this screen sets; a
         * Context that is not an Activity falls back to a plain start and the request code is
         * dropped.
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
