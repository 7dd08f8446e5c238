/*
 * Reads the isFromEdit flag from the launching intent, takes the ApiClient_ instance, binds all
 * view fields and the title back button, then runs initViews. onCreate has its own notifier in
 * place during registration and super.onCreate, restores the previous one, and inflates last, so
 * the brand request in initViews finds carService already set. The setContentView overloads redo
 * the binding, and setIntent re-reads the flag. IntentBuilder launches the screen with the flag
 * stored under the same key.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCarActivity_
    extends AddCarActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Both readExtras and withIsFromEdit use this constant, so the flag arrives only while the two
     * keep sharing it.
     */
    public final static String EXTRA_IS_FROM_EDIT = "isfromEdit";
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        // Injections run before super.onCreate, so carService and isFromEdit are set before any
        // layout work.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_add_car);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        // carService must be set here because initViews requests brands as soon as the views are
        // bound.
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
        // Below SDK 5, the first back press becomes onBackPressed, which here goes to
        // previousStep; the key event still reaches the superclass.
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
        brandView = (TextView) finder.findViewById(R.id.tvBrand);
        rightTagContainer = (LinearLayout) finder.findViewById(R.id.llRightTag);
        fuelTypeView = (TextView) finder.findViewById(R.id.tvFuelType);
        brandList = (ListView) finder.findViewById(R.id.lvAddBrand);
        seriesList = (ListView) finder.findViewById(R.id.lvAddSeries);
        ensureButton = (Button) finder.findViewById(R.id.btnEnsure);
        // The child index of this ViewAnimator is what previousStep and nextStep switch on.
        flipper = (ViewAnimator) finder.findViewById(R.id.vaAddCar);
        seriesView = (TextView) finder.findViewById(R.id.tvSeries);
        typeView = (TextView) finder.findViewById(R.id.tvType);
        provinceView = (TextView) finder.findViewById(R.id.tvProvince);
        typeList = (ListView) finder.findViewById(R.id.lvAddType);
        titleView = (TextView) finder.findViewById(R.id.tvTitle);
        plateNumberEdit = (EditText) finder.findViewById(R.id.etPlateNumber);
        View titleLeftBtn = finder.findViewById(R.id.btnLeft);
        // When the layout has a back button, its clicks go to an AddCarBackClickListener built
        // with this activity; without one, only the back key steps back.
        if (titleLeftBtn!= null) {
            titleLeftBtn.setOnClickListener(new AddCarBackClickListener(this));
        }
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // If the extras or the key are missing, isFromEdit stays false.
            if (extras_.containsKey(EXTRA_IS_FROM_EDIT)) {
                isFromEdit = extras_.getBoolean(EXTRA_IS_FROM_EDIT);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps isFromEdit in step with a replaced intent; nothing already shown is redrawn.
        readExtras();
    }

    public static class IntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, AddCarActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, AddCarActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public AddCarActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void startActivity() {
            context.startActivity(intent);
        }

        /**
         * A fragment starts the intent so the result returns to it; otherwise an Activity context
         * starts it for a result, and a plain Context just starts it with no result.
         */
        public void startActivityForResult(int requestCode) {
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
         * For example, withIsFromEdit(true) puts true under EXTRA_IS_FROM_EDIT, which readExtras
         * then reads back in the started screen.
         */
        public AddCarActivity_ .IntentBuilder withIsFromEdit(boolean isFromEdit) {
            intent.putExtra(EXTRA_IS_FROM_EDIT, isFromEdit);
            return this;
        }
    }
}
