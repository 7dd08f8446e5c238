/*
 * Subclass of CarFragment that injects its services, inflates fragment_car when the superclass
 * supplies no view, and binds widget fields and click listeners once the view exists. onCreate
 * swaps in its own OnViewChangedNotifier and registers itself with it while it creates the
 * settings store and API client, then restores the prior notifier. onViewCreated later fires that
 * notifier, which calls onViewChanged with this fragment as the view finder. There each field is
 * looked up by id through findViewById, which searches rootView; each clickable view that is found
 * gets a listener that calls back into the fragment, and initView runs last. Instances come from
 * Builder, which attaches an empty arguments bundle.
 */
package com.lanveren.cmt.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarFragment_ extends CarFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier that this fragment registers with during onCreate; onViewCreated fires it, so
     * onViewChanged runs only after the view exists.
     */
    private final OnViewChangedNotifier bindHelper = new OnViewChangedNotifier();

    /**
     * View returned by onCreateView; findViewById searches only inside it and returns null for
     * every id until it is set.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle bundle) {
        // Make this fragment's notifier current while injecting, then restore the previous one.
        final OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.bindHelper);
        // The static registration inside initServices is made while bindHelper is the current
        // notifier, so it lands on this fragment's notifier. It also runs before super.onCreate,
        // so userSession and carPresenter are already set when the superclass creates.
        this.initServices(bundle);
        super.onCreate(bundle);
        // Putting the previous notifier back keeps registrations made by other components from
        // landing on this fragment's bindHelper.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView assigns rootView, every lookup yields null, and the null checks in
        // onViewChanged skip such views.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // A view from the superclass takes precedence; fragment_car is inflated only when it
        // returns null, with attachToRoot false because the fragment manager attaches the returned
        // view itself.
        this.rootView =  super.onCreateView(inflater, parent, bundle);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_car, parent, false);
        }
        return this.rootView;
    }

    private void initServices(Bundle bundle) {
        this.userSession = new SettingsStore(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.carPresenter = ApiClient_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The notifier fires after super.onViewCreated, so fields are bound and initView runs only
        // after the superclass has handled the view.
        this.bindHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * build() returns a CarFragment_ typed as CarFragment, so callers get the injected subclass
     * without naming it.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // btnRight is bound as btnMessage and also receives CarRightClickListener further down,
        // which calls openMessage.
        btnMessage = (Button) finder.findViewById(R.id.btnRight);
        markText = (TextView) finder.findViewById(R.id.tvRecordName);
        // Several fields bind to ids with other names: noLoginLayout is rlNoLogin, emptyLayout is
        // rlNoCar and carInfoLayout is llCar. These are the panels CarHandler switches between.
        noLoginLayout = (RelativeLayout) finder.findViewById(R.id.rlNoLogin);
        lastCostText = (TextView) finder.findViewById(R.id.tvLastCost);
        limitText = (TextView) finder.findViewById(R.id.tvIsLimit);
        fuelComsumptionText = (TextView) finder.findViewById(R.id.tvFuelComsumption);
        scrollView = (ScrollView) finder.findViewById(R.id.svCar);
        washIndexText = (TextView) finder.findViewById(R.id.tvWashIndex);
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.srlCar);
        temperatureText = (TextView) finder.findViewById(R.id.tvWeather);
        plateText = (TextView) finder.findViewById(R.id.tvLimit);
        costSameTypeText = (TextView) finder.findViewById(R.id.tvCostSameType);
        dateText = (TextView) finder.findViewById(R.id.tvDate);
        oilPriceText = (TextView) finder.findViewById(R.id.tvFuelPrice);
        oilNameText = (TextView) finder.findViewById(R.id.tvFuelType);
        weatherImage = (ImageView) finder.findViewById(R.id.ivWeather);
        fcPercentSameCityText = (TextView) finder.findViewById(R.id.tvFcPercentSameCity);
        carInfoLayout = (LinearLayout) finder.findViewById(R.id.llCar);
        nowCostText = (TextView) finder.findViewById(R.id.tvNowCost);
        fcPercentSameTypeText = (TextView) finder.findViewById(R.id.tvFcPercentSameType);
        limitImage = (ImageView) finder.findViewById(R.id.ivLimit);
        emptyLayout = (RelativeLayout) finder.findViewById(R.id.rlNoCar);
        costPerMonthText = (TextView) finder.findViewById(R.id.tvCostPerMonth);
        costSameCityText = (TextView) finder.findViewById(R.id.tvCostSameCity);
        titleText = (TextView) finder.findViewById(R.id.tvTitle);
        lastMarkDayText = (TextView) finder.findViewById(R.id.tvLastMarkDay);
        // btnLeft is stored as btnNotice and also gets OpenRemindClickListener below.
        btnNotice = (Button) finder.findViewById(R.id.btnLeft);
        {
            // Each listener block looks the id up again and skips it when the layout lacks that
            // view, so a missing id leaves that view with no click handler instead of throwing.
            View view = finder.findViewById(R.id.btnAddCar);
            if (view != null) {
                view.setOnClickListener(new CarAddClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.btnLeft);
            if (view != null) {
                view.setOnClickListener(new OpenRemindClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.llYoujia);
            if (view != null) {
                view.setOnClickListener(new CarOilPriceClickListener(this));
            }
        }
        {
            // tvTitle, already bound as titleText, also takes a click listener,
            // ShowCarDropDownClickListener.
            View view = finder.findViewById(R.id.tvTitle);
            if (view != null) {
                view.setOnClickListener(new ShowCarDropDownClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.llCost);
            if (view != null) {
                view.setOnClickListener(new OpenMaintainRecordClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.llLatest);
            if (view != null) {
                view.setOnClickListener(new CarLatestClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.btnMark);
            if (view != null) {
                view.setOnClickListener(new OpenMarkPopupClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.tvTag);
            if (view != null) {
                view.setOnClickListener(new CarTagClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.llXianxing);
            if (view != null) {
                view.setOnClickListener(new ShowLimitInfoClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.llFuel);
            if (view != null) {
                view.setOnClickListener(new CarFuelClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.llWendu);
            if (view != null) {
                view.setOnClickListener(new CarWeatherClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.btnRight);
            if (view != null) {
                view.setOnClickListener(new CarRightClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.btnLogin);
            if (view != null) {
                view.setOnClickListener(new OpenLoginClickListener(this));
            }
        }
        // initView runs only after every field and listener is assigned, so it can use any bound
        // widget; a field whose id is absent from the layout stays null.
        this.initView();
    }

    /**
     * build attaches this bundle to each new fragment; Builder has no method that adds entries, so
     * the arguments are always empty.
     */
    public static class Builder {
        private Bundle args = new Bundle();

        /**
         * Private, so a Builder can only be obtained through builder().
         */
        private Builder() {
        }

        public CarFragment build() {
            CarFragment_ fragment = new CarFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
