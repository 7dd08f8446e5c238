/*
 * Subclass of MessageActivity that does the AndroidAnnotations wiring. onCreate injects the
 * preference store and ApiClient, sets the layout, and through the view notifier reaches
 * onViewChanged. onViewChanged binds the title and list, attaches the back-button listener and
 * then runs initViews. The nested builder creates intents for this class, either to start it
 * plainly or to start it for a result.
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
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageActivity_
        extends MessageActivity
        implements HasViews
        , OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier so that initInjections registers on it. The previous
        // one is restored after super.onCreate.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // userSession and apiService are set before super.onCreate, so they are ready by the time
        // initViews first loads.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged and so initViews, so the list starts refreshing during
        // onCreate.
        setContentView(R.layout.activity_message);
    }

    private void initInjections(Bundle savedInstanceState) {
        userSession = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiService = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so calling setContentView again binds the views again and reruns
        // initViews, which creates a new messages list and adapter.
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

    public static MessageActivityIntentBuilder intentFor(Context context) {
        return new MessageActivityIntentBuilder(context);
    }

    public static MessageActivityIntentBuilder intentFor(Fragment supportFragment) {
        return new MessageActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 back presses do not go through onBackPressed, so a first,
        // non-repeated back key calls it here. The key event still goes to the superclass.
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
        // tvTitle and plMessage fill the fields that initViews uses straight afterwards. A missing
        // id leaves its field null.
        titleView = (TextView) hasViews.findViewById(R.id.tvTitle);
        listView = (PullToRefreshListView) hasViews.findViewById(R.id.plMessage);
        View view_btnLeft = hasViews.findViewById(R.id.btnLeft);
        // The btnLeft listener gets this activity and is attached only if the layout contains that
        // view.
        if (view_btnLeft!= null) {
            view_btnLeft.setOnClickListener(new MessageClickListener(this));
        }
        initViews();
    }

    public static class MessageActivityIntentBuilder {

        private final Intent intent;
        private android.support.v4.app.Fragment fragment;
        private Context context;

        public MessageActivityIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, MessageActivity_.class);
        }

        public MessageActivityIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // Takes the context from the fragment's activity, so the fragment must already be
            // attached.
            context = fragment.getActivity();
            intent = new Intent(context, MessageActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public MessageActivityIntentBuilder withFlags(int flags) {
            // setFlags replaces any existing flags instead of combining with them.
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // The fragment route sends the result back to the fragment. An Activity context gets
            // it directly. Any other context starts the screen without a result.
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

    }

}
