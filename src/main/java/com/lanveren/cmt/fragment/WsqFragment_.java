/*
 * Subclass of WsqFragment that supplies the session store, the frgament_wsq view and the widget
 * bindings. onCreate registers this fragment with its own notifier while it creates the settings
 * store. onViewCreated fires that notifier, and onViewChanged binds four widgets by id, wires
 * btnRight to onMessageClick and btnLeft to onFriendClick, and then runs initTopic. Builder
 * returns instances that carry an empty arguments bundle.
 */
package com.lanveren.cmt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WsqFragment_ extends WsqFragment implements HasViews, OnViewChangedListener {

    /**
     * Current notifier during onCreate, so this fragment's registration lands here; onViewCreated
     * fires it.
     */
    private final OnViewChangedNotifier bindHelper = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle bundle) {
        // Make this fragment's notifier current while injecting, then restore the previous one.
        final OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.bindHelper);
        // session is created before super.onCreate, so it is available to WsqFragment from
        // creation onward.
        this.initServices(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View findViewById(int id) {
        // Searches rootView only, and returns null before onCreateView has run.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        this.rootView =  super.onCreateView(inflater, parent, bundle);
        if (this.rootView == null) {
            // frgament_wsq is inflated only when the superclass returns null; attachToRoot is
            // false because the fragment manager attaches the view.
            this.rootView = inflater.inflate(R.layout.frgament_wsq, parent, false);
        }
        return this.rootView;
    }

    private void initServices(Bundle bundle) {
        this.session = new SettingsStore(getActivity());
        // Unlike the car and service fragments, this one creates no API client; only the session
        // store is injected.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Firing after super.onViewCreated means initTopic runs only once the view hierarchy
        // exists.
        this.bindHelper.notifyViewChanged((HasViews) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The buttons map by side: btnRight is btnMessage and btnLeft is btnFriend, so onResume's
        // visibility and icon changes apply to those two ids.
        btnMessage = (Button) finder.findViewById(R.id.btnRight);
        flContainer = (FrameLayout) finder.findViewById(R.id.flMain);
        btnFriend = (Button) finder.findViewById(R.id.btnLeft);
        tvTitle = (TextView) finder.findViewById(R.id.tvTitle);
        {
            View view = finder.findViewById(R.id.btnRight);
            if (view != null) {
                view.setOnClickListener(new WsqTopicRightClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.btnLeft);
            if (view != null) {
                view.setOnClickListener(new WsqTopicLeftClickListener(this));
            }
        }
        // initTopic runs after all four fields are assigned; it uses tvTitle and btnFriend
        // directly, so both ids must exist in the layout.
        this.initTopic();
    }

    /**
     * Nothing adds entries to its bundle, so built fragments always get empty arguments.
     */
    public static class Builder {
        private Bundle args = new Bundle();

        private Builder() {
        }

        public WsqFragment build() {
            WsqFragment_ fragment = new WsqFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
