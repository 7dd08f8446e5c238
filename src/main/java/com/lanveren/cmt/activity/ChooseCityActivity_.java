/*
 * Concrete form of ChooseCityActivity that is started by intent and does its wiring. It injects
 * SettingsStore and ApiClient before super.onCreate, then sets the layout. Setting the layout
 * fires onViewChanged, which binds the view fields and the back button and finally calls
 * initViews. The order matters, because initViews uses both the injected objects and the bound
 * views. The nested builder creates intents that target this subclass.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCityActivity_
    extends ChooseCityActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during injection; each setContentView overload notifies them
     * once the view tree is set.
     */
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier current, so the
        // registerOnViewChangedListener call inside injectDependencies lands on it. The previous
        // notifier is put back after super.onCreate, so other objects created later do not
        // register here.
        OnViewChangedNotifier previousViewHolder = OnViewChangedNotifier.replaceNotifier(viewHolder);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHolder);
        // Called after the notifier swap is undone. It triggers onViewChanged and therefore
        // initViews; any later setContentView call would run initViews again and start a second
        // location lookup.
        setContentView(R.layout.activity_choose_city);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Fields are assigned before super.onCreate so that they are ready by the time views are
        // bound.
        sessionManager = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHolder.notifyViewChanged(this);
    }

    public static ChooseCityActivity_.ChooseCityIntentBuilder intentBuilder(Context context) {
        return new ChooseCityActivity_.ChooseCityIntentBuilder(context);
    }

    public static ChooseCityActivity_.ChooseCityIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ChooseCityActivity_.ChooseCityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only on SDK levels below 5 is the first, non-repeated back press routed to
                // onBackPressed by hand. On any other level nothing extra happens here and super
                // decides.
                if (SdkVersionHelper.getSdkInt() < 5) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View; the Activity method is generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // The view ids differ from the field names: tvLocation feeds locationView, llRightTag
        // feeds tagContainer and lvChooseCity feeds cityList. An id missing from the layout leaves
        // its field null.
        locationView = ((TextView) viewFinder.findViewById(R.id.tvLocation));
        titleView = ((TextView) viewFinder.findViewById(R.id.tvTitle));
        tagContainer = ((LinearLayout) viewFinder.findViewById(R.id.llRightTag));
        cityList = ((ListView) viewFinder.findViewById(R.id.lvChooseCity));
        {
            // btnLeft is wired to ChooseCityClickListener. The null check lets a layout without
            // this button skip the wiring.
            View view = viewFinder.findViewById(R.id.btnLeft);
            if (view!= null) {
                view.setOnClickListener(new ChooseCityClickListener(this));
            }
        }
        // Runs last, so every field used in initViews is already bound.
        initViews();
    }

    /**
     * Builds intents for ChooseCityActivity_ rather than for the base class, so the injection
     * above runs when the screen starts.
     */
    public static class ChooseCityIntentBuilder {

        private Context context;
        private Fragment fragment;
        private final Intent intent;

        public ChooseCityIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ChooseCityActivity_.class);
        }

        public ChooseCityIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The context comes from the fragment's activity and is used both to build the intent
            // and in start.
            context = fragment.getActivity();
            intent = new Intent(context, ChooseCityActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public ChooseCityActivity_.ChooseCityIntentBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * A fragment launcher gets the result in the fragment. An Activity context gets it in that
         * activity. Any other Context falls back to a plain start with no result, so the cityName
         * result is then lost.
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

    }

}
