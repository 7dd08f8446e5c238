/*
 * Extends UserDetailActivity with its runtime wiring. onCreate creates the preferences store and
 * the helper beans; setting the layout then notifies this activity, which binds six view fields,
 * attaches five click listeners and calls initViews. Everything initViews reads, including the
 * preferences and photoHelper, is assigned before the layout is set, which is why services come
 * first in onCreate. The IntentBuilder takes no extras, because this screen reads none; it only
 * offers flags and the two ways of starting.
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
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.dialog.AppManager;
import com.lanveren.cmt.dialog.ContextImageCompressor;
import com.lanveren.cmt.dialog.ContextMediaFileHelper;
import com.lanveren.cmt.view.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserDetailActivity_
    extends UserDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier that runs this activity's onViewChanged whenever a content view is set.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    public UserDetailActivity_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The registration inside initServices attaches to injector_ because it is the current
        // notifier at that moment. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injector_);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // Leads to onViewChanged and then initViews; moving this before initServices would run
        // initViews with null services.
        setContentView(R.layout.activity_user_detail);
    }

    private void initServices(Bundle savedInstanceState)
    {
        // Created first so that initViews can read nickname, birthday, avatar URL and sex from it.
        userInfo = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialogHelper = ContextImageCompressor.create(this);
        userService = ApiClient_.getInstance(this);
        storageHelper = ContextMediaFileHelper.getInstance(this);
        // photoHelper must exist before initViews, which hands it photoCallback.
        photoHelper = AppManager.create(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Rebinding runs initViews again, which reloads the stored values over any unsaved edits.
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
        // Key code 4 is the back key. Below SDK level 5, the first press goes to onBackPressed,
        // and the event still reaches super.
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
        avatarView = (CircleImageView)hasViews.findViewById(R.id.ivUserPhoto);
        nickNameEdit = (EditText)hasViews.findViewById(R.id.etNickName);
        sexText = (TextView)hasViews.findViewById(R.id.tvSex);
        titleText = (TextView)hasViews.findViewById(R.id.tvTitle);
        birthdayText = (TextView)hasViews.findViewById(R.id.tvBirthday);
        // The right-hand title button serves as the save button; initViews makes it visible and
        // relabels it.
        saveButton = (Button)hasViews.findViewById(R.id.btnRight);
        // Each clickable view is optional in the layout; a missing id simply gets no listener.
        View view = hasViews.findViewById(R.id.btnLeft);
        if(view != null)
        {
            view.setOnClickListener(new UserDetailBackClickListener(this));
        }
        view = hasViews.findViewById(R.id.tvSex);
        if(view != null)
        {
            view.setOnClickListener(new UserDetailSexClickListener(this));
        }
        view = hasViews.findViewById(R.id.ivUserPhoto);
        if(view != null)
        {
            view.setOnClickListener(new UserDetailPhotoClickListener(this));
        }
        view = hasViews.findViewById(R.id.tvBirthday);
        if(view != null)
        {
            view.setOnClickListener(new UserDetailBirthdayClickListener(this));
        }
        view = hasViews.findViewById(R.id.btnRight);
        if(view != null)
        {
            view.setOnClickListener(new UserDetailSaveClickListener(this));
        }
        // Called last so every field that initViews touches is bound.
        initViews();
    }

    public static class IntentBuilder
    {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context)
        {
            this.context = context;
            intent = new Intent(context, UserDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment)
        {
            this.fragment = fragment;
            // The intent's context is the fragment's host activity, taken at construction time.
            context = fragment.getActivity();
            intent = new Intent(context, UserDetailActivity_.class);
        }

        public Intent getIntent()
        {
            return intent;
        }

        public IntentBuilder withFlags(int flags)
        {
            // setFlags replaces flags set earlier rather than adding to them.
            intent.setFlags(flags);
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
    }
}
