/*
 * Subclass of FriendActivity that ties view injection to the activity lifecycle and offers an
 * IntentBuilder for starting it. In onCreate it installs its own OnViewChangedNotifier, registers
 * itself as a listener on it and then puts the previous notifier back. Setting the content view
 * fires that notifier, and its onViewChanged callback runs addFriendsFragment. All three
 * setContentView overloads notify, so the fragment step follows whichever overload is used.
 */
package com.lanveren.cmt.activity.wsq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanveren.cmt.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendActivity_
    extends FriendActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initInjection registers with whichever notifier is current, so this swap makes the
        // registration land on viewChangedNotifier; the previous notifier is restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This comes after super.onCreate, where the fragment manager restores saved fragments, so
        // the addFriendsFragment run that this call triggers can find a restored FriendsFragment
        // in llMain.
        setContentView(R.layout.activity_friend);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means the views already exist when the
        // listener runs.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Example: FriendActivity_.createIntentBuilder(ctx).setFlags(f).startActivity() builds one
     * Intent aimed at FriendActivity_ and starts it from ctx.
     */
    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder createIntentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when SdkVersionHelper.getSdkInt() is below 5: the first back-key press (code 4) calls onBackPressed, and
        // auto-repeats do not. super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5)
            if (keyCode == 4 && event.getRepeatCount() == 0)
                onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View; the Activity method is generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews views) {
        // Called once for each setContentView call, because every overload notifies this listener.
        addFriendsFragment();
    }

    /**
     * Holds one Intent aimed at FriendActivity_; setFlags replaces all of its flags and returns
     * the builder so that calls can chain.
     */
    public static class IntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, com.lanveren.cmt.activity.wsq.FriendActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // context comes from getActivity(), so the fragment should be attached to an activity
            // when the builder is made.
            context = fragment.getActivity();
            intent = new Intent(context, com.lanveren.cmt.activity.wsq.FriendActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void startActivity() {
            context.startActivity(intent);
        }

        public void startActivityForResult(int requestCode) {
            // A given fragment is preferred, so the result returns to that fragment's
            // onActivityResult. Otherwise an Activity context is used. A plain Context cannot
            // receive results, so the last branch uses startActivity and requestCode is dropped.
            if (fragment != null)            fragment.startActivityForResult(intent, requestCode);
            else if (context instanceof Activity)            ((Activity)context).startActivityForResult(intent, requestCode);
            else            context.startActivity(intent);
        }
    }

}
