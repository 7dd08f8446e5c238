/*
 * Extends AddMaintainActivity to fill its extras, its presenter and its view fields, and to start
 * it through an intent builder. onCreate installs this screen's notifier, reads the carId and
 * recordId extras and sets presenter before the base onCreate runs, then restores the previous
 * notifier and sets the layout. Each setContentView variant then fires the notifier, which calls
 * onViewChanged to bind the widgets and run initViews. AddMaintainIntentBuilder puts the same two
 * extras under the keys that loadExtras reads, and launches the screen from a Context or a support
 * Fragment.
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

public final class AddMaintainActivity_
    extends AddMaintainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and by loadExtras, so both sides must use the
     * same string or the field keeps its previous value.
     */
    public final static String EXTRA_CAR_ID = "carId";
    public final static String EXTRA_RECORD_ID = "recordId";

    /**
     * Holds this activity once it registers in initialize, and on each setContentView calls back
     * onViewChanged with this activity as the view finder.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier sets the process-wide current notifier and returns the old one.
        // Registration in initialize goes to whichever notifier is current, so the swap must come
        // first, and the restore after super.onCreate puts the earlier notifier back.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate, so the extras and presenter are in place before any binding
        // can reach initViews.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, outside the swap, and the override below then binds the views,
        // so initViews already sees carId, recordId and presenter filled.
        setContentView(R.layout.activity_add_maintain);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        presenter = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Binding follows every content change, so a second setContentView call rebinds all fields
        // and runs initViews again.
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

    /**
     * Entry point for a launch from any Context: chain setCarId and setRecordId, then call start
     * or startForResult.
     */
    public static AddMaintainActivity_.AddMaintainIntentBuilder intentBuilder(final Context context) {
        return new AddMaintainActivity_.AddMaintainIntentBuilder(context);
    }

    public static AddMaintainActivity_.AddMaintainIntentBuilder intentBuilder(final Fragment fragment) {
        return new AddMaintainActivity_.AddMaintainIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform levels below 5 only the first back press (repeat count 0) is routed to
        // onBackPressed, and held-key repeats are not. The event still reaches super in every
        // case.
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
        // activity_add_maintain must contain each id with a compatible widget type, or the cast
        // throws. Field names do not follow the ids: feeInput is etFee, placeInput etPlace,
        // remarkInput etRemark, maintainInput etMaintain and mileageInput etMileage.
        this.titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        this.leftButton = ((Button) finder.findViewById(R.id.btnLeft));
        this.extraButton = ((Button) finder.findViewById(R.id.btnDetail));
        this.rightButton = ((Button) finder.findViewById(R.id.btnRight));
        this.maintainInput = ((EditText) finder.findViewById(R.id.etMaintain));
        this.feeInput = ((EditText) finder.findViewById(R.id.etFee));
        this.placeInput = ((EditText) finder.findViewById(R.id.etPlace));
        this.dateView = ((TextView) finder.findViewById(R.id.tvDate));
        this.mileageInput = ((EditText) finder.findViewById(R.id.etMileage));
        this.remarkInput = ((EditText) finder.findViewById(R.id.etRemark));
        // initViews runs only after every field above is assigned, so it may use any of them.
        initViews();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // With no extras the fields keep their current values. Otherwise each field is overwritten
        // only when its own key is present.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey(EXTRA_CAR_ID)) {
            carId = extras_.getInt(EXTRA_CAR_ID);
        }
        if (extras_.containsKey(EXTRA_RECORD_ID)) {
            recordId = extras_.getString(EXTRA_RECORD_ID);
        }
    }

    /**
     * Rereads the extras so that carId and recordId follow the new intent. The views are not
     * rebound here, so initViews does not run again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Fluent builder around a single Intent aimed at AddMaintainActivity_. The intent is created
     * once in the constructor, and every setter writes into it.
     */
    public static class AddMaintainIntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public AddMaintainIntentBuilder(final Context context) {
            this.context = context;
            intent = new Intent(context, AddMaintainActivity_.class);
        }

        public AddMaintainIntentBuilder(final Fragment fragment) {
            this.fragment = fragment;
            // The context comes from fragment.getActivity(), so the fragment needs to be attached
            // to its host when the builder is made.
            context = fragment.getActivity();
            intent = new Intent(context, AddMaintainActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public AddMaintainActivity_.AddMaintainIntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Always starts through the stored Context with no result, even when the builder was made
         * from a Fragment.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * Tries the fragment first so the result returns to the fragment's onActivityResult, then
         * an Activity context. Any other Context starts plainly and requestCode is dropped.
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
         * Stored as an int, which matches the getInt call in loadExtras.
         */
        public AddMaintainActivity_.AddMaintainIntentBuilder setCarId(int carId) {
            intent.putExtra(EXTRA_CAR_ID, carId);
            return this;
        }

        public AddMaintainActivity_.AddMaintainIntentBuilder setRecordId(String recordId) {
            intent.putExtra(EXTRA_RECORD_ID, recordId);
            return this;
        }

    }

}
