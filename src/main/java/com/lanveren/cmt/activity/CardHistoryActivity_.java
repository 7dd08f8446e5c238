/*
 * Subclass of CardHistoryActivity that reads the cardId extra, injects the ApiClient, binds its
 * views and back click, and provides an Intent builder for starting it. onCreate installs this
 * activity's notifier, and injectFields registers with that notifier, reads the extras and obtains
 * the ApiClient. The superclass onCreate runs next, then the previous notifier is restored and the
 * layout is set. Each setContentView override fires the notifier, so onViewChanged looks up the
 * title and list, attaches the btnLeft listener and runs initViews. CardHistoryIntentBuilder
 * stores cardId under the same key that readExtras reads.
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

public final class CardHistoryActivity_
    extends CardHistoryActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The key name for the card id extra. setCardId and readExtras use the same literal, so all
     * three must stay equal.
     */
    public final static String EXTRA_CARD_ID = "cardId";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectFields attaches to this notifier because it is the installed one
        // at that point. It is swapped back out after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means initViews runs with cardId and api already assigned.
        setContentView(R.layout.activity_card_history);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        api = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call re-binds the views and runs initViews again, which starts a
        // fresh list and refresh.
        notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged((HasViews) this);
    }

    public static CardHistoryIntentBuilder intentBuilder(Context context) {
        return new CardHistoryIntentBuilder(context);
    }

    public static CardHistoryIntentBuilder intentBuilder(Fragment fragment) {
        return new CardHistoryIntentBuilder(fragment);
    }

    public static class CardHistoryIntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public CardHistoryIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, CardHistoryActivity_.class);
        }

        public CardHistoryIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment must be attached, because its activity supplies the Intent's context.
            this.context = fragment.getActivity();
            intent = new Intent(context, CardHistoryActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public CardHistoryIntentBuilder setFlags(int flags) {
            // Replaces every flag already on the Intent instead of adding to them.
            intent.setFlags(flags);
            return this;
        }

        public void startActivity() {
            context.startActivity(intent);
        }

        /**
         * A fragment receives the result if given, otherwise an Activity context receives it. A
         * non-Activity context falls back to a plain start, and requestCode is dropped.
         */
        public void startActivityForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                (((Activity) context)).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        public CardHistoryIntentBuilder setCardId(String cardId) {
            // Any String, including null, is stored. readExtras then copies it into cardId.
            intent.putExtra("cardId", cardId);
            return this;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Route the back key to onBackPressed on API levels below 5
        if ((SdkVersionHelper.getSdkInt() <5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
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
        titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        // The casts assume the layout's view types. A missing id leaves a null field that
        // initViews would then use.
        historyList = ((PullToRefreshListView) finder.findViewById(R.id.plCardHistory));
        final View view2 = finder.findViewById(R.id.btnLeft);
        // The back listener is attached only when the layout has a btnLeft view.
        if (view2 != null) {
            view2 .setOnClickListener(new CardHistoryClickListener(this));
        }
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // cardId changes only when the key is present. Without it, the field keeps its current
        // value, which is null on first start.
        if (extras_ != null) {
            if (extras_.containsKey("cardId")) {
                cardId = extras_.getString("cardId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading updates cardId, but the history already shown is not reloaded.
        super.setIntent(newIntent);
        readExtras();
    }

}
