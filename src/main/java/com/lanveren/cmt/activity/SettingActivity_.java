/*
 * Wraps SettingActivity with view binding and listener wiring. In onCreate it makes its own
 * OnViewChangedNotifier current and runs init, which creates the SettingsStore and registers this
 * activity as a view listener. It then calls the base onCreate, restores the previous notifier and
 * sets the settings layout. Each setContentView overload notifies that notifier, which calls
 * onViewChanged to look up the title, the save button and the three check boxes, attach click and
 * checked-change listeners, and finally call initViews. A nested builder creates intents that
 * start this class.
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
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init and fires onViewChanged once a layout is set.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes activityHelper the current notifier and returns the previous one,
        // so the registration in init lands on activityHelper; the previous notifier is put back
        // right after the base onCreate.
        OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(activityHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parent);
        // The layout is set only after the notifier is restored, but the overridden setContentView
        // still notifies activityHelper directly, so onViewChanged runs inside this call with
        // preferences already created.
        setContentView(R.layout.activity_setting);
    }

    private void init(Bundle savedInstanceState) {
        // preferences is assigned before super.onCreate, so it is already set when the base
        // class's onCreate runs.
        preferences = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    public static SettingActivity_.SettingActivityIntentBuilder intentBuilder(Context context) {
        return new SettingActivity_.SettingActivityIntentBuilder(context);
    }

    public static SettingActivity_.SettingActivityIntentBuilder intentBuilder(Fragment supportFragment) {
        return new SettingActivity_.SettingActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for SDK versions below 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // A repeat count of 0 limits onBackPressed to the first event of a held key;
                // super.onKeyDown still runs afterwards in every case.
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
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
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound first so the listeners and initViews below can use them; an id missing
        // from the layout leaves its field null and the cast passes null through.
        titleText = ((TextView) hasViews.findViewById(R.id.tvTitle));
        saveButton = ((Button) hasViews.findViewById(R.id.btnRight));
        vibrateCheckBox = ((CheckBox) hasViews.findViewById(R.id.cbVibration));
        pushCheckBox = ((CheckBox) hasViews.findViewById(R.id.cbPush));
        soundCheckBox = ((CheckBox) hasViews.findViewById(R.id.cbVoice));
        {
            View view = hasViews.findViewById(R.id.btnRight);
            if (view!= null) {
                // Each view is looked up again here, and the null checks skip listener setup for
                // ids absent from the layout.
                view.setOnClickListener(new SettingSaveClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnLeft);
            if (view!= null) {
                view.setOnClickListener(new SettingBackClickListener(this));
            }
        }
        {
            // The check boxes are cast to CompoundButton because that is where checked-change
            // listeners are set; each listener is built with this activity.
            View view = hasViews.findViewById(R.id.cbVoice);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new SettingSoundCheckedListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.cbPush);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new SettingPushCheckedListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.cbVibration);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new SettingVibrateCheckedListener(this));
            }
        }
        // initViews runs last, after every field and listener is in place.
        initViews();
    }

    public static class SettingActivityIntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public SettingActivityIntentBuilder(Context context) {
            this.context = context;
            // The intent targets SettingActivity_, so the wiring in onCreate runs when the
            // activity starts.
            this.intent = new Intent(context, SettingActivity_ .class);
        }

        public SettingActivityIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            this.context = fragment.getActivity();
            this.intent = new Intent(context, SettingActivity_ .class);
        }

        public Intent getIntent() {
            return intent;
        }

        public SettingActivity_.SettingActivityIntentBuilder flags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * When a fragment is present it starts the activity so the result comes back to it;
         * otherwise an Activity context is used, and any other context starts it without a result,
         * dropping requestCode.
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
