/*
 * Extends ShopServiceActivity with its start-up wiring. onCreate reads the intent extras and the
 * API client into inherited fields; setting the layout then notifies this activity, which binds
 * the views and calls loadService. The static IntentBuilder builds intents that carry the three
 * extras, under the same keys readExtras reads back. Because the extras are read before the layout
 * is set, loadService runs with serviceType, title and shopId already filled in from the starting
 * intent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.view.BrowserWebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopServiceActivity_
    extends ShopServiceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These key constants match the literal keys used by readExtras and by the builder's with
     * methods. The productId extra ends up in the serviceType field.
     */
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_SHOP_ID = "shopId";
    /**
     * Holds the listeners registered during onCreate and fires them each time a content view is
     * set.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    public ShopServiceActivity_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes injector_ the current notifier, so the registration in initData attaches this
        // activity to it. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injector_);
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // Setting the layout runs onViewChanged through the override below. Views are bound and
        // loadService runs only after the extras and serviceApi from initData exist.
        setContentView(R.layout.activity_shop_service);
    }

    private void initData(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        serviceApi = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifying after the super call means findViewById sees the new hierarchy. Every
        // setContentView overload does the same, so swapping the layout rebinds the views and
        // calls loadService again.
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    public static IntentBuilder newIntentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder newIntentBuilder(Fragment support4Fragment)
    {
        return new IntentBuilder(support4Fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Key code 4 is the back key. Below SDK level 5, the first back press (not repeats) goes
        // to onBackPressed, and the event still reaches super.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
        {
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
    public void onViewChanged(HasViews hasViews)
    {
        // A view missing from the layout leaves its field null. The casts assume these layout ids
        // hold these view types.
        serviceContainer = (LinearLayout)hasViews.findViewById(R.id.llContent);
        webView = (BrowserWebView)hasViews.findViewById(R.id.wvContent);
        titleView = (TextView)hasViews.findViewById(R.id.tvTitle);
        View view = hasViews.findViewById(R.id.btnLeft);
        if(view != null)
        {
            // The left button is optional; without it no listener is set and nothing fails.
            view.setOnClickListener(new ShopServiceButtonListener(this));
        }
        loadService();
    }

    /**
     * Only keys that are present overwrite fields, so a missing extra keeps the field's previous
     * value. With no extras at all, nothing changes.
     */
    private void readExtras()
    {
        Bundle bundle_ = getIntent().getExtras();
        if(bundle_ != null)
        {
            if(bundle_.containsKey("productId"))
            {
                serviceType = bundle_.getString("productId");
            }
            if(bundle_.containsKey("name"))
            {
                title = bundle_.getString("name");
            }
            if(bundle_.containsKey("shopId"))
            {
                shopId = bundle_.getString("shopId");
            }
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Re-reads the extras when the intent is replaced, so the fields follow the new intent,
        // but the views are not rebound here.
        super.setIntent(intent);
        readExtras();
    }

    /**
     * Fluent builder: each with method adds one extra and returns the same builder, and start or
     * startForResult launches the intent.
     */
    public static class IntentBuilder
    {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context)
        {
            this.context = context;
            intent = new Intent(context, ShopServiceActivity_.class);
        }

        public IntentBuilder(Fragment fragment)
        {
            this.fragment = fragment;
            // The intent's context is the fragment's host activity, taken at construction time.
            context = fragment.getActivity();
            intent = new Intent(context, ShopServiceActivity_.class);
        }

        public Intent getIntent()
        {
            return intent;
        }

        public IntentBuilder withFlags(int flags)
        {
            // setFlags replaces any flags set earlier rather than adding to them.
            intent.setFlags(flags);
            return IntentBuilder.this;
        }

        public void start()
        {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode)
        {
            // Results go to the fragment when the builder was made from one, otherwise to the
            // starting Activity. A non-Activity context cannot receive results, so it falls back
            // to a plain start and the request code is dropped.
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode);
            } else
            if(context instanceof Activity)
            {
                Activity activity = (Activity)context;
                activity.startActivityForResult(intent, requestCode);
            } else
            {
                context.startActivity(intent);
            }
        }

        public IntentBuilder withProductId(String productId)
        {
            intent.putExtra("productId", productId);
            return IntentBuilder.this;
        }

        public IntentBuilder withName(String name)
        {
            intent.putExtra("name", name);
            return IntentBuilder.this;
        }

        public IntentBuilder withShopId(String shopId)
        {
            intent.putExtra("shopId", shopId);
            return IntentBuilder.this;
        }
    }
}
