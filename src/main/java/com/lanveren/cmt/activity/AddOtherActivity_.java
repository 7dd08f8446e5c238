/*
 * Extends AddOtherActivity to fill its carId and recordId extras, its ApiClient and its eight view
 * fields, and to launch it. In onCreate the extras and service are set before the base onCreate,
 * with this screen's notifier temporarily current so the listener registration lands on it.
 * Setting the layout afterwards fires the notifier, which binds the views and calls initViews.
 * AddOtherIntentBuilder writes the extras under the same keys and starts the screen from a Context
 * or a support Fragment.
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

public final class AddOtherActivity_
    extends AddOtherActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Must match the keys that loadExtras reads; a mismatch leaves carId at 0 and recordId at
     * null.
     */
    public final static String EXTRA_RECORD_ID = "recordId";
    public final static String EXTRA_CAR_ID = "carId";

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped before initialize registers this activity and restored
        // after super.onCreate. Without the swap, the registration would go to the previous
        // notifier.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore triggers the binding below, so initViews runs with
        // the extras and service already present.
        setContentView(R.layout.activity_add_other);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        service = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds all fields and calls initViews again.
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

    public static AddOtherActivity_.AddOtherIntentBuilder intentBuilder(final Context context) {
        return new AddOtherActivity_.AddOtherIntentBuilder(context);
    }

    public static AddOtherActivity_.AddOtherIntentBuilder intentBuilder(final Fragment fragment) {
        return new AddOtherActivity_.AddOtherIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, the first back key press (repeat count 0) calls onBackPressed.
        // The key is passed on to super either way.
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
        // Each id must exist in activity_add_other with a compatible widget type, or the cast
        // throws. The names differ from the ids: detailButton is bound from btnDetail, and
        // dateView from tvDate.
        this.detailButton = ((Button) finder.findViewById(R.id.btnDetail));
        this.rightButton = ((Button) finder.findViewById(R.id.btnRight));
        this.placeInput = ((EditText) finder.findViewById(R.id.etPlace));
        this.feeInput = ((EditText) finder.findViewById(R.id.etFee));
        this.remarkInput = ((EditText) finder.findViewById(R.id.etRemark));
        this.leftButton = ((Button) finder.findViewById(R.id.btnLeft));
        this.titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        this.dateView = ((TextView) finder.findViewById(R.id.tvDate));
        // Called only after all eight fields are assigned.
        initViews();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // Missing extras leave both fields at their defaults. A field changes only when its key is
        // present.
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
     * Reloads carId and recordId from the new intent without running initViews again, so the
     * screen keeps what it already loaded.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Builds one Intent aimed at AddOtherActivity_, and every setter writes into that same intent.
     */
    public static class AddOtherIntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public AddOtherIntentBuilder(final Context context) {
            this.context = context;
            intent = new Intent(context, AddOtherActivity_.class);
        }

        public AddOtherIntentBuilder(final Fragment fragment) {
            this.fragment = fragment;
            // getActivity() supplies the context, so the fragment should be attached when this
            // runs.
            context = fragment.getActivity();
            intent = new Intent(context, AddOtherActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public AddOtherActivity_.AddOtherIntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Uses the stored Context, with no result, even for a builder made from a Fragment.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * A fragment receives the result in its own onActivityResult, and an Activity context in
         * its own. Any other Context starts without a result, and requestCode is ignored.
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
         * An unset recordId reaches initViews as null, which "0".equals treats as an existing
         * record.
         */
        public AddOtherActivity_.AddOtherIntentBuilder setRecordId(String recordId) {
            intent.putExtra(EXTRA_RECORD_ID, recordId);
            return this;
        }

        public AddOtherActivity_.AddOtherIntentBuilder setCarId(int carId) {
            intent.putExtra(EXTRA_CAR_ID, carId);
            return this;
        }

    }

}
