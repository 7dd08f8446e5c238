/*
 * Concrete subclass of MainActivity that does the AndroidAnnotations wiring. It injects the
 * preference store and ApiClient before onCreate, then binds the four tab buttons and runs
 * initViews whenever content is set. A private OnViewChangedNotifier connects the setContentView
 * overrides to onViewChanged. The static intentFor methods return a builder whose intents target
 * this class, so this is the class to launch.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
        extends MainActivity
        implements HasViews
        , OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's own notifier so that the registerOnViewChangedListener call in
        // initInjections lands on it. The previous notifier is put back once super.onCreate
        // returns.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // userSession and apiService are filled before super.onCreate, so onResume and initViews
        // find them set.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires viewNotifier, which calls onViewChanged and through it
        // initViews. initViews therefore runs inside onCreate, after injection.
        setContentView(R.layout.activity_main);
    }

    private void initInjections(Bundle savedInstanceState) {
        userSession = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiService = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so any later setContentView binds the views again and runs
        // initViews again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static MainActivityIntentBuilder intentFor(Context context) {
        return new MainActivityIntentBuilder(context);
    }

    public static MainActivityIntentBuilder intentFor(Fragment supportFragment) {
        return new MainActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not send back presses through onBackPressed, so a
        // first, non-repeated back key calls it here. The event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5)&&((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0))) {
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
    public void onViewChanged(HasViews hasViews) {
        // Each radio button id maps to the field with the same digit, for example rbMain02 to
        // tabButton2. An id missing from the layout leaves its field null. initViews is called
        // last so that it sees all four.
        tabButton2 = (RadioButton) hasViews.findViewById(R.id.rbMain02);
        tabButton1 = (RadioButton) hasViews.findViewById(R.id.rbMain01);
        tabButton0 = (RadioButton) hasViews.findViewById(R.id.rbMain00);
        tabButton3 = (RadioButton) hasViews.findViewById(R.id.rbMain03);
        initViews();
    }

    public static class MainActivityIntentBuilder {

        private final Intent intent;
        private android.support.v4.app.Fragment fragment;
        private Context context;

        public MainActivityIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, MainActivity_.class);
        }

        public MainActivityIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The context is taken from the fragment's activity, so the fragment must be attached
            // when the builder is created.
            context = fragment.getActivity();
            intent = new Intent(context, MainActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public MainActivityIntentBuilder withFlags(int flags) {
            // setFlags replaces any flags already on the intent instead of adding to them.
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // A builder made from a fragment starts through that fragment, so the fragment
            // receives onActivityResult. Otherwise an Activity context is used, and a non-Activity
            // context falls back to a plain start whose result is never delivered.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity)context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
