/*
 * Subclass of CarRecordActivity that reads its extras, injects the ApiClient, binds its views and
 * clicks, and offers an Intent builder that starts it. In onCreate, the extras and the API client
 * are assigned before the superclass runs. setContentView then triggers onViewChanged, which looks
 * up the views, attaches the back, filter and add click listeners and calls initViews. initViews
 * reads index, so the extras must already be set when the layout is applied. The builder writes
 * its extras under the same keys that readExtras reads.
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
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarRecordActivity_
    extends CarRecordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key names for the carId and index extras. setCarId, setIndex and readExtras use the same
     * literal strings, so all of them must change together.
     */
    public final static String EXTRA_CAR_ID = "carId";
    public final static String EXTRA_INDEX = "index";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in injectFields attaches to this activity's notifier while that
        // notifier is installed. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged and initViews see carId, index and api already
        // assigned.
        setContentView(R.layout.activity_car_record);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        api = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call re-binds the views and runs initViews again, which creates a
        // new records list and adapter.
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

    public static CarRecordIntentBuilder intentBuilder(Context context) {
        return new CarRecordIntentBuilder(context);
    }

    public static CarRecordIntentBuilder intentBuilder(Fragment fragment) {
        return new CarRecordIntentBuilder(fragment);
    }

    public static class CarRecordIntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public CarRecordIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, CarRecordActivity_.class);
        }

        public CarRecordIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment must be attached, because its activity becomes the Intent's context.
            this.context = fragment.getActivity();
            intent = new Intent(context, CarRecordActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public CarRecordIntentBuilder setFlags(int flags) {
            // Replaces every flag already on the Intent instead of adding to them.
            intent.setFlags(flags);
            return this;
        }

        public void startActivity() {
            context.startActivity(intent);
        }

        /**
         * A fragment receives the result if given, otherwise an Activity context receives it. Any
         * other context only starts the activity, so nothing comes back and requestCode is
         * ignored.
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

        public CarRecordIntentBuilder setCarId(int carId) {
            intent.putExtra("carId", carId);
            return this;
        }

        public CarRecordIntentBuilder setIndex(int index) {
            // Valid values are 0 to 11, because the activity indexes its twelve-entry recordTitles
            // array with this value.
            intent.putExtra("index", index);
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
        // btnRight is both the add button that initViews restyles and the add click target below.
        // tvTitle is likewise both the title and the filter click target.
        addButton = ((Button) finder.findViewById(R.id.btnRight));
        titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        recordList = ((PullToRefreshListView) finder.findViewById(R.id.plRecord));
        // Each click listener is attached only if the layout contains that id.
        final View view6 = finder.findViewById(R.id.btnLeft);
        if (view6 != null) {
            view6 .setOnClickListener(new CarRecordBackClickListener(this));
        }
        final View view2 = finder.findViewById(R.id.tvTitle);
        if (view2 != null) {
            view2 .setOnClickListener(new CarRecordFilterClickListener(this));
        }
        final View view1 = finder.findViewById(R.id.btnRight);
        if (view1 != null) {
            view1 .setOnClickListener(new CarRecordAddClickListener(this));
        }
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // A field changes only when its key is present, so a missing carId or index keeps its
        // current value, which is 0 on first start.
        if (extras_ != null) {
            if (extras_.containsKey("carId")) {
                carId = extras_.getInt("carId");
            }
            if (extras_.containsKey("index")) {
                index = extras_.getInt("index");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras updates carId and index, but the title and the loaded records are
        // not refreshed.
        super.setIntent(newIntent);
        readExtras();
    }

}
