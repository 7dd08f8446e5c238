/*
 * Subclass of ServiceFragment that injects a settings store and an API client, inflates
 * fragment_service when the superclass gives no view, and binds its widgets and three click
 * listeners. The call order matches the other generated fragments here. onCreate registers the
 * fragment with its own notifier, and onViewCreated fires that notifier. onViewChanged then
 * assigns each field by id from rootView, attaches listeners to the search box and the two
 * title-bar buttons, and calls initViews. Builder creates instances with an empty arguments
 * bundle.
 */
package com.lanveren.cmt.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceFragment_ extends ServiceFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier this fragment registers with in onCreate; onViewCreated fires it, so onViewChanged
     * runs only once the view exists.
     */
    private final OnViewChangedNotifier bindHelper = new OnViewChangedNotifier();

    /**
     * View from onCreateView; findViewById searches only inside it.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle bundle) {
        // Make this fragment's notifier current while injecting, then restore the previous one.
        final OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.bindHelper);
        // Registration inside initServices goes to bindHelper because it is current at this point;
        // session and serviceApi are set before super.onCreate runs.
        this.initServices(bundle);
        super.onCreate(bundle);
        // Restoring the previous notifier keeps later registrations off this fragment's
        // bindHelper.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null for every id until onCreateView has set rootView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // fragment_service is inflated only when the superclass returns no view; attachToRoot is
        // false because the fragment manager attaches the view.
        this.rootView =  super.onCreateView(inflater, parent, bundle);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_service, parent, false);
        }
        return this.rootView;
    }

    private void initServices(Bundle bundle) {
        this.session = new SettingsStore(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.serviceApi = ApiClient_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires after super.onViewCreated, so fields and listeners are bound only after the
        // superclass has handled the view.
        this.bindHelper.notifyViewChanged((HasViews) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Numbered fields are offset by one from their ids: categoryLayoutN binds to ll0(N-1) and
        // serviceCountViewN to tv0(N-1). For example, categoryLayout5 is ll04 and
        // serviceCountView9 is tv08.
        categoryLayout5 = (LinearLayout) finder.findViewById(R.id.ll04);
        categoryLayout4 = (LinearLayout) finder.findViewById(R.id.ll03);
        categoryLayout1 = (LinearLayout) finder.findViewById(R.id.ll00);
        serviceCountView1 = (TextView) finder.findViewById(R.id.tv00);
        categoryLayout6 = (LinearLayout) finder.findViewById(R.id.ll05);
        serviceCountView6 = (TextView) finder.findViewById(R.id.tv05);
        serviceCountView5 = (TextView) finder.findViewById(R.id.tv04);
        // btnLeft is stored as cityButton, and its click listener below calls openCityPicker;
        // btnRight becomes messageButton.
        cityButton = (Button) finder.findViewById(R.id.btnLeft);
        pointLayout = (LinearLayout) finder.findViewById(R.id.llPoint);
        categoryLayout3 = (LinearLayout) finder.findViewById(R.id.ll02);
        categoryLayout7 = (LinearLayout) finder.findViewById(R.id.ll06);
        serviceCountView3 = (TextView) finder.findViewById(R.id.tv02);
        serviceCountView7 = (TextView) finder.findViewById(R.id.tv06);
        bannerLayout = (RelativeLayout) finder.findViewById(R.id.rlService);
        serviceCountView8 = (TextView) finder.findViewById(R.id.tv07);
        categoryLayout8 = (LinearLayout) finder.findViewById(R.id.ll07);
        categoryLayout2 = (LinearLayout) finder.findViewById(R.id.ll01);
        titleView = (TextView) finder.findViewById(R.id.tvTitle);
        bannerPager = (ViewPager) finder.findViewById(R.id.vpService);
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.srlService);
        messageButton = (Button) finder.findViewById(R.id.btnRight);
        searchBox = (EditText) finder.findViewById(R.id.etSearch);
        serviceCountView9 = (TextView) finder.findViewById(R.id.tv08);
        serviceCountView4 = (TextView) finder.findViewById(R.id.tv03);
        serviceCountView2 = (TextView) finder.findViewById(R.id.tv01);
        categoryLayout9 = (LinearLayout) finder.findViewById(R.id.ll08);
        // tvNews is bound as firstNameView.
        firstNameView = (TextView) finder.findViewById(R.id.tvNews);
        {
            // The search box, although an EditText, gets a click listener that calls openSearch.
            View view = finder.findViewById(R.id.etSearch);
            if (view != null) {
                view.setOnClickListener(new ServiceSearchClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.btnLeft);
            if (view != null) {
                view.setOnClickListener(new ServiceLeftClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.btnRight);
            if (view != null) {
                view.setOnClickListener(new ServiceRightClickListener(this));
            }
        }
        // initViews runs after every field is assigned; an id missing from the layout leaves its
        // field null.
        this.initViews();
    }

    /**
     * Its bundle gets no entries, so every built fragment has empty arguments.
     */
    public static class Builder {
        private Bundle args = new Bundle();

        private Builder() {
        }

        public ServiceFragment build() {
            ServiceFragment_ fragment = new ServiceFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
