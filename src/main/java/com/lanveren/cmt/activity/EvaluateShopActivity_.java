/*
 * Concrete, launchable form of EvaluateShopActivity. Before super.onCreate it reads shopName,
 * vendorId and userOrderId from the extras and creates the image helpers and the ApiClient.
 * Setting the layout then fires onViewChanged, which binds eight view fields and three click
 * handlers and finally runs initViews. initViews needs the title extra, the helpers and the views
 * at once, which is why this order is kept. EvaluateShopIntentBuilder writes the same extra keys
 * that loadExtras reads.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.dialog.AppManager;
import com.lanveren.cmt.dialog.ContextImageCompressor;
import com.lanveren.cmt.view.FlowLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluateShopActivity_
    extends EvaluateShopActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key equals its field's name and is shared by loadExtras and the builder setters.
     */
    public static final String EXTRA_USER_ORDER_ID = "userOrderId";
    public static final String EXTRA_VENDOR_ID = "vendorId";
    public static final String EXTRA_SHOP_NAME = "shopName";
    /**
     * Collects the listeners registered during injection and notifies them on every
     * setContentView.
     */
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while injection and super.onCreate run, then puts the
        // previous one back.
        OnViewChangedNotifier previousViewHolder = OnViewChangedNotifier.replaceNotifier(viewHolder);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHolder);
        // Triggers onViewChanged and thus initViews, after every injected field has been set.
        setContentView(R.layout.activity_evaluate_shop);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the helpers are built, so shopName is already set when initViews
        // writes the title.
        loadExtras();
        // New instances for each activity. presenter comes from ApiClient_.getInstance.
        imageLoader = ContextImageCompressor.create(this);
        // AppManager.create fills the UpdateBase-typed imagePicker field, and
        // ContextImageCompressor.create fills the ImageCompressor-typed imageLoader field.
        imagePicker = AppManager.create(this);
        presenter = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHolder.notifyViewChanged(this);
    }

    public static EvaluateShopActivity_.EvaluateShopIntentBuilder intentBuilder(Context context) {
        return new EvaluateShopActivity_.EvaluateShopIntentBuilder(context);
    }

    public static EvaluateShopActivity_.EvaluateShopIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new EvaluateShopActivity_.EvaluateShopIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On SDK levels below 5 the first, non-repeated back press is forwarded to
                // onBackPressed; on other levels super handles it.
                if (SdkVersionHelper.getSdkInt() < 5) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View; the Activity method is generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // The ids differ from the field names: rbGreet, rbMiddle and rbBad are the three rating
        // buttons, btnRight is the submit button and flEvaluateImg is the image container. A
        // missing id leaves its field null.
        badRadio = ((RadioButton) viewFinder.findViewById(R.id.rbBad));
        middleRadio = ((RadioButton) viewFinder.findViewById(R.id.rbMiddle));
        contentEdit = ((EditText) viewFinder.findViewById(R.id.etContent));
        submitButton = ((Button) viewFinder.findViewById(R.id.btnRight));
        titleView = ((TextView) viewFinder.findViewById(R.id.tvTitle));
        addPicButton = ((ImageButton) viewFinder.findViewById(R.id.ibAddPic));
        imageContainer = ((FlowLayout) viewFinder.findViewById(R.id.flEvaluateImg));
        greetRadio = ((RadioButton) viewFinder.findViewById(R.id.rbGreet));
        {
            // btnRight, the submit button, leads to onSubmit through
            // EvaluateShopSubmitClickListener.
            View view = viewFinder.findViewById(R.id.btnRight);
            if (view!= null) {
                view.setOnClickListener(new EvaluateShopSubmitClickListener(this));
            }
        }
        {
            // ibAddPic leads to the add-picture action.
            View view = viewFinder.findViewById(R.id.ibAddPic);
            if (view!= null) {
                view.setOnClickListener(new EvaluateShopAddPictureClickListener(this));
            }
        }
        {
            // btnLeft leads to the back action, which finishes the screen.
            View view = viewFinder.findViewById(R.id.btnLeft);
            if (view!= null) {
                view.setOnClickListener(new EvaluateShopClickListener(this));
            }
        }
        // Runs last, after every view field and listener is in place.
        initViews();
    }

    /**
     * Fields change only for keys that are present. Without userOrderId the id stays 0 and is sent
     * to the server that way; without vendorId or shopName those stay null.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_USER_ORDER_ID)) {
                userOrderId = extras_.getLong(EXTRA_USER_ORDER_ID);
            }
            if (extras_.containsKey(EXTRA_VENDOR_ID)) {
                vendorId = extras_.getString(EXTRA_VENDOR_ID);
            }
            if (extras_.containsKey(EXTRA_SHOP_NAME)) {
                shopName = extras_.getString(EXTRA_SHOP_NAME);
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Intent builder for EvaluateShopActivity_, with chainable setters for the three extras.
     */
    public static class EvaluateShopIntentBuilder {

        private Context context;
        private Fragment fragment;
        private final Intent intent;

        public EvaluateShopIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, EvaluateShopActivity_.class);
        }

        public EvaluateShopIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, EvaluateShopActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public EvaluateShopActivity_.EvaluateShopIntentBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // Fragment first, then Activity; any other Context falls back to a plain start with no
            // result.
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

        /**
         * Stored as a long extra, so loadExtras must read it with getLong under the same key.
         */
        public EvaluateShopActivity_.EvaluateShopIntentBuilder userOrderId(long userOrderId) {
            intent.putExtra(EXTRA_USER_ORDER_ID, userOrderId);
            return this;
        }

        public EvaluateShopActivity_.EvaluateShopIntentBuilder vendorId(String vendorId) {
            intent.putExtra(EXTRA_VENDOR_ID, vendorId);
            return this;
        }

        public EvaluateShopActivity_.EvaluateShopIntentBuilder shopName(String shopName) {
            intent.putExtra(EXTRA_SHOP_NAME, shopName);
            return this;
        }

    }

}
