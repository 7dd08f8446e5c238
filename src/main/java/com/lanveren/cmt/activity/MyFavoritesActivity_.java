/*
 * Binds MyFavoritesActivity to its layout and supplies its ApiClient. onCreate makes viewHelper
 * the current notifier, registers this activity on it, sets service, runs the base onCreate,
 * restores the earlier notifier and then sets the layout. Each setContentView overload notifies
 * viewHelper, which leads to onViewChanged. onViewChanged copies each view found by id into the
 * inherited fields, wires btnLeft and calls setupViews. IntentBuilder creates Intents that target
 * this subclass and starts them from a Context or a Fragment.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewAnimator;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFavoritesActivity_
    extends MyFavoritesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance. Only this activity registers on it, from
     * injectDependencies.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to replaceNotifier once super.onCreate has run.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // This runs while viewHelper is the current notifier, so the registration lands on
        // viewHelper. It also runs before super.onCreate, so service is already set during the
        // base class's onCreate.
        injectDependencies();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Called after super.onCreate. The override below then runs viewHelper.notifyViewChanged, which ends in
        // setupViews.
        setContentView(R.layout.activity_my_favorites);
    }

    private void injectDependencies() {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        service = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be set before viewHelper.notifyViewChanged so that the lookups in onViewChanged can
        // find the new views.
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * The two View overloads also notify. Every way of setting the layout therefore rebinds the
     * fields and runs setupViews again, which reattaches the listeners and checks merchantRadio
     * again.
     */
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
        // first press, not on key repeats. The key always reaches super.onKeyDown as well.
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
        // The casts fix the view types the layout must have: a view of another type throws
        // ClassCastException here, and a missing id leaves its field null.
        favoriteAnimator = ((ViewAnimator) finder.findViewById(R.id.vaFavorite));
        merchantRadio = ((RadioButton) finder.findViewById(R.id.rbMerchant));
        informationList = ((PullToRefreshListView) finder.findViewById(R.id.plInformation));
        articleRadio = ((RadioButton) finder.findViewById(R.id.rbArticle));
        favoriteGroup = ((RadioGroup) finder.findViewById(R.id.rgFavorite));
        shopList = ((PullToRefreshListView) finder.findViewById(R.id.plShop));
        // btnLeft is optional. If the layout lacks it, no click listener is set and the method
        // carries on.
        View view = finder.findViewById(R.id.btnLeft);
        if (view!= null) {
            view.setOnClickListener(new MyFavoritesClickListener(this));
        }
        // This is called last so that every field setupViews reads is already assigned.
        setupViews();
    }

    /**
     * Holds one Intent aimed at MyFavoritesActivity_, plus the Context or Fragment that will start
     * it.
     */
    public static class IntentBuilder {

        private final Intent intent;
        private Fragment fragment;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, MyFavoritesActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment must be attached. The context comes from getActivity(), and the Intent
            // constructor needs a non-null context.
            context = fragment.getActivity();
            intent = new Intent(context, MyFavoritesActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * Intent.setFlags replaces any flags already set; it does not add to them.
         */
        public IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * This starts through the context even when the builder was made from a fragment.
         */
        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // A fragment receives the result in its own onActivityResult. Otherwise an Activity
            // context starts for a result, and any other context starts with no result, so
            // requestCode is dropped.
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
