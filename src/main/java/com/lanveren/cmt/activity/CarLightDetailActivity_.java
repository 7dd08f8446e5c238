/*
 * Binds CarLightDetailActivity to its layout. onCreate makes helper the current view-change
 * notifier, registers this activity and reads the three string extras before the layout is set.
 * Setting the layout fires onViewChanged, which binds the image, title and detail views, hooks the
 * left button to close the screen and runs setupViews. The nested builder makes intents aimed at
 * this class, with one setter per extra using the same keys loadExtras reads.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveren.cmt.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarLightDetailActivity_
    extends CarLightDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each of the three keys is shared by its builder setter and by loadExtras.
     */
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_DETAIL = "detail";
    public final static String EXTRA_IMG_URL = "imgUrl";
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // helper must be current while initFromIntent registers this listener; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        initFromIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The extras are already loaded here, so setupViews has the URL and texts when
        // onViewChanged runs.
        setContentView(R.layout.activity_car_light_detail);
    }

    private void initFromIntent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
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

    public static CarLightDetailActivity_ .CarLightDetailIntentBuilder intentBuilder(Context context) {
        return new CarLightDetailActivity_ .CarLightDetailIntentBuilder(context);
    }

    public static CarLightDetailActivity_ .CarLightDetailIntentBuilder intentBuilder(Fragment supportFragment) {
        return new CarLightDetailActivity_ .CarLightDetailIntentBuilder(supportFragment);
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
        // The image is bound from ivCarLight, the header from tvTitle and the body from tvDetail.
        imageView = ((ImageView) views.findViewById(R.id.ivCarLight));
        titleView = ((TextView) views.findViewById(R.id.tvTitle));
        detailView = ((TextView) views.findViewById(R.id.tvDetail));
        View view0 = views.findViewById(R.id.btnLeft);
        // If the layout has no btnLeft view, no close listener is attached.
        if (view0 != (null)) {
            view0.setOnClickListener(new CarLightDetailClickListener(this));
        }
        // Runs after binding, because setupViews writes into all three views.
        setupViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read on its own; a missing one leaves that field null, and a null title
            // then shows as "null" in the body text.
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
            if (extras_.containsKey(EXTRA_DETAIL)) {
                detail = extras_.getString(EXTRA_DETAIL);
            }
            if (extras_.containsKey(EXTRA_IMG_URL)) {
                imgUrl = extras_.getString(EXTRA_IMG_URL);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // A replaced intent refreshes the three fields, but the views are not filled again here.
        super.setIntent(intent);
        loadExtras();
    }

    public static class CarLightDetailIntentBuilder {

        private Context context;
        private Fragment fragment;
        private final Intent intent;

        public CarLightDetailIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, CarLightDetailActivity_ .class);
        }

        public CarLightDetailIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment's host activity serves as the context for the intent.
            context = fragment.getActivity();
            intent = new Intent(context, CarLightDetailActivity_ .class);
        }

        public Intent getIntent() {
            return intent;
        }

        public CarLightDetailActivity_ .CarLightDetailIntentBuilder withFlags(int flags) {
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

        public CarLightDetailActivity_ .CarLightDetailIntentBuilder withTitle(String title) {
            // Each with-method stores one string and returns the builder, so the setters can be
            // chained before start.
            intent.putExtra(EXTRA_TITLE, title);
            return this;
        }

        public CarLightDetailActivity_ .CarLightDetailIntentBuilder withDetail(String detail) {
            intent.putExtra(EXTRA_DETAIL, detail);
            return this;
        }

        public CarLightDetailActivity_ .CarLightDetailIntentBuilder withImgUrl(String imgUrl) {
            // Stored under EXTRA_IMG_URL; setupViews passes this value to the image loader.
            intent.putExtra(EXTRA_IMG_URL, imgUrl);
            return this;
        }

    }

}
