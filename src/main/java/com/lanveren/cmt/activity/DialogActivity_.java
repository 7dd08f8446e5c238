/*
 * Concrete, launchable form of DialogActivity. It reads the extras before super.onCreate, so
 * state, title, content and url are known when updateViews runs. Setting the layout triggers
 * onViewChanged, which binds the two buttons and two text views, attaches their click listeners
 * and then calls updateViews. DialogIntentBuilder writes extras under the same key constants that
 * loadExtras reads.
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
import android.widget.TextView;

import com.lanveren.cmt.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogActivity_
    extends DialogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key string equals its field's name. The builder methods and loadExtras both use these
     * constants, so the two sides stay in step.
     */
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_STATE = "state";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    /**
     * Collects the listeners registered during injection and notifies them whenever the content
     * view is set.
     */
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while injection and super.onCreate run, so the
        // registration in injectDependencies goes to it; the previous one is restored afterwards.
        OnViewChangedNotifier previousViewHolder = OnViewChangedNotifier.replaceNotifier(viewHolder);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHolder);
        // Setting the layout fires onViewChanged, and updateViews follows from there.
        setContentView(R.layout.activity_dialog);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Registers before loadExtras; both run before super.onCreate, so by the time the view
        // callback fires the state is already known.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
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

    public static DialogActivity_.DialogIntentBuilder intentBuilder(Context context) {
        return new DialogActivity_.DialogIntentBuilder(context);
    }

    public static DialogActivity_.DialogIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new DialogActivity_.DialogIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On SDK levels below 5 the first, non-repeated back press is forwarded to
                // onBackPressed, which enforces the per-state back rule above. Other levels rely
                // on super.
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
        // btnYes and btnNo are used twice: once as the fields whose labels updateViews sets, and
        // once below as the targets for the confirm and cancel listeners.
        yesButton = ((Button) viewFinder.findViewById(R.id.btnYes));
        noButton = ((Button) viewFinder.findViewById(R.id.btnNo));
        contentView = ((TextView) viewFinder.findViewById(R.id.tvContent));
        titleView = ((TextView) viewFinder.findViewById(R.id.tvTitle));
        {
            View view = viewFinder.findViewById(R.id.btnYes);
            // Each listener is attached only if the view exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new DialogConfirmClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.btnNo);
            if (view!= null) {
                view.setOnClickListener(new DialogCancelClickListener(this));
            }
        }
        // Runs after every field is bound, since updateViews writes into all four views.
        updateViews();
    }

    /**
     * Only keys that are present overwrite a field. Missing ones keep the Java defaults: state 0,
     * which matches no mode, and null strings. For example, an intent carrying only state=2 gives
     * the logout dialog with its fixed texts.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_CONTENT)) {
                content = extras_.getString(EXTRA_CONTENT);
            }
            if (extras_.containsKey(EXTRA_STATE)) {
                state = extras_.getInt(EXTRA_STATE);
            }
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
            if (extras_.containsKey(EXTRA_URL)) {
                url = extras_.getString(EXTRA_URL);
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced, so the fields follow the newest intent.
     * The visible texts change only when updateViews runs again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Intent builder for DialogActivity_. The typed setters put extras under the shared keys, and
     * each returns the builder so calls can be chained.
     */
    public static class DialogIntentBuilder {

        private Context context;
        private Fragment fragment;
        private final Intent intent;

        public DialogIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, DialogActivity_.class);
        }

        public DialogIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, DialogActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public DialogActivity_.DialogIntentBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // Fragment first, then Activity; any other Context falls back to a plain start, where
            // no result is delivered.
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

        public DialogActivity_.DialogIntentBuilder content(String content) {
            intent.putExtra(EXTRA_CONTENT, content);
            return this;
        }

        /**
         * Expected values are DialogActivity.STATE_NOTICE or STATE_LOGOUT.
         */
        public DialogActivity_.DialogIntentBuilder state(int state) {
            intent.putExtra(EXTRA_STATE, state);
            return this;
        }

        public DialogActivity_.DialogIntentBuilder title(String title) {
            intent.putExtra(EXTRA_TITLE, title);
            return this;
        }

        public DialogActivity_.DialogIntentBuilder url(String url) {
            intent.putExtra(EXTRA_URL, url);
            return this;
        }

    }

}
