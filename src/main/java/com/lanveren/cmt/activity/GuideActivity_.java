/*
 * Subclass of GuideActivity that fills in its settings and view fields and adds a static builder
 * for launching the guide screen. onCreate creates the SettingsStore and registers this activity
 * with its own OnViewChangedNotifier, then installs activity_guide. Each setContentView overload
 * fires that notifier, and its callback onViewChanged looks up the enter button, pager and
 * indicator layout by id before calling initPages. GuideActivityBuilder wraps one Intent aimed at
 * this class and starts it from a Context or a Fragment.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_
    extends GuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate makes it the current one so that initInjection's
     * registration lands on it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * initInjection must run before super.onCreate so settings is already set when the
     * parent's onCreate runs. Keep both calls between the two OnViewChangedNotifier.replaceNotifier
     * calls. The layout is set last, after the parent has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is kept in scope so it
        // can be put back once the parent has run.
        OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(scope);
        // The setContentView override below fires notifyViewChanged, so the view fields are bound
        // and initPages runs during this call, not before it.
        setContentView(R.layout.activity_guide);
    }

    private void initInjection(Bundle savedInstanceState) {
        settings = new SettingsStore(this);
        // Registers with whichever notifier is current, which is injector here because onCreate
        // swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Every setContentView overload calls injector.notifyViewChanged only after the parent has installed the
     * content, so lookups run against the new layout.
     */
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

    public static GuideActivityBuilder newBuilder(Context context) {
        return new GuideActivityBuilder(context);
    }

    /**
     * The Fragment form takes its Context from fragment.getActivity(), so the fragment should be
     * attached to an activity when this is called.
     */
    public static GuideActivityBuilder newBuilder(Fragment fragment) {
        return new GuideActivityBuilder(fragment);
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
        // Each cast assumes the id in activity_guide holds that widget type; a wrong type throws
        // ClassCastException.
        enterButton = ((ImageButton) finder.findViewById(R.id.ibGuide));
        viewPager = ((ViewPager) finder.findViewById(R.id.vpGuide));
        indicatorContainer = ((LinearLayout) finder.findViewById(R.id.llPoint));
        // Called last because it needs all three fields assigned above.
        initPages();
    }

    /**
     * Holds one Intent aimed at GuideActivity_; withFlags changes it in place and returns the same
     * builder, so calls can be chained before start.
     */
    public static class GuideActivityBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public GuideActivityBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GuideActivity_.class);
        }

        public GuideActivityBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, GuideActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public GuideActivityBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Always starts from the stored Context, so a result is never delivered, even when the
         * builder was made from a Fragment.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * Prefers the fragment so its onActivityResult gets the reply; a Context that is not an
         * Activity cannot take a result, so it falls back to a plain start and the request code is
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
