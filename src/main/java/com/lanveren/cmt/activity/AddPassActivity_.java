/*
 * Extends AddPassActivity to fill its extras, its ApiClient and its nine view fields, and to
 * provide an intent builder for starting it. onCreate makes this screen's notifier current while
 * initialize registers the activity, reads carId and recordId and sets service. It then runs the
 * base onCreate and restores the prior notifier. Setting the layout afterwards triggers
 * onViewChanged, which binds the widgets, including the start and end place inputs, and calls
 * initViews.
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

public final class AddPassActivity_
    extends AddPassActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by the builder setters and by loadExtras; both must agree on these strings.
     */
    public final static String EXTRA_RECORD_ID = "recordId";
    public final static String EXTRA_CAR_ID = "carId";

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first makes the registration in initialize reach this notifier. The restore
        // after super.onCreate brings back the earlier one.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the restore. Binding then happens with the extras and service already set.
        setContentView(R.layout.activity_add_pass);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        service = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change rebinds all fields and calls initViews again.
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

    public static AddPassActivity_.AddPassIntentBuilder intentBuilder(final Context context) {
        return new AddPassActivity_.AddPassIntentBuilder(context);
    }

    public static AddPassActivity_.AddPassIntentBuilder intentBuilder(final Fragment fragment) {
        return new AddPassActivity_.AddPassIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform levels below 5, only the first back press (repeat count 0) triggers
        // onBackPressed. super still receives the key.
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
        // Each id must be present in activity_add_pass with a compatible type, or the cast throws.
        // placeStartInput is bound from etPlaceStart and placeEndInput from etPlaceEnd.
        this.dateView = ((TextView) finder.findViewById(R.id.tvDate));
        this.titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        this.placeStartInput = ((EditText) finder.findViewById(R.id.etPlaceStart));
        this.rightButton = ((Button) finder.findViewById(R.id.btnRight));
        this.feeInput = ((EditText) finder.findViewById(R.id.etFee));
        this.placeEndInput = ((EditText) finder.findViewById(R.id.etPlaceEnd));
        this.placeInput = ((EditText) finder.findViewById(R.id.etPlace));
        this.remarkInput = ((EditText) finder.findViewById(R.id.etRemark));
        this.leftButton = ((Button) finder.findViewById(R.id.btnLeft));
        // Runs after all nine fields are assigned.
        initViews();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // Returns early without extras, leaving recordId null, which initViews cannot call equals
        // on. Each field is set only when its key is present.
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
     * The extras are reread, but initViews does not run again, so the record already shown stays.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * One Intent aimed at AddPassActivity_ is created in the constructor and shared by every
     * setter.
     */
    public static class AddPassIntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public AddPassIntentBuilder(final Context context) {
            this.context = context;
            intent = new Intent(context, AddPassActivity_.class);
        }

        public AddPassIntentBuilder(final Fragment fragment) {
            this.fragment = fragment;
            // The context is the fragment's host activity, so the fragment should be attached.
            context = fragment.getActivity();
            intent = new Intent(context, AddPassActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public AddPassActivity_.AddPassIntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Starts through the stored Context; no result comes back.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * The fragment route sends the result to the fragment, and the Activity route to that
         * activity. Any other Context starts without a result and drops requestCode.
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
         * Should always be set, since initViews calls equals on recordId.
         */
        public AddPassActivity_.AddPassIntentBuilder setRecordId(String recordId) {
            intent.putExtra(EXTRA_RECORD_ID, recordId);
            return this;
        }

        public AddPassActivity_.AddPassIntentBuilder setCarId(int carId) {
            intent.putExtra(EXTRA_CAR_ID, carId);
            return this;
        }

    }

}
