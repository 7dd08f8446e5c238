/*
 * Lets the user pick a city, either from a server-supplied list or from the device's current
 * location. When the views are ready, initViews asks ApiClient for the city list and starts a
 * location lookup; replies arrive on the shared handler, and location results arrive on the
 * location callback. showTags builds the right-hand index strip from HomeSection titles.
 * onCitySelected saves the city to SettingsStore, re-registers the push token for the new city
 * code, returns the city name as the activity result and closes. Location updates are stopped in
 * onDestroy.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.message.UmengRegistrar;
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.CityInfo;
import com.lanveren.cmt.model.HomeSection;
import com.lanveren.cmt.dialog.LocationHelper;
import com.lanveren.cmt.dialog.StringUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_choose_city)
public class ChooseCityActivity extends BaseFragmentActivity {

    @ViewById
    TextView titleView;
    @ViewById
    ListView cityList;
    @ViewById
    LinearLayout tagContainer;
    @ViewById
    TextView locationView;

    @Bean
    ApiClient presenter;
    @Pref
    SettingsStore sessionManager;

    LocationHelper locationHelper;

    /**
     * The listener and the handler are built at field initialisation with this activity, so they
     * exist before initViews runs. The one handler receives the replies to both getCityList and
     * deviceLogin.
     */
    View.OnClickListener locationClickListener = new CityChooseClickListener(this);
    Handler handler = new ChooseCityHandler(this);

    @AfterViews
    void initViews() {
        titleView.setText("选择城市");
        // The request is asynchronous; the city list reaches the screen only through handler.
        presenter.getCityList(handler, "All");
        //获取当前城市
        locationView.setOnClickListener(locationClickListener);
        // The helper is created only here, and onDestroy calls stopLocation on this same instance,
        // so the start and stop calls pair up over the activity's life.
        locationHelper = new LocationHelper(context);
        locationHelper.setCallback(new CityLocationListener(this));
        locationHelper.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationHelper.stopLocation();
    }

    @Click
    void closeActivity() {
        finish();
    }

    /**
     * Adds one inflated tag per section, in list order, and appends to whatever tagContainer
     * already holds; a second call adds a second set. An empty list adds no tags but still
     * installs the touch listener, which is given the same list.
     */
    void showTags(List<HomeSection> allCity) {
        for(int i = 0; i < allCity.size(); i++){
            View view = LayoutInflater.from(context).inflate(R.layout.item_right_tag, null);
            TextView tv = (TextView)view.findViewById(R.id.tvTag);
            tv.setTextColor(getResources().getColor(R.color.blue));
            // setPadding takes pixels, so the horizontal inset is 10 px on every density.
            tv.setPadding(10, 2, 10, 2);
            tv.setText(allCity.get(i).getTitle());
            tagContainer.addView(view);
        }
        tagContainer.setOnTouchListener(new CityIndexTouchListener(this, allCity));
    }

    /**
     * A null city is treated as "location not resolved yet": a toast is shown and the screen stays
     * open.
     */
    void onCitySelected(CityInfo cityInfo){
        if(cityInfo != null) {
            // Both keys are written through one editor and committed together by a single apply.
            sessionManager.keys().cityName().put(cityInfo.getCityName()).cityCode().put(cityInfo.getCityCode()).apply();
            //重新注册推送token
            String deviceToken;
            // A stored token takes precedence. Otherwise the token is read from UmengRegistrar and
            // cached only when non-empty, so an empty id is asked for again on the next selection.
            if(sessionManager.getDeviceToken().exists()) {
                deviceToken = sessionManager.getDeviceToken().get();
            } else {
                deviceToken = UmengRegistrar.getRegistrationId(context);
                if (StringUtils.isNotEmpty(deviceToken)) {
                    sessionManager.keys().deviceToken().put(deviceToken).apply();
                }
            }
            // deviceLogin is sent only with a non-empty token. The activity finishes right after
            // sending it, without waiting for its reply on handler.
            if(StringUtils.isNotEmpty(deviceToken)) {
                presenter.deviceLogin(handler, deviceToken, cityInfo.getCityCode());
            }

            // Only the name goes back to the caller; the city code is kept in SettingsStore.
            Intent intent = new Intent();
            intent.putExtra("cityName", cityInfo.getCityName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showShortToast("定位中……");
        }
    }
}
