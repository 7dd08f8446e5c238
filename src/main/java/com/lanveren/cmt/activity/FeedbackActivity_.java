/*
 * Opens and sets up the feedback screen on top of FeedbackActivity. Before the parent's onCreate
 * runs, injectDependencies registers this activity with its own view notifier, copies the shopId
 * and type extras into targetId and type, and fills presenter. Each setContentView override then
 * fires injectionHelper, which calls onViewChanged. That binds the title, tip, content and contact
 * views and the two click listeners, then calls initViews. FeedbackIntentBuilder builds the Intent
 * that carries the same two extras and starts the screen from a Context or a support Fragment.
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
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedbackActivity_
    extends FeedbackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by loadExtras. FeedbackIntentBuilder writes the same literal strings, so
     * renaming a key means changing both places.
     */
    public final static String EXTRA_SHOP_ID = "shopId";
    public final static String EXTRA_TYPE = "type";
    /**
     * Per-instance notifier that collects the listener registered in injectDependencies and later
     * tells it when a layout is set.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injectionHelper the current notifier, so the registration in
        // injectDependencies goes to it. The previous notifier it returns is put back once
        // super.onCreate has run.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // This runs before super.onCreate, so targetId, type and presenter are already set when
        // the parent's onCreate runs.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        // The layout is set after the previous helper is restored. The setContentView overrides
        // below then pass this activity to injectionHelper.notifyViewChanged.
        setContentView(R.layout.activity_feedback);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
        presenter = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static FeedbackActivity_.FeedbackIntentBuilder newIntentBuilder(Context context) {
        return new FeedbackActivity_.FeedbackIntentBuilder(context);
    }

    public static FeedbackActivity_.FeedbackIntentBuilder newIntentBuilder(Fragment fragmentSupport) {
        return new FeedbackActivity_.FeedbackIntentBuilder(fragmentSupport);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent to onBackPressed only when SdkVersionHelper.getSdkInt() is below 5, and only for the
        // first event of a press, so holding the key does not repeat it. The event still goes on
        // to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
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
        // Each lookup is cast to the widget type expected in activity_feedback, so a view with
        // that id but another type throws ClassCastException here.
        titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        submitButton = ((Button) finder.findViewById(R.id.btnRight));
        tipView = ((TextView) finder.findViewById(R.id.tvTag));
        contentEdit = ((EditText) finder.findViewById(R.id.etContent));
        contactEdit = ((EditText) finder.findViewById(R.id.etMobile));
        View view = finder.findViewById(R.id.btnRight);
        // A listener is attached only when the view exists in the layout. A missing btnRight or
        // btnLeft leaves the screen without that action but does not crash.
        if (view!= null) {
            view.setOnClickListener(new FeedbackSubmitClickListener(this));
        }
        View view1 = finder.findViewById(R.id.btnLeft);
        if (view1 != null) {
            view1.setOnClickListener(new FeedbackBackClickListener(this));
        }
        // initViews runs last, after every field above and both listeners are set, so it can rely
        // on them.
        initViews();
    }

    private void loadExtras() {
        // Only keys that are present overwrite the fields. For example, an Intent carrying type 2
        // but no shopId sets type to 2 and leaves targetId as it was. With no extras at all,
        // nothing changes.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_SHOP_ID)) {
                targetId = extras_.getString(EXTRA_SHOP_ID);
            }
            if (extras_.containsKey(EXTRA_TYPE)) {
                type = extras_.getInt(EXTRA_TYPE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class FeedbackIntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragmentSupport;

        public FeedbackIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, FeedbackActivity_.class);
        }

        public FeedbackIntentBuilder(Fragment fragmentSupport) {
            this.fragmentSupport = fragmentSupport;
            context = fragmentSupport.getActivity();
            intent = new Intent(context, FeedbackActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public FeedbackActivity_.FeedbackIntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * A builder made from a fragment returns the result to that fragment. Otherwise the result
         * goes to the Context only if it is an Activity, and any other Context just starts the
         * screen with no result delivered.
         */
        public void startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public FeedbackActivity_.FeedbackIntentBuilder setShopId(String shopId) {
            intent.putExtra("shopId", shopId);
            return this;
        }

        public FeedbackActivity_.FeedbackIntentBuilder setType(int type) {
            intent.putExtra("type", type);
            return this;
        }

    }

}
