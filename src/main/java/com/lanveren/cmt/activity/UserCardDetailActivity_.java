/*
 * Extends UserCardDetailActivity with its runtime wiring. onCreate reads the card extra; setting
 * the layout then notifies this activity, which binds every view field to its layout id, attaches
 * the button listeners and calls initViews. The nested IntentBuilder stores a UserCard under the
 * key that readExtras reads back with getSerializable, so a card passed with withUserCard is
 * already in the field when initViews runs. The order of steps inside onCreate is what keeps
 * initViews from seeing an unbound view or an unset card.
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
import com.lanveren.cmt.model.UserCard;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserCardDetailActivity_
    extends UserCardDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Same key as the literal used in readExtras and withUserCard.
     */
    public static final String EXTRA_USER_CARD = "userCard";
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    public UserCardDetailActivity_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swaps in injector_ so the registration in initData attaches to it, then restores the
        // previous notifier after super.onCreate.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injector_);
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // Triggers onViewChanged, which ends in initViews, so the card from the extras is shown
        // once the views exist.
        setContentView(R.layout.activity_user_card_detail);
    }

    private void initData(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Every content-view overload rebinds the fields and reruns initViews after the new layout
        // is in place.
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
        // Key code 4 is the back key. Below SDK level 5, the first press is routed to
        // onBackPressed before the event reaches super.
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
        // Field names and layout ids differ (balanceText reads tvBalance, cardLayout reads
        // llCard), so renaming either side means updating this mapping.
        balanceLayout = (LinearLayout)hasViews.findViewById(R.id.llBalance);
        nameText = (TextView)hasViews.findViewById(R.id.tvName);
        titleText = (TextView)hasViews.findViewById(R.id.tvTitle);
        tagLayout = (LinearLayout)hasViews.findViewById(R.id.llTag);
        ruleLayout = (LinearLayout)hasViews.findViewById(R.id.llRule);
        dateContent = (LinearLayout)hasViews.findViewById(R.id.llDateContent);
        comboContent = (LinearLayout)hasViews.findViewById(R.id.llComboContent);
        cardTypeText = (TextView)hasViews.findViewById(R.id.tvCardType);
        ruleContent = (LinearLayout)hasViews.findViewById(R.id.llRuleContent);
        discountLayout = (LinearLayout)hasViews.findViewById(R.id.llDiscount);
        discountContent = (LinearLayout)hasViews.findViewById(R.id.llDiscountContent);
        cardLayout = (LinearLayout)hasViews.findViewById(R.id.llCard);
        comboBalanceLayout = (LinearLayout)hasViews.findViewById(R.id.llComboBalance);
        cardNoText = (TextView)hasViews.findViewById(R.id.tvCardNo);
        dateLayout = (LinearLayout)hasViews.findViewById(R.id.llDate);
        shopNameText = (TextView)hasViews.findViewById(R.id.tvShopName);
        balanceText = (TextView)hasViews.findViewById(R.id.tvBalance);
        // Each of the three buttons is optional in the layout; a missing one gets no listener
        // rather than an error.
        View view = hasViews.findViewById(R.id.btnRecord);
        if(view != null)
        {
            view.setOnClickListener(new UserCardDetailDeleteListener(this));
        }
        view = hasViews.findViewById(R.id.btnRule);
        if(view != null)
        {
            view.setOnClickListener(new UserCardDetailEditListener(this));
        }
        view = hasViews.findViewById(R.id.btnLeft);
        if(view != null)
        {
            view.setOnClickListener(new UserCardDetailSaveListener(this));
        }
        // Runs last so that populateCard finds every field bound.
        initViews();
    }

    private void readExtras()
    {
        Bundle bundle_ = getIntent().getExtras();
        if(bundle_ != null)
        {
            // A missing key or missing extras leave userCard as it was, which is null on a fresh
            // start, and initViews then skips populateCard.
            if(bundle_.containsKey("userCard"))
            {
                // getSerializable returns Object, so this cast requires the stored extra to be a
                // UserCard.
                userCard = (UserCard)bundle_.getSerializable("userCard");
            }
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A replaced intent updates userCard but does not redraw; the views change only on the
        // next initViews.
        readExtras();
    }

    public static class IntentBuilder
    {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context)
        {
            this.context = context;
            intent = new Intent(context, UserCardDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment)
        {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, UserCardDetailActivity_.class);
        }

        public Intent getIntent()
        {
            return intent;
        }

        public IntentBuilder withFlags(int flags)
        {
            intent.setFlags(flags);
            // setFlags replaces flags set earlier rather than adding to them.
            return IntentBuilder.this;
        }

        public void start()
        {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode)
        {
            // Prefers the fragment, then an Activity context; any other context starts without a
            // result and drops the request code.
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

        public IntentBuilder withUserCard(UserCard userCard)
        {
            intent.putExtra("userCard", userCard);
            return IntentBuilder.this;
        }
    }
}
