/*
 * Subclass that wires ShopCardDetailActivity to its layout and launch intent. onCreate makes this
 * instance's notifier current, registers itself as the listener and reads the card extra, runs the
 * base onCreate, restores the previous notifier and then sets the layout. Setting any content view
 * notifies the listener, and its onViewChanged binds each view field by id, hooks the back button
 * and calls showCard. The extra must therefore be read before the layout is set, because showCard
 * reads it. The nested Builder packs the card into an Intent and starts the screen from a Context
 * or a support Fragment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.UserProfile;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopCardDetailActivity_
    extends ShopCardDetailActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Per-instance notifier. Every setContentView overload fires it after the base call, so the
     * views exist when onViewChanged runs.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static and targets whichever notifier is current. The
        // swap around initInjection therefore makes the registration land on this instance's
        // injector. The old notifier is restored before setContentView.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_shop_card_detail);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readCardExtra();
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

    public static ShopCardDetailActivity_.Builder builder(Context context) {
        return new ShopCardDetailActivity_.Builder(context);
    }

    public static ShopCardDetailActivity_.Builder builder(Fragment supportFragment) {
        return new ShopCardDetailActivity_.Builder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only below API level 5. A first press (repeat count 0) goes to
        // onBackPressed, and held-key repeats are ignored. super.onKeyDown still runs in every
        // case.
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
        // Each field is bound from its layout id. The casts assume the layout declares these views
        // with exactly these widget types.
        dateLayout = (LinearLayout) finder.findViewById(R.id.llDate);
        rechargeContentLayout = (LinearLayout) finder.findViewById(R.id.llRechargeContent);
        ruleContentLayout = (LinearLayout) finder.findViewById(R.id.llRuleContent);
        titleView = (TextView) finder.findViewById(R.id.tvTitle);
        comboLayout = (LinearLayout) finder.findViewById(R.id.llCombo);
        dateContentLayout = (LinearLayout) finder.findViewById(R.id.llDateContent);
        discountContentLayout = (LinearLayout) finder.findViewById(R.id.llDiscountContent);
        discountLayout = (LinearLayout) finder.findViewById(R.id.llDiscount);
        comboContentLayout = (LinearLayout) finder.findViewById(R.id.llComboContent);
        ruleLayout = (LinearLayout) finder.findViewById(R.id.llRule);
        rechargeLayout = (LinearLayout) finder.findViewById(R.id.llRecharge);
        priceView = (TextView) finder.findViewById(R.id.tvPrice);
        // The left button is optional in the layout. When present, its clicks go to
        // ShopCardDetailBackClickListener.
        View viewLeft = finder.findViewById(R.id.btnLeft);
        if (viewLeft!= null) {
            viewLeft.setOnClickListener(new ShopCardDetailBackClickListener(this));
        }
        // showCard runs last, once every field it touches has been bound.
        showCard();
    }

    /**
     * Leaves card unchanged when there are no extras or the key is absent. The value is read with
     * getSerializable and cast to UserProfile.
     */
    private void readCardExtra() {
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey(EXTRA_CARD)) {
                card = ((UserProfile)(args_.getSerializable(EXTRA_CARD)));
            }
        }
    }

    /**
     * Re-reads the extra so card follows the new intent. The views are not redrawn here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readCardExtra();
    }

    /**
     * Matches the field name card, and is the one key shared by readCardExtra and Builder.setCard.
     */
    public final static String EXTRA_CARD = "card";

    public static class Builder {

        private final Intent intent;
        private Fragment fragmentSupport;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            intent = new Intent(context, ShopCardDetailActivity_.class);

        }

        /**
         * The fragment must be attached, because its host activity from getActivity() becomes the
         * context for the intent and for start.
         */
        public Builder(Fragment fragment) {
            fragmentSupport = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, ShopCardDetailActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public ShopCardDetailActivity_.Builder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * A fragment launch routes the result to the fragment. Otherwise an Activity context
         * receives the result, and any other context just starts the screen with no result.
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

        public ShopCardDetailActivity_.Builder setCard(UserProfile card) {
            // readCardExtra reads this back with getSerializable under the same key.
            intent.putExtra(EXTRA_CARD, card);
            return this;
        }
    }

}
