/*
 * Binds AboutUsActivity's view fields and title back button to the inflated layout and offers an
 * IntentBuilder to launch the screen. onCreate puts its own OnViewChangedNotifier in place,
 * registers itself, restores the previous notifier, and only then inflates the layout. Each
 * setContentView overload therefore ends in onViewChanged, which looks up the views and then runs
 * initViews. Callers build the launch intent with createIntentBuilder and can start it from an
 * Activity, another Context or a Fragment.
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

public final class AboutUsActivity_
    extends AboutUsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets only registration and super.onCreate, so this listener
        // attaches to this instance's helper and not to whichever notifier was active before;
        // putting the old one back leaves the shared static slot as it was.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Inflating last means initViews runs only after injections and the superclass onCreate
        // have finished.
        setContentView(R.layout.activity_about_us);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change repeats the lookup and initViews, so the view fields never keep
        // pointing into a replaced hierarchy.
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view,params);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    public static IntentBuilder createIntentBuilder(Context context) {
        return  new IntentBuilder(context);
    }

    public static IntentBuilder createIntentBuilder(Fragment fragment) {
        return  new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first, non-repeated back key press is routed to onBackPressed here; the
        // event is still passed on to the superclass either way.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View; the Activity method is generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        versionView = (TextView) finder.findViewById(R.id.tvVersion);
        titleView = (TextView) finder.findViewById(R.id.tvTitle);
        // The back button is optional in the layout; when it is absent, no click handler is set.
        View titleLeftBtn = finder.findViewById(R.id.btnLeft);
        if (titleLeftBtn!= null) {
            titleLeftBtn.setOnClickListener(new AboutUsClickListener(this));
        }
        initViews();
    }

    public static class IntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, AboutUsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The context is taken from the fragment's hosting activity, so startActivity and the
            // non-fragment paths have something to start from.
            context = fragment.getActivity();
            intent = new Intent(context, AboutUsActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public AboutUsActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void startActivity() {
            context.startActivity(intent);
        }

        /**
         * The target that starts the intent is chosen in order: a fragment starts it, so the
         * result comes back to the fragment; otherwise an Activity context starts it for a result;
         * any other Context just starts it, and no result is delivered.
         */
        public void startActivityForResult(int requestCode) {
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
