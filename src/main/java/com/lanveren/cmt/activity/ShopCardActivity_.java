/*
 * Wraps ShopCardActivity with its setup. onCreate makes activityHelper the current notifier and
 * runs init, which registers for view changes, reads the vendorId extra and takes the ApiClient_
 * instance. It then calls the base onCreate, restores the previous notifier and sets the card
 * layout. That last call notifies activityHelper, so onViewChanged binds the title and the list,
 * attaches the back-button listener and runs initViews. The nested builder creates intents
 * carrying vendorId.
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
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopCardActivity_
    extends ShopCardActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
    public final static String EXTRA_VENDOR_ID = "vendorId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(activityHelper);
        // init runs before super.onCreate, so the registration lands on activityHelper and
        // vendorId and api are set before the base class starts.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parent);
        // The layout is set after the notifier is restored; the overridden setContentView still
        // notifies activityHelper, so onViewChanged runs inside this call.
        setContentView(R.layout.activity_shop_card);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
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

    public static ShopCardActivity_.ShopCardActivityIntentBuilder intentBuilder(Context context) {
        return new ShopCardActivity_.ShopCardActivityIntentBuilder(context);
    }

    public static ShopCardActivity_.ShopCardActivityIntentBuilder intentBuilder(Fragment supportFragment) {
        return new ShopCardActivity_.ShopCardActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for SDK versions below 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    // Only the first event of a held back key calls onBackPressed; super.onKeyDown
                    // still runs.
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
        // Both fields are bound before initViews; a missing id leaves its field null.
        titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        cardList = ((PullToRefreshListView) hasViews.findViewById(R.id.plShowCard));
        {
            View view = hasViews.findViewById(R.id.btnLeft);
            // The back-button listener is set only when btnLeft exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new ShopCardBackClickListener(this));
            }
        }
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras vendorId stays null.
        if (extras_ == null) {
            return ;
        }
        {
            String key_ = "vendorId";
            if (extras_.containsKey(key_)) {
                vendorId = extras_.getString(key_);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads vendorId from the new intent; the list is not reloaded here.
        super.setIntent(newIntent);
        readExtras();
    }

    public static class ShopCardActivityIntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public ShopCardActivityIntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, ShopCardActivity_ .class);
        }

        public ShopCardActivityIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment must be attached, since getActivity() supplies the context for the
            // intent.
            this.context = fragment.getActivity();
            this.intent = new Intent(context, ShopCardActivity_ .class);
        }

        public Intent getIntent() {
            return intent;
        }

        public ShopCardActivity_.ShopCardActivityIntentBuilder flags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // Results go to the fragment when there is one; a context that is not an Activity
            // starts the activity without a result.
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

        public ShopCardActivity_ .ShopCardActivityIntentBuilder vendorId(String vendorId) {
            // Stored under "vendorId", the key readExtras reads back.
            intent.putExtra(EXTRA_VENDOR_ID, vendorId);
            return this;
        }

    }

}
