/*
 * Subclass of MoreActivity that does the view binding. onCreate registers for view changes and
 * sets the layout. That fires onViewChanged, which finds the title and five buttons, attaches a
 * listener to each and then calls initViews. No preferences or beans are injected, so
 * initInjections only registers the listener. The nested builder creates intents that target this
 * class.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanveren.cmt.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreActivity_
        extends MoreActivity
        implements HasViews
        , OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier so that the registration in initInjections lands on it.
        // The previous notifier is restored after super.onCreate.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here runs onViewChanged and initViews during onCreate.
        setContentView(R.layout.activity_more);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so any later setContentView binds the buttons and runs initViews
        // again.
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

    public static MoreActivityIntentBuilder intentFor(Context context) {
        return new MoreActivityIntentBuilder(context);
    }

    public static MoreActivityIntentBuilder intentFor(Fragment supportFragment) {
        return new MoreActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not reach onBackPressed by itself, so a first,
        // non-repeated back press calls it here before the superclass handles the event.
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
        // The title must be bound before initViews sets its text.
        titleView = (TextView) hasViews.findViewById(R.id.tvTitle);
        // Each button that is found gets its own listener object holding this activity. A button
        // missing from the layout is skipped instead of failing.
        View view_btnUpdate = hasViews.findViewById(R.id.btnUpdate);
        if (view_btnUpdate!= null) {
            view_btnUpdate.setOnClickListener(new MoreUpdateClickListener(this));
        }
        View view_btnSuggest = hasViews.findViewById(R.id.btnSuggest);
        if (view_btnSuggest!= null) {
            view_btnSuggest.setOnClickListener(new MoreFeedbackClickListener(this));
        }
        View view_btnAboutUs = hasViews.findViewById(R.id.btnAboutUs);
        if (view_btnAboutUs!= null) {
            view_btnAboutUs.setOnClickListener(new MoreAboutClickListener(this));
        }
        View view_btnLeft = hasViews.findViewById(R.id.btnLeft);
        if (view_btnLeft!= null) {
            view_btnLeft.setOnClickListener(new MoreBackClickListener(this));
        }
        View view_btnShare = hasViews.findViewById(R.id.btnShare);
        if (view_btnShare!= null) {
            view_btnShare.setOnClickListener(new MoreShareClickListener(this));
        }
        initViews();
    }

    public static class MoreActivityIntentBuilder {

        private final Intent intent;
        private android.support.v4.app.Fragment fragment;
        private Context context;

        public MoreActivityIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, MoreActivity_.class);
        }

        public MoreActivityIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // Uses the fragment's activity as context, so the fragment must be attached when the
            // builder is made.
            context = fragment.getActivity();
            intent = new Intent(context, MoreActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public MoreActivityIntentBuilder withFlags(int flags) {
            // setFlags overwrites earlier flags.
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // A fragment builder starts for a result through the fragment. Otherwise an Activity
            // context is used, and a non-Activity context only starts the screen, with no result
            // delivered.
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
