/*
 * Binds CarEditActivity to its layout. onCreate makes helper the current view-change notifier,
 * registers this activity, reads the car extra and obtains the API client before the layout is
 * set. Setting the layout fires onViewChanged, which binds ten views, attaches five click
 * listeners and then runs setupViews. The nested builder makes intents aimed at this class that
 * carry the car under the key loadExtras reads.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.model.Car;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarEditActivity_
    extends CarEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by withCar and loadExtras.
     */
    public final static String EXTRA_CAR = "car";
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // helper must be current while initFromIntent registers this listener; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        initFromIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Runs last, so car and carService are already set when setupViews and fillCarInfo run.
        setContentView(R.layout.activity_edit_car);
    }

    private void initFromIntent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
        // The client comes from ApiClient_.getInstance with this activity as the context.
        carService = ApiClient_ .getInstance(this);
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

    public static CarEditActivity_ .CarEditIntentBuilder intentBuilder(Context context) {
        return new CarEditActivity_ .CarEditIntentBuilder(context);
    }

    public static CarEditActivity_ .CarEditIntentBuilder intentBuilder(Fragment supportFragment) {
        return new CarEditActivity_ .CarEditIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, an unrepeated back key is sent to onBackPressed by hand; super still
        // receives every event.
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
        // btnRight is both the save button shown by setupViews and the view given the save
        // listener below.
        saveButton = ((Button) views.findViewById(R.id.btnRight));
        engineNumberEdit = ((EditText) views.findViewById(R.id.etEngine));
        provinceView = ((TextView) views.findViewById(R.id.tvProvince));
        nameView = ((TextView) views.findViewById(R.id.tvName));
        frameNumberEdit = ((EditText) views.findViewById(R.id.etFrame));
        titleView = ((TextView) views.findViewById(R.id.tvTitle));
        plateNumberEdit = ((EditText) views.findViewById(R.id.etPlateNumber));
        fuelTypeView = ((TextView) views.findViewById(R.id.tvFuelType));
        brandImageView = ((ImageView) views.findViewById(R.id.ivBrand));
        licenseEdit = ((EditText) views.findViewById(R.id.etLicense));
        View view5 = views.findViewById(R.id.btnRight);
        if (view5 != (null)) {
            view5.setOnClickListener(new CarEditSaveClickListener(this));
        }
        // tvFuelType both shows the fuel type and opens the fuel-type dialog; tvProvince below
        // likewise shows the prefix and opens the popup.
        View view4 = views.findViewById(R.id.tvFuelType);
        if (view4 != (null)) {
            view4.setOnClickListener(new CarEditFuelTypeClickListener(this));
        }
        // The llCar row opens the model picker.
        View view3 = views.findViewById(R.id.llCar);
        if (view3 != (null)) {
            view3.setOnClickListener(new CarEditBrandClickListener(this));
        }
        View view2 = views.findViewById(R.id.tvProvince);
        if (view2 != (null)) {
            view2.setOnClickListener(new CarEditProvinceClickListener(this));
        }
        View view1 = views.findViewById(R.id.btnLeft);
        if (view1 != (null)) {
            view1.setOnClickListener(new CarEditBackClickListener(this));
        }
        // Called after all fields and listeners are in place, because setupViews fills the views
        // from car at once.
        setupViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The car is read back as a Serializable; without the key it stays null, which
            // fillCarInfo cannot handle.
            if (extras_.containsKey(EXTRA_CAR)) {
                car =((Car) extras_.getSerializable(EXTRA_CAR));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replaced intent refreshes car, but the views are not filled again here.
        loadExtras();
    }

    public static class CarEditIntentBuilder {

        private Context context;
        private Fragment fragment;
        private final Intent intent;

        public CarEditIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, CarEditActivity_ .class);
        }

        public CarEditIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment's host activity serves as the context for the intent.
            context = fragment.getActivity();
            intent = new Intent(context, CarEditActivity_ .class);
        }

        public Intent getIntent() {
            return intent;
        }

        public CarEditActivity_ .CarEditIntentBuilder withFlags(int flags) {
            // setFlags replaces any flags already on the intent.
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

        public CarEditActivity_ .CarEditIntentBuilder withCar(Car car) {
            // Stored under EXTRA_CAR so loadExtras can read it back with getSerializable.
            intent.putExtra(EXTRA_CAR, car);
            return this;
        }

    }

}
