/*
 * Processes garage-screen results on the activity's handler. A car-list result rebuilds the
 * adapter together with a fresh list of per-car delete flags, and attaches an empty view the first
 * time it runs. A successful delete sets carsChanged and requests the car list again through the
 * same refreshHandler. That makes the list case run next and redraw the rows.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.GarageAdapter;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Car;

import java.util.List;

class GarageHandler extends Handler {

	final GarageActivity activity;

	GarageHandler(GarageActivity a) {
        super();
        activity = a;
    }

	@Override
	public void handleMessage(Message message) {
		ApiResponse apiResponse = null;
		List<Car> models = null;

		Object os = message.obj;
		switch (message.what) {
			case R.id.data_get_user_cars:
				if (os != null) {
					apiResponse = (ApiResponse) os;
					if (apiResponse.getStateCode().equals("0")) {
						models = (List<Car>) apiResponse.getContent();
						// An empty list also replaces the adapter, so a deleted last car leaves
						// the list and the empty view shows.
						if(models != null){
							// deleteFlags holds one delete flag per car, all reset to false, so its
							// size matches models before both go to the adapter.
							activity.deleteFlags.clear();
							for(int i = 0;i < models.size();i++){
								activity.deleteFlags.add(false);
							}
							activity.carAdapter = new GarageAdapter(activity.context,models,activity.deleteFlags,activity.addCarListener);
							activity.carListView.setAdapter(activity.carAdapter);
						}
					} else {
						activity.showShortToast(apiResponse.getMessage());
					}
				}

				// The empty view is built only once, because getEmptyView stays set after the
				// first list result and later refreshes reuse it. This step also runs for a failed
				// or null list result.
				if (activity.carListView.getEmptyView() == null) {
					View empty = LayoutInflater.from(activity.context).inflate(
							R.layout.view_no_car, null);
					empty.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
					// It starts GONE. Once it is the list's empty view, the list shows or hides it
					// depending on whether its adapter is empty.
					empty.setVisibility(View.GONE);
					((ViewGroup) activity.carListView.getParent()).addView(empty);
					activity.carListView.setEmptyView(empty);
				}
				break;
			case R.id.data_delete_car:
				if (os != null) {
					apiResponse = (ApiResponse) os;
					if (apiResponse.getStateCode().equals("0")) {
						activity.showShortToast("删除车辆成功！");
						activity.carsChanged = true;

						activity.apiService.getUserCars(activity.refreshHandler);
					} else {
						activity.showShortToast(apiResponse.getMessage());
					}
				} else {
					activity.showShortToast();
				}
				break;
		}
	}

}
