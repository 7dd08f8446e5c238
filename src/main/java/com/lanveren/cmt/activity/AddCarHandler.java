/*
 * Applies the results of the add-car screen's network requests to AddCarActivity on the handler's
 * thread, picking the branch by the message's what id. Each message carries an ApiResponse in obj.
 * A state code of "0" means success, and any other code shows the server's message as a short
 * toast. Brand, series and type results get fresh list adapters that share the activity's click
 * listener. Fuel types go to showOilItems, and a successful add closes the activity with
 * RESULT_OK.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.BrandGroupAdapter;
import com.lanveren.cmt.adapter.CarModelAdapter;
import com.lanveren.cmt.adapter.CarSeriesAdapter;
import com.lanveren.cmt.model.ApiResponse;

import java.util.List;

class AddCarHandler extends Handler {

    final AddCarActivity activity;

    AddCarHandler(AddCarActivity activity) {
        this.activity = activity;
    }

    /**
     * The raw List casts of getContent() are unchecked, hence the suppression; the element types
     * of each list are not checked here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_get_car_brand:
                // A null obj is ignored for the list requests, so the list keeps whatever adapter
                // it already had.
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        if (response.getContent() != null) {
                            // The brand list and the right-side tags are built from the same
                            // content list, so both reflect one response.
                            activity.brandList.setAdapter(new BrandGroupAdapter(activity.context, (List) response
                                    .getContent(), activity.clickListener));
                            activity.buildRightTags((List) response.getContent());
                        }
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                }
                break;
            case R.id.data_get_car_series:
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        if (response.getContent() != null) {
                            // Series results are shown through CarModelAdapter in seriesList,
                            // reusing the shared click listener.
                            activity.seriesList.setAdapter(new CarModelAdapter(activity.context, (List) response
                                    .getContent(), activity.clickListener));
                        }
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                }
                break;
            case R.id.data_get_car_type:
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        if (response.getContent() != null) {
                            activity.typeList.setAdapter(new CarSeriesAdapter(activity.context, (List) response
                                    .getContent(), activity.clickListener));
                        }
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                }
                break;
            // Unlike the list cases, a null obj here still produces the default toast, so the user
            // learns the add did not go through.
            case R.id.data_add_car:
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        activity.showShortToast("添加车辆成功");
                        // The empty Intent carries no data; RESULT_OK alone tells the calling
                        // activity a car was added, and then finish closes this screen.
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    activity.showShortToast();
                }
                break;
            case R.id.data_get_fuel_types:
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        // There is no null check on content here, so showOilItems receives
                        // whatever list the response holds, possibly null.
                        activity.showOilItems((List) response.getContent());
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }
}
