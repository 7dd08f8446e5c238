/*
 * Binds CalendarActivity to its layout. onCreate makes helper the current view-change notifier,
 * registers this activity with it and reads the limit extra. Setting the layout then fires
 * onViewChanged, which binds the title and calendar views, hooks the left button to close the
 * screen and runs setupCalendar. The nested builder makes intents aimed at this class, carrying
 * limit under the key loadExtras reads, and starts them from a context or a support fragment.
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
import com.lanveren.cmt.view.calendar.CalendarPickerView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarActivity_
    extends CalendarActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by withLimit and loadExtras, so the sender and the receiver agree on the key.
     */
    public final static String EXTRA_LIMIT = "limit";
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // helper must be current while initFromIntent registers this listener; the previous
        // notifier is restored right after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        initFromIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Comes after loadExtras, so limit is already set when the resulting onViewChanged runs
        // setupCalendar.
        setContentView(R.layout.activity_calendar);
    }

    private void initFromIntent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged((HasViews) this);
    }

    public static CalendarActivity_ .CalendarIntentBuilder intentBuilder(Context context) {
        return new CalendarActivity_ .CalendarIntentBuilder(context);
    }

    public static CalendarActivity_ .CalendarIntentBuilder intentBuilder(Fragment supportFragment) {
        return new CalendarActivity_ .CalendarIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is an unrepeated back key routed to onBackPressed by hand; the event is
        // passed to super in every case.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&(event.getRepeatCount() == 0)) {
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
    public void onViewChanged(HasViews views) {
        titleView = ((TextView) views.findViewById(R.id.tvTitle));
        calendarView = ((CalendarPickerView) views.findViewById(R.id.calendarView));
        View view0 = views.findViewById(R.id.btnLeft);
        // If the layout has no btnLeft view, no close listener is attached.
        if (view0 != (null)) {
            view0.setOnClickListener(new CalendarCloseClickListener(this));
        }
        // Called only after both views are bound, because setupCalendar uses them at once.
        setupCalendar();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the key, limit keeps the int default of 0, so the screen behaves as limit 0.
            if (extras_.containsKey(EXTRA_LIMIT)) {
                limit = extras_.getInt(EXTRA_LIMIT);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replaced intent refreshes limit, but the calendar is not set up again here.
        loadExtras();
    }

    public static class CalendarIntentBuilder {

        private Context context;
        private Fragment fragment;
        private final Intent intent;

        public CalendarIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, CalendarActivity_ .class);
        }

        public CalendarIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment's host activity serves as the context for the intent.
            context = fragment.getActivity();
            intent = new Intent(context, CalendarActivity_ .class);
        }

        public Intent getIntent() {
            return intent;
        }

        public CalendarActivity_ .CalendarIntentBuilder withFlags(int flags) {
            // setFlags replaces any flags already on the intent instead of adding to them.
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // Prefers the fragment, then an Activity context; a plain context starts the screen
            // with no result.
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

        public CalendarActivity_ .CalendarIntentBuilder withLimit(int limit) {
            intent.putExtra(EXTRA_LIMIT, limit);
            return this;
        }

    }

}
