/*
 * Wires the garage screen onto GarageActivity. Before the parent's onCreate, injectDependencies
 * registers this activity with its own notifier and sets apiService. After that, setContentView
 * with activity_garage fires injectionHelper. onViewChanged then binds titleView, carListView and
 * rightButton, attaches the left button, right button and list item listeners, and calls
 * initViews. Because initViews calls apiService.getUserCars, injection must come before the layout
 * is set. GarageIntentBuilder starts the screen from a Context or a support Fragment and carries
 * no extras.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GarageActivity_
    extends GarageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in injectDependencies and is fired by each setContentView
     * override.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While injectionHelper is the current notifier, the registration in injectDependencies
        // goes to it. The previous notifier is restored after super.onCreate returns.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        // Setting the layout goes through the overrides below, which pass this activity to
        // injectionHelper.notifyViewChanged.
        setContentView(R.layout.activity_garage);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // apiService must be set here, before the layout is set, because onViewChanged ends in
        // initViews, which uses it at once.
        apiService = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static GarageActivity_.GarageIntentBuilder newIntentBuilder(Context context) {
        return new GarageActivity_.GarageIntentBuilder(context);
    }

    public static GarageActivity_.GarageIntentBuilder newIntentBuilder(Fragment fragmentSupport) {
        return new GarageActivity_.GarageIntentBuilder(fragmentSupport);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent to onBackPressed only when SdkVersionHelper.getSdkInt() is below 5, and only for the
        // first event of a press. That path runs finishWithResult, so the changed flag is not
        // lost.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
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
    public void onViewChanged(HasViews finder) {
        // The casts assume the widget types used in activity_garage. A view of another type with
        // one of these ids makes the cast throw ClassCastException.
        titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        carListView = ((ListView) finder.findViewById(R.id.lvGarage));
        rightButton = ((Button) finder.findViewById(R.id.btnRight));
        View view = finder.findViewById(R.id.btnLeft);
        if (view!= null) {
            view.setOnClickListener(new GarageBackClickListener(this));
        }
        View view1 = finder.findViewById(R.id.btnRight);
        if (view1 != null) {
            view1.setOnClickListener(new GarageAddClickListener(this));
        }
        View view2 = finder.findViewById(R.id.lvGarage);
        // The item click listener is attached only when lvGarage exists. GarageActivity.initViews
        // adds the long-click listener on the same list itself.
        if (view2 != null) {
            ((AdapterView) view2).setOnItemClickListener(new GarageItemClickListener(this));
        }
        // initViews runs only after all three fields and the listeners are set, since it sets the
        // title and button text and the list's long-click listener.
        initViews();
    }

    public static class GarageIntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragmentSupport;

        public GarageIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GarageActivity_.class);
        }

        public GarageIntentBuilder(Fragment fragmentSupport) {
            this.fragmentSupport = fragmentSupport;
            context = fragmentSupport.getActivity();
            intent = new Intent(context, GarageActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public GarageActivity_.GarageIntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * Results go to the fragment when one was given, else to the Context if it is an Activity.
         * Any other Context starts the screen without a result.
         */
        public void startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
