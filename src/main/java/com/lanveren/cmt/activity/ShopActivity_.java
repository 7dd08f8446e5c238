/*
 * Wraps ShopActivity with its setup sequence. onCreate makes activityHelper the current notifier
 * and runs init, which creates the SettingsStore, registers for view changes, reads the intent
 * extras and takes the ApiClient_ instance. It then calls the base onCreate, restores the previous
 * notifier and sets the shop layout. Setting the layout fires onViewChanged, which binds the
 * views, attaches click listeners built with this activity and calls initViews, so extras and api
 * are ready before initViews uses them. The nested builder creates intents carrying the
 * searchVendor and serviceType extras.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopActivity_
    extends ShopActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
    public final static String EXTRA_SERVICE_TYPE = "serviceType";
    /**
     * The search text travels under "searchVendor", not under the field's own name.
     */
    public final static String EXTRA_SEARCH_VENDOR = "searchVendor";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(activityHelper);
        // init runs before super.onCreate, so the registration reaches activityHelper and the
        // extras are read before any view work.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parent);
        // The overridden setContentView notifies activityHelper itself, so onViewChanged and
        // initViews run within this call.
        setContentView(R.layout.activity_shop);
    }

    private void init(Bundle savedInstanceState) {
        dataManager = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read and api is set before any views exist.
        readExtras();
        api = ApiClient_.getInstance(this);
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

    public static ShopActivity_.ShopActivityIntentBuilder intentBuilder(Context context) {
        return new ShopActivity_.ShopActivityIntentBuilder(context);
    }

    public static ShopActivity_.ShopActivityIntentBuilder intentBuilder(Fragment supportFragment) {
        return new ShopActivity_.ShopActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for SDK versions below 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    // Only the first event of a held back key calls onBackPressed; the key still
                    // goes to super.onKeyDown.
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
        // Views are bound before any listener or initViews runs; an id missing from the layout
        // leaves its field null.
        confirmButton = ((Button) hasViews.findViewById(R.id.btnConfirm));
        searchEdit = ((EditText) hasViews.findViewById(R.id.etSearch));
        titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.dlShop));
        areaView = ((TextView) hasViews.findViewById(R.id.tvAreaType));
        filterScroll = ((ScrollView) hasViews.findViewById(R.id.svFilter1));
        filterLayout = ((LinearLayout) hasViews.findViewById(R.id.llFilter2));
        filterList = ((ListView) hasViews.findViewById(R.id.lvFilter2));
        deleteButton = ((Button) hasViews.findViewById(R.id.btnDelete));
        mapButton = ((Button) hasViews.findViewById(R.id.btnRight));
        commonList = ((ListView) hasViews.findViewById(R.id.lvCommon));
        cancelButton = ((Button) hasViews.findViewById(R.id.btnCancel));
        groupList = ((ListView) hasViews.findViewById(R.id.lvGroup));
        sortView = ((TextView) hasViews.findViewById(R.id.tvOrderType));
        refreshList = ((PullToRefreshListView) hasViews.findViewById(R.id.plShop));
        filterView = ((TextView) hasViews.findViewById(R.id.tvFilterOptions));
        {
            // Each listener block looks its view up again and skips it when absent; each listener
            // is given this activity and nothing else.
            View view = hasViews.findViewById(R.id.btnLeft);
            if (view!= null) {
                view.setOnClickListener(new ShopRefreshClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tvFilterOptions);
            if (view!= null) {
                view.setOnClickListener(new ShopSearchClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tvOrderType);
            if (view!= null) {
                view.setOnClickListener(new ShopMapClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tvAreaType);
            if (view!= null) {
                view.setOnClickListener(new ShopFilterClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnConfirm);
            if (view!= null) {
                view.setOnClickListener(new ShopSortClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnDelete);
            if (view!= null) {
                view.setOnClickListener(new ShopCollectClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnRight);
            if (view!= null) {
                view.setOnClickListener(new ShopTelClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnCancel);
            if (view!= null) {
                view.setOnClickListener(new ShopShareClickListener(this));
            }
        }
        // initViews runs only after all bindings and listeners are set.
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, search keeps its empty default and serviceType stays null.
        if (extras_ == null) {
            return ;
        }
        {
            String key_ = "searchVendor";
            // A field changes only when its key is present.
            if (extras_.containsKey(key_)) {
                search = extras_.getString(key_);
            }
        }
        {
            String key_ = "serviceType";
            if (extras_.containsKey(key_)) {
                serviceType = extras_.getString(key_);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent overwrites search and serviceType, but views set up earlier are not
        // refreshed here.
        super.setIntent(newIntent);
        readExtras();
    }

    public static class ShopActivityIntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public ShopActivityIntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, ShopActivity_ .class);
        }

        public ShopActivityIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            this.context = fragment.getActivity();
            this.intent = new Intent(context, ShopActivity_ .class);
        }

        public Intent getIntent() {
            return intent;
        }

        public ShopActivity_.ShopActivityIntentBuilder flags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // A present fragment starts the activity so the result goes to it; a context that is
            // not an Activity starts it without a result.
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

        public ShopActivity_ .ShopActivityIntentBuilder search(String search) {
            // Stored under "searchVendor", the key readExtras reads into search.
            intent.putExtra(EXTRA_SEARCH_VENDOR, search);
            return this;
        }

        public ShopActivity_ .ShopActivityIntentBuilder serviceType(String serviceType) {
            // Read back by readExtras into serviceType, which initViews needs when no search term
            // is given.
            intent.putExtra(EXTRA_SERVICE_TYPE, serviceType);
            return this;
        }

    }

}
