/*
 * Extends AddParkActivity to fill its extras, its ApiClient and its view fields, including the
 * record-type group, and to start it. onCreate makes this screen's notifier current, reads the
 * extras, sets service, runs the base onCreate, restores the earlier notifier and finally sets the
 * layout. The layout change fires onViewChanged, which binds the widgets and calls initViews.
 * AddParkIntentBuilder puts carId and recordId into an Intent under the keys that loadExtras
 * reads.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddParkActivity_
    extends AddParkActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Both the builder and loadExtras use these keys, so a change here affects both sides.
     */
    public final static String EXTRA_RECORD_ID = "recordId";
    public final static String EXTRA_CAR_ID = "carId";

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in initialize goes to the notifier that is current at the time, so this
        // swap must come before it. The restore after super.onCreate returns the previous
        // notifier.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after the restore. The override below binds the views from here, once the extras
        // and service are set.
        setContentView(R.layout.activity_add_park);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        service = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds every field and runs initViews again.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static AddParkActivity_.AddParkIntentBuilder intentBuilder(final Context context) {
        return new AddParkActivity_.AddParkIntentBuilder(context);
    }

    public static AddParkActivity_.AddParkIntentBuilder intentBuilder(final Fragment fragment) {
        return new AddParkActivity_.AddParkIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For platform levels below 5, the first back press (repeat count 0) calls onBackPressed,
        // and the key still goes to super.
        if ((SdkVersionHelper.getSdkInt() <5) == true) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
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
    public void onViewChanged(final HasViews finder) {
        // Each id must exist in activity_add_park with a matching widget type, or the cast throws.
        // recordTypeGroup comes from rgRecord and feeInput from etFee.
        this.leftButton = ((Button) finder.findViewById(R.id.btnLeft));
        this.feeInput = ((EditText) finder.findViewById(R.id.etFee));
        this.recordTypeGroup = ((RadioGroup) finder.findViewById(R.id.rgRecord));
        this.remarkInput = ((EditText) finder.findViewById(R.id.etRemark));
        this.rightButton = ((Button) finder.findViewById(R.id.btnRight));
        this.placeInput = ((EditText) finder.findViewById(R.id.etPlace));
        this.titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        this.dateView = ((TextView) finder.findViewById(R.id.tvDate));
        // Runs last, after recordTypeGroup is bound, because initViews checks its first child.
        initViews();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // With no extras, carId and recordId keep their defaults, and an absent recordId then
        // fails the equals call in initViews.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey(EXTRA_RECORD_ID)) {
            recordId = extras_.getString(EXTRA_RECORD_ID);
        }
        if (extras_.containsKey(EXTRA_CAR_ID)) {
            carId = extras_.getInt(EXTRA_CAR_ID);
        }
    }

    /**
     * The fields follow the new intent, but the views are not rebound and no new load starts.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Wraps one Intent aimed at AddParkActivity_, created once in the constructor and filled by
     * the setters.
     */
    public static class AddParkIntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public AddParkIntentBuilder(final Context context) {
            this.context = context;
            intent = new Intent(context, AddParkActivity_.class);
        }

        public AddParkIntentBuilder(final Fragment fragment) {
            this.fragment = fragment;
            // Relies on getActivity() returning the host, so the builder should be made while the
            // fragment is attached.
            context = fragment.getActivity();
            intent = new Intent(context, AddParkActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public AddParkActivity_.AddParkIntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Always goes through the stored Context without a result.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * Fragment first, then an Activity context, so the result reaches the right
         * onActivityResult. A plain Context starts the screen without a result.
         */
        public void startForResult(int requestCode) {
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

        /**
         * Callers should always set this, because initViews calls equals on recordId.
         */
        public AddParkActivity_.AddParkIntentBuilder setRecordId(String recordId) {
            intent.putExtra(EXTRA_RECORD_ID, recordId);
            return this;
        }

        public AddParkActivity_.AddParkIntentBuilder setCarId(int carId) {
            intent.putExtra(EXTRA_CAR_ID, carId);
            return this;
        }

    }

}
