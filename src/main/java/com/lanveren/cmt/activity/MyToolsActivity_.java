/*
 * Binds MyToolsActivity to its layout. onCreate makes viewHelper the current notifier while this
 * activity registers on it, then restores the previous notifier and sets the layout. Each
 * setContentView overload notifies viewHelper, which leads to onViewChanged. onViewChanged assigns
 * titleView, attaches click listeners to the query, back and car-lights views when they exist, and
 * then calls setupViews. IntentBuilder creates Intents aimed at this subclass and starts them from
 * a Context or a Fragment.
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
import android.widget.TextView;

import com.lanveren.cmt.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyToolsActivity_
    extends MyToolsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Only this activity registers on it, from injectDependencies.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper is swapped in only around injectDependencies and super.onCreate. Putting the
        // earlier notifier back afterwards keeps later registrations made elsewhere off
        // viewHelper.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // This runs after the notifier is restored, but setContentView notifies the viewHelper
        // field directly, so onViewChanged still runs.
        setContentView(R.layout.activity_my_tools);
    }

    private void injectDependencies() {
        // The only step here is registering for view changes; this activity has no service or
        // extras to fill in.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to onBackPressed here only while SdkVersionHelper.getSdkInt() is below 5, and only on the
        // first press. The key still reaches super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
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
        // A missing tvTitle leaves titleView null, and setupViews then fails on setText.
        titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        // Each click target is optional. A view absent from the layout gets no listener, and the
        // remaining lookups still run.
        View view = finder.findViewById(R.id.llQuery);
        if (view!= null) {
            view.setOnClickListener(new MyToolsQueryClickListener(this));
        }
        view = finder.findViewById(R.id.btnLeft);
        if (view!= null) {
            view.setOnClickListener(new MyToolsBackClickListener(this));
        }
        view = finder.findViewById(R.id.llCarLights);
        if (view!= null) {
            view.setOnClickListener(new MyToolsCarLightsClickListener(this));
        }
        // Called last, after titleView is assigned, because setupViews writes to it.
        setupViews();
    }

    /**
     * Holds one Intent aimed at MyToolsActivity_, plus the Context or Fragment that will start it.
     */
    public static class IntentBuilder {

        private final Intent intent;
        private Fragment fragment;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, MyToolsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // This needs an attached fragment, because the Intent is built from the Activity that
            // getActivity() returns.
            context = fragment.getActivity();
            intent = new Intent(context, MyToolsActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // The fragment is used first, then an Activity context. A plain context starts with no
            // result, and requestCode is lost.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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
