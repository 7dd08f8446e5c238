/*
 * Subclass that wires ShopDetailActivity's injected members. Before the base onCreate it creates
 * the SettingsStore, registers itself for view changes on its own notifier, reads the shopId and
 * shopName extras and obtains the ApiClient_ instance. After the base onCreate it sets the layout,
 * which triggers onViewChanged. That method binds every view field by id, attaches listeners to
 * the left and right title buttons and then calls initViews. The detail request is therefore made
 * only after the fields, extras and service are all in place. Builder packs the two extras into an
 * Intent and launches the screen.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopDetailActivity_
    extends ShopDetailActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Per-instance notifier, fired by each setContentView overload after the base call.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration inside initInjection targets the current notifier, so this swap
        // makes it land on this instance's injector. The previous notifier is restored before the
        // layout is set.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_shop_detail);
    }

    private void initInjection(Bundle savedInstanceState) {
        // All three injected members are set before super.onCreate and before the layout.
        // initViews therefore finds shopService and shopId already filled.
        dataService = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        shopService = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams p) {
        super.setContentView(view, p);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static ShopDetailActivity_.Builder builder(Context context) {
        return new ShopDetailActivity_.Builder(context);
    }

    public static ShopDetailActivity_.Builder builder(Fragment supportFragment) {
        return new ShopDetailActivity_.Builder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 only, a first back press (repeat count 0) goes to onBackPressed.
        // super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case android.view.KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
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
        // Each cast fixes an id to one widget type. Changing a view's type in the layout means
        // changing its cast here.
        goodCountView = ((TextView) finder.findViewById(R.id.tvGreet));
        discountButton = ((Button) finder.findViewById(R.id.btnDiscount));
        majorImage = ((ImageView) finder.findViewById(R.id.ivMajor));
        cardCountView = ((TextView) finder.findViewById(R.id.tvCardCount));
        businessHoursLayout = ((LinearLayout) finder.findViewById(R.id.llBH));
        agentNamesView = ((TextView) finder.findViewById(R.id.tvAgent));
        contentLayout = (LinearLayout) finder.findViewById(R.id.llContent);
        detailButton = (Button) finder.findViewById(R.id.btnDetail);
        evaluateLayout = (LinearLayout) finder.findViewById(R.id.llEvaluate);
        typeImage = (ImageView) finder.findViewById(R.id.ivType);
        countView = (TextView) finder.findViewById(R.id.tvCount);
        businessHoursView = (TextView) finder.findViewById(R.id.tvBH);
        cardLayout = (LinearLayout) finder.findViewById(R.id.llCard);
        // btnRight is bound to moreButton. Further down it is also given
        // ShopDetailRefreshClickListener, which replaces any listener set on that view before.
        moreButton = (Button) finder.findViewById(R.id.btnRight);
        shopLayout = (RelativeLayout) finder.findViewById(R.id.rlShop);
        titleView = (TextView) finder.findViewById(R.id.tvTitle);
        scrollView = (ScrollView) finder.findViewById(R.id.svShop);
        explainLayout = (LinearLayout) finder.findViewById(R.id.llExplain);
        badCountView = (TextView) finder.findViewById(R.id.tvBad);
        agentImage = (ImageView) finder.findViewById(R.id.ivAgent);
        majorInNamesView = (TextView) finder.findViewById(R.id.tvMajorIn);
        telButton = (Button) finder.findViewById(R.id.btnTel);
        addressButton = (Button) finder.findViewById(R.id.btnAddress);
        authLayout = (LinearLayout) finder.findViewById(R.id.llShopAuthentication);
        View viewRight = finder.findViewById(R.id.btnRight);
        if (viewRight!= null) {
            viewRight.setOnClickListener(new ShopDetailRefreshClickListener(this));
        }
        // The left button is optional. When present, its clicks go to ShopDetailBackClickListener.
        View viewLeft = finder.findViewById(R.id.btnLeft);
        if (viewLeft!= null) {
            viewLeft.setOnClickListener(new ShopDetailBackClickListener(this));
        }
        // initViews runs last, after every field that it and the later showShop rely on has been
        // bound.
        initViews();
    }

    /**
     * Each extra is read only when its key is present. A missing key leaves the field unchanged.
     */
    private void readExtras() {
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey(EXTRA_SHOP_ID)) {
                shopId = args_.getString(EXTRA_SHOP_ID);
            }
            if (args_.containsKey(EXTRA_SHOP_NAME)) {
                shopName = args_.getString(EXTRA_SHOP_NAME);
            }
        }
    }

    /**
     * Re-reads both extras so the fields follow the new intent. No new request is made here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * The keys match the field names and are shared by readExtras and the Builder setters.
     */
    public final static String EXTRA_SHOP_ID = "shopId";
    public final static String EXTRA_SHOP_NAME = "shopName";

    public static class Builder {

        private final Intent intent;
        private Fragment fragmentSupport;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            intent = new Intent(context, ShopDetailActivity_.class);
        }

        /**
         * The fragment must be attached, because its host activity from getActivity() becomes the
         * context for the intent and for start.
         */
        public Builder(Fragment fragment) {
            fragmentSupport = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, ShopDetailActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public ShopDetailActivity_.Builder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * A fragment launch routes the result to the fragment. Otherwise an Activity context
         * receives the result, and any other context starts the screen with no result.
         */
        public void startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * readExtras reads this back with getString under EXTRA_SHOP_ID.
         */
        public ShopDetailActivity_.Builder setShopId(String shopId) {
            intent.putExtra(EXTRA_SHOP_ID, shopId);
            return this;
        }

        public ShopDetailActivity_.Builder setShopName(String shopName) {
            intent.putExtra(EXTRA_SHOP_NAME, shopName);
            return this;
        }
    }

}
