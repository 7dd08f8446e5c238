/*
 * Handles two replies for the city picker. The city list fills the grouped list and the index
 * tags. The current city found by location is shown on locationView and stored on it. In both
 * cases a null result is ignored and any code other than "0" shows the server's message.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.BrandGroupAdapter2;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.CityInfo;

import java.util.List;

class ChooseCityHandler extends Handler {

    final ChooseCityActivity activity;

    ChooseCityHandler(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object result = msg.obj;
        switch (msg.what) {

            case R.id.data_get_city_list:
                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    if (response.getStateCode().equals("0")) {
                        if (response.getContent() != null) {
                            // The same content list feeds both the adapter and showTags, so the
                            // list rows and index tags come from one reply. locationClickListener
                            // is handed to the adapter for its rows.
                            activity.cityList.setAdapter(new BrandGroupAdapter2(activity.context, (List) response.getContent(), activity.locationClickListener));
                            activity.showTags((List) response.getContent());
                        }
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                }
                break;

            case R.id.data_get_city_info:

                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    if (response.getStateCode().equals("0")) {
                        if (response.getContent() != null) {
                            CityInfo city = (CityInfo) response.getContent();
                            // The CityInfo is stored as the view's tag, which
                            // CityChooseClickListener reads back when this view is tapped.
                            activity.locationView.setTag(city);
                            activity.locationView.setText(city.getName());
                        }
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                }

                break;
        }
    }
}
