/*
 * Concrete activity behind UserOrderDetailActivity. It reads the order id from the launching
 * intent, supplies the API client, binds the detail layout's views and click handlers, and offers
 * an intent builder. onCreate registers this activity on its own view notifier, reads the extras
 * and injects the API before super.onCreate, then sets the layout. Setting the layout fires
 * onViewChanged to bind the fields and call init. Because init fetches the order by orderId,
 * readExtras must run before the layout is set. The id travels under the key vendorOrderId both
 * when the builder writes it and when it is read back.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserOrderDetailActivity_ extends UserOrderDetailActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * The key used by both withVendorOrderId and readExtras. Its value fills the orderId field.
     */
    public static final String VENDOR_ORDER_ID = "vendorOrderId";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Makes viewNotifier current for the registration below and keeps the earlier notifier so
        // it can be restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // orderId must be read here, before setContentView, because init sends it to the API.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations do not use this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
        // Goes through the overridden setContentView, which fires onViewChanged and so init.
        setContentView(R.layout.activity_user_order_detail);
    }

    // ---------------------------------------------------------------------------------------------
    // Injecting dependencies
    // ---------------------------------------------------------------------------------------------

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readExtras();
        api = ApiClient_.getInstance(this);
    }

    // ---------------------------------------------------------------------------------------------
    // Binding views
    // ---------------------------------------------------------------------------------------------

    @Override
    public void setContentView(int layoutResID) {
        // Every layout change, whether by id or by View, rebinds the fields and runs init again,
        // which fetches the order again.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder newBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder newBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first press of key code 4 (the back key) calls onBackPressed,
        // which here reports evaluated before finishing.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4)
            && (event.getRepeatCount() == 0)) {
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
        // Each lookup is cast to the field's type, and an id missing from the layout leaves that
        // field null.
        carNoText = ((TextView) finder.findViewById(R.id.tvCarNo));
        manualDiscountText = ((TextView) finder.findViewById(R.id.tvManualDiscountAmount));
        dateText = ((TextView) finder.findViewById(R.id.tvDate));
        cardPayTable = ((TableLayout) finder.findViewById(R.id.tlCardPay));
        discountedPriceText = ((TextView) finder.findViewById(R.id.tvDiscountedPrice));
        orderItemsLayout = ((LinearLayout) finder.findViewById(R.id.llOrderItems));
        comboPayLayout = ((LinearLayout) finder.findViewById(R.id.llComboCardPayDetail));
        priceText = ((TextView) finder.findViewById(R.id.tvPrice));
        rechargeAmountText = ((TextView) finder.findViewById(R.id.tvRechargeCardPayAmount));
        packagesPayLayout = ((LinearLayout) finder.findViewById(R.id.llPackagesPay));
        shopNameText = ((TextView) finder.findViewById(R.id.tvShopName));
        titleText = ((TextView) finder.findViewById(R.id.tvTitle));
        evaluateButton = ((Button) finder.findViewById(R.id.btnEvaluate));
        // The evaluate button is looked up a second time to attach its click listener, which is
        // skipped when the view is absent.
        View view_1 = finder.findViewById(R.id.btnEvaluate);
        if (view_1 != null) {
            view_1.setOnClickListener(new UserOrderDetailEvaluateClickListener(this));
        }
        View view_2 = finder.findViewById(R.id.btnLeft);
        // The back button is optional like the evaluate button: no listener is attached if btnLeft
        // is absent.
        if (view_2 != null) {
            view_2.setOnClickListener(new UserOrderDetailBackClickListener(this));
        }
        // init runs after all the fields are bound, because bindOrder later writes into them.
        init();
    }

    /**
     * Builds the Intent for this activity. withVendorOrderId is the extra setter whose value this
     * screen reads.
     */
    public static class IntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, UserOrderDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            this.context = fragment.getActivity();
            intent = new Intent(context, UserOrderDetailActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * A plain Context cannot receive results, so in that case it falls back to startActivity
         * and the request code is dropped.
         */
        public void startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        public IntentBuilder withVendorOrderId(long vendorOrderId) {
            // A long is stored so that readExtras can read it back with getLong.
            intent.putExtra("vendorOrderId", vendorOrderId);
            return this;
        }
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Extras are optional: with no bundle or no key, orderId keeps its current value, which is
        // 0 on first launch.
        if (extras_!= null) {
            if (extras_.containsKey(VENDOR_ORDER_ID)) {
                orderId = extras_.getLong(VENDOR_ORDER_ID);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reading the extras again keeps orderId in step with the newest intent, but nothing here
        // fetches the order again.
        super.setIntent(newIntent);
        readExtras();
    }

}
