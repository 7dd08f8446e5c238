/*
 * Prepares a ShopMapRouteActivity: it reads the latitude and longitude extras before the parent's
 * onCreate parses them, and binds the back button when a layout is set. onCreate makes
 * injectionHelper current, registers this activity and reads the extras. It then runs the parent,
 * whose setContentView call triggers onViewChanged, and puts the earlier notifier back.
 * RouteIntentBuilder writes the same two extra keys.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.lanveren.cmt.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopMapRouteActivity_ extends ShopMapRouteActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * These keys must match the literals in readExtras and the builder setters.
     */
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_LATITUDE = "latitude";
    /**
     * Fired by the setContentView overrides; the parent's own setContentView call inside its
     * onCreate is what triggers it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Extras are read before super.onCreate because the parent's onCreate parses latitude and
        // longitude in moveToRoute. The earlier OnViewChangedNotifier value is put back afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    private void initInjections(Bundle savedInstanceState)
    {
        // This only reaches injectionHelper because onCreate made it current just before.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Runs onViewChanged at once, so btnLeft already has its listener before the parent goes
        // on to build the map.
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
        // Pre-API-5 devices do not dispatch onBackPressed themselves
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && msg.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // The back key still reaches super after onBackPressed has been called.
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View; the Activity method is generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // The layout without btnLeft is tolerated; the view just gets no click listener.
        View view0 = finder.findViewById(R.id.btnLeft);
        if (view0 != null)
        {
            // ShopMapRouteClickListener is given this activity so its click can act on it.
            view0.setOnClickListener(new ShopMapRouteClickListener(this));
        }
    }

    private void readExtras()
    {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null)
        {
            // A missing key keeps the field's previous value; a present key with a null value sets
            // it to null.
            if (extras_.containsKey("longitude"))
            {
                longitude = ((String) extras_.getString("longitude"));
            }
            if (extras_.containsKey("latitude"))
            {
                latitude = ((String) extras_.getString("latitude"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // The new extras are stored, but moveToRoute only does work while map is null, so a map
        // that is already built is not recentred.
        readExtras();
    }

    public static ShopMapRouteActivity_ .RouteIntentBuilder intentBuilder(Context context)
    {
        return new ShopMapRouteActivity_ .RouteIntentBuilder(context);
    }

    public static ShopMapRouteActivity_ .RouteIntentBuilder intentBuilder(Fragment fragment)
    {
        return new ShopMapRouteActivity_ .RouteIntentBuilder(fragment);
    }

    public static class RouteIntentBuilder
    {
        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public RouteIntentBuilder(Context context)
        {
            this.context = context;
            intent = new Intent(context,ShopMapRouteActivity_.class);
        }

        public RouteIntentBuilder(Fragment fragment)
        {
            this.fragment = fragment;
            // Takes the activity at construction, so the fragment must already be attached.
            context = fragment.getActivity();
            intent = new Intent(context,ShopMapRouteActivity_.class);
        }

        public Intent getIntent()
        {
            return intent;
        }

        public ShopMapRouteActivity_ .RouteIntentBuilder withFlags(int flags)
        {
            intent.setFlags(flags);
            return this;
        }

        public void start()
        {
            context.startActivity(intent);
        }

        /**
         * A fragment gets the result first, then an Activity context; any other context starts the
         * screen with no result.
         */
        public void startForResult(int requestCode)
        {
            if (fragment!= null)
            {
                fragment.startActivityForResult(intent, requestCode);
            } else
            {
                if (context instanceof Activity)
                {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else
                {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Both values are parsed with Double.valueOf later, so pass decimal text such as "115.90".
         */
        public ShopMapRouteActivity_ .RouteIntentBuilder setLongitude(String longitude)
        {
            intent.putExtra("longitude", longitude);
            return this;
        }

        public ShopMapRouteActivity_ .RouteIntentBuilder setLatitude(String latitude)
        {
            intent.putExtra("latitude", latitude);
            return this;
        }
    }
}
