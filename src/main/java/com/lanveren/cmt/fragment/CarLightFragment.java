/*
 * onCreate makes bindHelper the current notifier, registers this fragment with it and sets
 * lightLoader, then restores the previous notifier. onCreateView keeps the base view or inflates
 * fragment_car_light. onViewCreated then fires onViewChanged, which binds the grid, wires item
 * taps to openDetail and ends with init.
 */
package com.lanveren.cmt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.model.CarLight;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the fragment_car_light layout onto CarLightListFragment's grid and item click, and acts as
 * its own view finder.
 */
public final class CarLightFragment extends CarLightListFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier bindHelper = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle bundle) {
        final OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.bindHelper);
        // Registration attaches to the current notifier, so it must sit between the two
        // replaceNotifier calls; it also precedes super.onCreate, so lightLoader is set for the
        // base class.
        this.initServices(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View findViewById(int id) {
        // Null until onCreateView has run, so the grid lookup is null-checked.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        this.rootView = super.onCreateView(inflater, parent, bundle);
        if (this.rootView == null) {
            // attachToRoot is false because the fragment manager adds the view to parent.
            this.rootView = inflater.inflate(R.layout.fragment_car_light, parent, false);
        }
        return this.rootView;
    }

    private void initServices(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.lightLoader = ApiClient_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Called after super, so rootView is set when onViewChanged looks up the grid.
        this.bindHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        gridView = (GridView) finder.findViewById(R.id.gridView);
        if (gridView != null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The grid's adapter must hold CarLight items, or this cast throws
                    // ClassCastException.
                    openDetail((CarLight) adapterView.getItemAtPosition(position));
                }
            });
        }
        // init runs after the binding, even when the grid is missing and gridView is null.
        this.init();
    }
}
