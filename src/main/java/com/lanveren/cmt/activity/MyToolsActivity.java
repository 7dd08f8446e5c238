/*
 * Tools menu screen: it sets its title, closes on the back click, and opens QueryCarNoActivity_ or
 * CarLightsActivity_ through their intent builders when their entries are clicked.
 */
package com.lanveren.cmt.activity;

import android.widget.TextView;

import com.lanveren.cmt.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_tools)
public class MyToolsActivity extends BaseFragmentActivity {
    @ViewById
    TextView titleView;

    @AfterViews
    void setupViews() {
        titleView.setText("工具箱");
    }

    @Click
    void onBackClicked () {
        finish();
    }

    @Click
    void openQueryCar () {
        // Started with start(), so no result comes back to this screen.
        QueryCarNoActivity_.intentBuilder(context).start();
    }

    @Click
    void openCarLights () {
        CarLightsActivity_
                .intentBuilder(context)
                .startActivity();
    }
}
