/*
 * Binds QueryCarNoActivity to its layout and supplies its ApiClient. onCreate registers this
 * activity on viewHelper and sets service before the base onCreate, then sets the layout. Every
 * setContentView overload notifies viewHelper, which leads to onViewChanged. That method assigns
 * the province view, the plate edit field and the title, wires the back, province and query views
 * when present, and calls setupViews last. IntentBuilder starts this subclass from a Context or a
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
import android.widget.EditText;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueryCarNoActivity_
    extends QueryCarNoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        setContentView(R.layout.activity_query_car_no);
    }

    private void injectDependencies() {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // queryPlate calls service, so it must be set before the query button can be clicked;
        // setting it here in onCreate meets that.
        service = ApiClient_.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call runs setupViews through onViewChanged, which adds another
        // QueryCarNoTextWatcher to plateNumberEdit.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to onBackPressed here only while SdkVersionHelper.getSdkInt() is below 5, and only on the
        // first press. The key always reaches super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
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
        // A missing id leaves the field null, and a view of another type throws
        // ClassCastException.
        provinceView = ((TextView) finder.findViewById(R.id.tvProvince));
        plateNumberEdit = ((EditText) finder.findViewById(R.id.etPlateNumber));
        titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        View view = finder.findViewById(R.id.btnLeft);
        if (view!= null) {
            view.setOnClickListener(new QueryCarNoBackClickListener(this));
        }
        // tvProvince is looked up twice: once above into provinceView, and again here to receive a
        // QueryCarNoProvinceClickListener.
        view = finder.findViewById(R.id.tvProvince);
        if (view!= null) {
            view.setOnClickListener(new QueryCarNoProvinceClickListener(this));
        }
        view = finder.findViewById(R.id.btnQuery);
        if (view!= null) {
            view.setOnClickListener(new QueryCarNoQueryClickListener(this));
        }
        // Called after the fields are set, because setupViews reads titleView and plateNumberEdit.
        setupViews();
    }

    /**
     * Holds one Intent aimed at QueryCarNoActivity_, plus the Context or Fragment that will start
     * it.
     */
    public static class IntentBuilder {

        private final Intent intent;
        private Fragment fragment;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, QueryCarNoActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment must be attached, because getActivity() supplies the context that the
            // Intent needs.
            context = fragment.getActivity();
            intent = new Intent(context, QueryCarNoActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // A fragment receives the result in its own onActivityResult, then an Activity context
            // is tried. Any other context starts with no result and ignores requestCode.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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
