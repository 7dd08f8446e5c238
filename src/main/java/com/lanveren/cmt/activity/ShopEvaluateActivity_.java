/*
 * Prepares a ShopEvaluateActivity before and after its own setup: it injects the services, reads
 * the intent extras, binds the views and builds launch intents. onCreate makes injectionHelper the
 * current notifier and registers this activity with it. It then creates SettingsStore and
 * ApiClient_ and copies the shopId and shopName extras, all before the parent's onCreate runs.
 * After that it sets the layout. Each setContentView override fires onViewChanged, which looks up
 * the widgets, attaches the two click listeners and only then calls initViews. IntentBuilder
 * writes the same two extra keys that loadExtras reads back.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopEvaluateActivity_ extends ShopEvaluateActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * These keys must match the literals used in loadExtras and in the builder setters, or the
     * extras are silently dropped.
     */
    public static final String EXTRA_SHOP_ID = "shopId";
    public static final String EXTRA_SHOP_NAME = "shopName";
    /**
     * Holds the listeners registered during initInjections; the setContentView overrides fire it
     * so onViewChanged runs each time the layout is set.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Services and extras are assigned before super.onCreate, so the parent's onCreate already
        // sees vendorId, shopName, dataService and evaluateService. The earlier OnViewChangedNotifier value
        // is put back afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Registration only lands in injectionHelper because replaceNotifier made it the current
        // notifier one line earlier.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set only after super.onCreate, so the view fields stay null while the
        // parent's onCreate runs and are bound by the override below.
        setContentView(R.layout.activity_shop_evaluate);
    }

    private void initInjections(Bundle savedInstanceState)
    {
        dataService = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
        evaluateService = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Passes this activity as the finder, so onViewChanged looks up ids in the layout that was
        // just set.
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
        // Pre-API-5 devices do not dispatch onBackPressed themselves
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && msg.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // The key event still reaches super even after onBackPressed has been called here.
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View; the Activity method is generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // Each cast assumes the layout's view with that id has the matching widget class; a
        // mismatch throws ClassCastException here.
        evaluateButton = (Button)finder.findViewById(R.id.btnRight);
        greetRadio = (RadioButton)finder.findViewById(R.id.rbGreet);
        normalRadio = (RadioButton)finder.findViewById(R.id.rbMiddle);
        listView = (PullToRefreshListView)finder.findViewById(R.id.plEvaluate);
        titleView = (TextView)finder.findViewById(R.id.tvTitle);
        allRadio = (RadioButton)finder.findViewById(R.id.rbAll);
        badRadio = (RadioButton)finder.findViewById(R.id.rbBad);
        filterGroup = (RadioGroup)finder.findViewById(R.id.rgEvaluate);
        // btnRight is looked up again to attach its listener, so the button stored in
        // evaluateButton and the one given this click handler are the same view.
        View view0 = finder.findViewById(R.id.btnRight);
        // Each null check lets a layout that lacks the id skip that listener instead of crashing.
        if (view0 != null)
        {
            view0.setOnClickListener(new ShopEvaluateBackClickListener(this));
        }
        View view1 = finder.findViewById(R.id.btnLeft);
        if (view1 != null)
        {
            view1.setOnClickListener(new ShopEvaluateRetryClickListener(this));
        }
        // initViews runs last, after every widget field and listener above is set, so it can use
        // any of them.
        initViews();
    }

    private void loadExtras()
    {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null)
        {
            // A missing key leaves the field unchanged, while a key that is present but maps to
            // null overwrites the field with null.
            if (extras_.containsKey("shopId"))
            {
                vendorId = ((String) extras_.getString("shopId"));
            }
            if (extras_.containsKey("shopName"))
            {
                shopName = ((String) extras_.getString("shopName"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Re-reading the extras keeps vendorId and shopName in step with whichever intent was set
        // last.
        loadExtras();
    }

    public static ShopEvaluateActivity_ .IntentBuilder intentBuilder(Context context)
    {
        return new ShopEvaluateActivity_ .IntentBuilder(context);
    }

    public static ShopEvaluateActivity_ .IntentBuilder intentBuilder(Fragment fragment)
    {
        return new ShopEvaluateActivity_ .IntentBuilder(fragment);
    }

    public static class IntentBuilder
    {
        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context)
        {
            this.context = context;
            intent = new Intent(context,ShopEvaluateActivity_.class);
        }

        public IntentBuilder(Fragment fragment)
        {
            this.fragment = fragment;
            // The activity comes from the fragment at construction time, so the fragment must
            // already be attached or context is null.
            context = fragment.getActivity();
            intent = new Intent(context,ShopEvaluateActivity_.class);
        }

        public Intent getIntent()
        {
            return intent;
        }

        public ShopEvaluateActivity_ .IntentBuilder withFlags(int flags)
        {
            intent.setFlags(flags);
            return this;
        }

        public void start()
        {
            context.startActivity(intent);
        }

        /**
         * The fragment route sends the result to the fragment, an Activity context gets it itself,
         * and any other context starts the screen with no result at all.
         */
        public void startForResult(int requestCode)
        {
            if (fragment!= null)
            {
                fragment.startActivityForResult(intent, requestCode);
            } else
            {
                if (context instanceof Activity)
                {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else
                {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Each setter returns the builder so calls chain before start, e.g.
         * intentBuilder(ctx).setShopId(id).setShopName(n).start().
         */
        public ShopEvaluateActivity_ .IntentBuilder setShopId(String shopId)
        {
            intent.putExtra("shopId", shopId);
            return this;
        }

        public ShopEvaluateActivity_ .IntentBuilder setShopName(String shopName)
        {
            intent.putExtra("shopName", shopName);
            return this;
        }
    }
}
