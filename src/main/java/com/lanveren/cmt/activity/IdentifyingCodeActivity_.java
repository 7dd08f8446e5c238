/*
 * Subclass of IdentifyingCodeActivity that fills its fields before any parent code runs and adds a
 * builder that carries the mobile number. onCreate creates the SettingsStore, registers with its
 * own notifier, reads the mobile extra and fetches the ApiClient_ instance. Installing
 * activity_identifying_code then fires onViewChanged, which looks up the seven views and calls
 * initViews. The builder's withMobile writes the same key that readMobileExtra reads, and
 * setIntent reads it again when a new Intent replaces the current one.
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
import android.widget.EditText;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IdentifyingCodeActivity_
    extends IdentifyingCodeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key shared by withMobile and readMobileExtra; both sides must use this one constant.
     */
    public final static String EXTRA_MOBILE = "mobile";
    /**
     * Notifier owned by this instance; registration in initInjection lands on it because onCreate
     * makes it current first.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * initInjection must run before super.onCreate so the settings field, mobile and
     * verificationService are set before any parent code runs. Keep both calls between the two
     * OnViewChangedNotifier.replaceNotifier calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is kept in scope and put back after the parent's onCreate.
        OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(scope);
        // This fires onViewChanged, so initViews sees mobile and verificationService already set
        // by initInjection.
        setContentView(R.layout.activity_identifying_code);
    }

    private void initInjection(Bundle savedInstanceState) {
        appComponent = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Read before any view exists; without the extra, mobile stays null when initViews builds
        // the prompt.
        readMobileExtra();
        // getInstance is given this activity as its Context.
        verificationService = ApiClient_.getInstance(this);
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

    public static IdentifyingCodeActivityBuilder newBuilder(Context context) {
        return new IdentifyingCodeActivityBuilder(context);
    }

    public static IdentifyingCodeActivityBuilder newBuilder(Fragment fragment) {
        return new IdentifyingCodeActivityBuilder(fragment);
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
        // Each cast assumes the id in the layout holds that widget type; a wrong type throws
        // ClassCastException.
        nextButton = ((Button) finder.findViewById(R.id.btnNext));
        leftButton = ((Button) finder.findViewById(R.id.btnLeft));
        inviteCodeEdit = ((EditText) finder.findViewById(R.id.etInviteCode));
        mobileView = ((TextView) finder.findViewById(R.id.tvMobile));
        codeEdit = ((EditText) finder.findViewById(R.id.etCode));
        codeButton = ((Button) finder.findViewById(R.id.btnCode));
        titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        // Runs last because it uses every field assigned above.
        initViews();
    }

    private void readMobileExtra() {
        // getExtras is null when the Intent carries no extras, and an absent key leaves mobile at
        // its current value.
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey(EXTRA_MOBILE)) {
                mobile = args_.getString(EXTRA_MOBILE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // mobile follows the newest Intent, but views that initViews already filled are not
        // refreshed here.
        super.setIntent(newIntent);
        readMobileExtra();
    }

    /**
     * Holds one Intent aimed at IdentifyingCodeActivity_; withFlags and withMobile change it in
     * place and return the same builder.
     */
    public static class IdentifyingCodeActivityBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IdentifyingCodeActivityBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, IdentifyingCodeActivity_.class);
        }

        public IdentifyingCodeActivityBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The Context comes from fragment.getActivity(), so the fragment should be attached
            // when the builder is made.
            context = fragment.getActivity();
            intent = new Intent(context, IdentifyingCodeActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IdentifyingCodeActivityBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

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

        public IdentifyingCodeActivityBuilder withMobile(String mobile) {
            intent.putExtra(EXTRA_MOBILE, mobile);
            return this;
        }

    }

}
