/*
 * Subclass of MyCardsActivity that does the AndroidAnnotations wiring. It reads the cardId extra
 * and injects ApiClient before onCreate. It then sets the layout, and through the notifier
 * onViewChanged binds the title, list and back button before running initViews. The nested builder
 * creates intents for this class and can attach a card id under EXTRA_CARD_ID, the key this class
 * reads back whenever its intent is set.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCardsActivity_
        extends MyCardsActivity
        implements HasViews
        , OnViewChangedListener
{

    /**
     * Key shared by withCardId and readCardIdExtra. Both must use it for the id to arrive.
     */
    public static final String EXTRA_CARD_ID = "cardId";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier so that the registration in initInjections targets it.
        // The previous notifier is restored after super.onCreate.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so initViews runs during onCreate with cardId and apiService
        // already set.
        setContentView(R.layout.activity_my_cards);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the extra before super.onCreate. getIntent already returns the launch intent at
        // this point.
        readCardIdExtra();
        apiService = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so a later setContentView binds the views again and reruns
        // initViews, which creates a new cards list and adapter.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static MyCardsActivityIntentBuilder intentFor(Context context) {
        return new MyCardsActivityIntentBuilder(context);
    }

    public static MyCardsActivityIntentBuilder intentFor(Fragment supportFragment) {
        return new MyCardsActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key is not routed through onBackPressed, so a first,
        // non-repeated back press calls it here. The event still goes to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5)&&((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0))) {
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
    public void onViewChanged(HasViews hasViews) {
        // Binds tvTitle and plUserCard for initViews. The btnLeft listener, which holds this
        // activity, is attached only if that view exists.
        titleView = (TextView) hasViews.findViewById(R.id.tvTitle);
        cardList = (PullToRefreshListView) hasViews.findViewById(R.id.plUserCard);
        View view_btnLeft = hasViews.findViewById(R.id.btnLeft);
        if (view_btnLeft!= null) {
            view_btnLeft.setOnClickListener(new MyCardsClickListener(this));
        }
        initViews();
    }

    private void readCardIdExtra() {
        // With no extras, or extras without the key, cardId keeps its current value, which is null
        // on first launch. For example, intentFor(ctx).withCardId("7") leads to cardId "7" here.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_CARD_ID)) {
                cardId = extras_.getString(EXTRA_CARD_ID);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Reads the extra again whenever the intent is replaced. A new intent without the key
        // leaves the old cardId in place.
        super.setIntent(intent);
        readCardIdExtra();
    }

    public static class MyCardsActivityIntentBuilder {

        private final Intent intent;
        private android.support.v4.app.Fragment fragment;
        private Context context;

        public MyCardsActivityIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, MyCardsActivity_.class);
        }

        public MyCardsActivityIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // Takes the context from the fragment's activity, so the fragment must be attached.
            context = fragment.getActivity();
            intent = new Intent(context, MyCardsActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public MyCardsActivityIntentBuilder withFlags(int flags) {
            // setFlags replaces previously set flags. Extras added with withCardId are kept.
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // The fragment route gives the fragment the result. An Activity context receives it
            // directly. Other contexts only start the screen, with no result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity)context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public MyCardsActivityIntentBuilder withCardId(String cardId) {
            // Calling this again for the same key overwrites the earlier id.
            intent.putExtra(EXTRA_CARD_ID, cardId);
            return this;
        }

    }

}
