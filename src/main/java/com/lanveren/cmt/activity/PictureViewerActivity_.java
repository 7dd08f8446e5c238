/*
 * Binds PictureViewerActivity to its layout and to its launching Intent. During onCreate,
 * injectDependencies registers this activity on viewHelper and reads the urls extra before the
 * base onCreate runs. Setting the layout then notifies viewHelper, and onViewChanged assigns the
 * pager and title, wires btnLeft and calls setupViews, which hands urls to the adapter.
 * IntentBuilder.setUrls writes the list under EXTRA_URLS, the key loadUrls reads. setIntent reads
 * it again whenever a new Intent is set.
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
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.view.touchgallery.GalleryWidget.GalleryViewPager;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureViewerActivity_
    extends PictureViewerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by setUrls, which writes the list, and loadUrls, which reads it back.
     */
    public final static String EXTRA_URLS = "urls";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        setContentView(R.layout.activity_picture_viewer);
    }

    private void injectDependencies() {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // This runs before setContentView in onCreate, so urls is already set when setupViews
        // builds the adapter.
        loadUrls();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Back is passed to onBackPressed here only while SdkVersionHelper.getSdkInt() is below 5, and only without key
        // repeats. The key still reaches the superclass.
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
        galleryPager = ((GalleryViewPager) finder.findViewById(R.id.galleryVp));
        titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        View view = finder.findViewById(R.id.btnLeft);
        if (view!= null) {
            view.setOnClickListener(new PictureViewerClickListener(this));
        }
        setupViews();
    }

    private void loadUrls() {
        // An Intent with no extras leaves urls untouched, which is null on the first load.
        Bundle rawArgs_ = (getIntent().getExtras());
        if (rawArgs_!= null) {
            // A missing key also keeps the current value, so a later Intent without urls keeps the
            // earlier list.
            if (rawArgs_.containsKey(EXTRA_URLS)) {
                // Only the List part of this cast is checked at run time. A stored value that is
                // not a List throws ClassCastException here.
                urls = ((java.util.List<java.lang.String> ) rawArgs_.getSerializable(EXTRA_URLS));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only urls is refreshed. setupViews does not run again, so the adapter keeps the list it
        // was built with until the layout is set again.
        super.setIntent(newIntent);
        loadUrls();
    }

    public static class IntentBuilder {

        private final Intent intent;
        private Fragment fragment;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, PictureViewerActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment must be attached, because the Intent is built from the Activity that
            // getActivity() returns.
            context = fragment.getActivity();
            intent = new Intent(context, PictureViewerActivity_.class);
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
            // A fragment receives the result first, then an Activity context. Any other context
            // starts with no result and drops requestCode.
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

        public IntentBuilder setUrls(List<String> urls) {
            // The list itself must be Serializable, for example an ArrayList. A list that is not
            // Serializable throws ClassCastException at this cast.
            intent.putExtra(EXTRA_URLS, ((java.io.Serializable) urls));
            return this;
        }

    }

}
