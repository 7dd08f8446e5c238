/*
 * Reads carId and recordId from the launching intent, takes the ApiClient_ instance for this
 * context and binds every view field before calling initViews. onCreate runs these injections with
 * its own notifier in place, restores the previous notifier, then inflates the layout, so the
 * extras and carService are ready when initViews may fetch a record. Each setContentView overload
 * repeats the view lookup, and setIntent re-reads the extras. IntentBuilder stores both extras
 * under the same keys that readExtras looks up.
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

public final class AddBeautyActivity_
    extends AddBeautyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    /**
     * These keys are shared by readExtras and the builder's with-methods; changing one side alone
     * makes the extra silently absent.
     */
    public final static String EXTRA_CAR_ID = "carId";
    public final static String EXTRA_RECORD_ID = "recordId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers scopes the registration to this instance; the old notifier is put
        // back right after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_add_beauty);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before any layout exists because initViews uses both carId and recordId.
        readExtras();
        carService = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view,params);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    public static IntentBuilder createIntentBuilder(Context context) {
        return  new IntentBuilder(context);
    }

    public static IntentBuilder createIntentBuilder(Fragment fragment) {
        return  new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View; the Activity method is generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        detailButton = (Button) finder.findViewById(R.id.btnDetail);
        placeEdit = (EditText) finder.findViewById(R.id.etPlace);
        titleView = (TextView) finder.findViewById(R.id.tvTitle);
        beautyEdit = (EditText) finder.findViewById(R.id.etBeauty);
        // The save button is the layout's right title button, btnRight.
        saveButton = (Button) finder.findViewById(R.id.btnRight);
        feeEdit = (EditText) finder.findViewById(R.id.etFee);
        leftButton = (Button) finder.findViewById(R.id.btnLeft);
        remarkEdit = (EditText) finder.findViewById(R.id.etRemark);
        dateView = (TextView) finder.findViewById(R.id.tvDate);
        // initViews runs only after every field is bound, since it sets text and listeners on
        // them.
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras or a missing key, a field keeps its default: 0 for carId and null for
        // recordId.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_CAR_ID)) {
                carId = extras_.getInt(EXTRA_CAR_ID);
            }
            if (extras_.containsKey(EXTRA_RECORD_ID)) {
                recordId = extras_.getString(EXTRA_RECORD_ID);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading here keeps carId and recordId in step with the replaced intent; views already
        // on screen are not refreshed.
        readExtras();
    }

    public static class IntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, AddBeautyActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, AddBeautyActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public AddBeautyActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void startActivity() {
            context.startActivity(intent);
        }

        public void startActivityForResult(int requestCode) {
            // A fragment starts the intent so the result returns to it; otherwise an Activity
            // context starts it for a result, and a plain Context just starts it with no result.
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
         * Stored as an int extra to match readExtras' getInt; for example, withCarId(7) gives
         * carId 7 on the started screen.
         */
        public AddBeautyActivity_ .IntentBuilder withCarId(int carId) {
            intent.putExtra(EXTRA_CAR_ID, carId);
            return this;
        }

        /**
         * Passing "0" opens an empty form; any other value makes initViews load that record.
         */
        public AddBeautyActivity_ .IntentBuilder withRecordId(String recordId) {
            intent.putExtra(EXTRA_RECORD_ID, recordId);
            return this;
        }
    }
}
