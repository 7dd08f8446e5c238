package com.lanveren.cmt.activity;

import android.widget.TextView;

import com.lanveren.cmt.R;

import org.a.a.c_2;

@org.a.a.k(a = R.layout.activity_my_tools)
public class MyToolsActivity extends BaseFragmentActivity {
    @org.a.a.bc
    TextView titleView;

    /**
     * Fixed title; every bound field must be set before this runs.
     */
    @c_2
    void setupViews() {
        titleView.setText("工具箱");
    }

    @org.a.a.i
    void onBackClicked () {
        finish();
    }

    @org.a.a.i
    void openQueryCar () {
        // No result is expected, so start() is used rather than startForResult.
        QueryCarNoActivity_.intentBuilder(context).start();
    }

    @org.a.a.i
    void openCarLights () {
        CarLightsActivity_
                .intentBuilder(context)
                .start();
    }
}
