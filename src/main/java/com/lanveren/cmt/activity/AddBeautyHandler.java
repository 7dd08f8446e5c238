/*
 * Processes results posted to the add-beauty screen, chosen by message.what. A save result clears
 * the activity's isLoading flag. On state code "0" it returns RESULT_OK and finishes. On any other
 * code it toasts the server message, and a null result shows the generic toast. A record-load
 * result fills the form from the first returned OrderDetail.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.OrderDetail;

import java.util.List;

class AddBeautyHandler extends Handler {

	/**
	 * The activity whose flags, views and vendorOrderId both cases read and write. It is set once,
	 * at construction.
	 */
	final AddBeautyActivity activity;

	AddBeautyHandler(AddBeautyActivity a) {
        super();
        activity = a;
    }

	@Override
	public void handleMessage(Message message) {
		ApiResponse apiResponse = null;

		Object os = message.obj;
		switch (message.what) {
			case R.id.data_add_beauty_record:
				// Cleared before any branch runs, so isLoading is reset whether the save
				// succeeded, failed or came back null.
				this.activity.isLoading = false;
				if (os != null) {
					apiResponse = (ApiResponse) os;
					if (apiResponse.getStateCode().equals("0")) {
						activity.showShortToast("添加美容记录成功");
						Intent intent = new Intent();
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
						// Returning here skips the break, because the activity is already
						// finishing.
						return;
					} else {
						activity.showShortToast(apiResponse.getMessage());
					}
				} else {
					// A null response shows the generic toast.
					this.activity.showShortToast();
				}
				break;
			case R.id.data_get_record_beauty:
				if (os != null) {
					apiResponse = (ApiResponse) os;
					if (apiResponse.getStateCode().equals("0")) {
						// The content is treated as a list of OrderDetail, and only its first
						// element fills the form.
						List<OrderDetail> models = (List<OrderDetail>) apiResponse.getContent();
						OrderDetail model = models.get(0);
						activity.dateView.setText(model.getDate());
						activity.feeEdit.setText(model.getCost());
						activity.placeEdit.setText(model.getPlace());
						activity.remarkEdit.setText(model.getMemo());
						activity.beautyEdit.setText(model.getContent());
						// An automatic record (auto 1) hides save while keeping its space (INVISIBLE), shows
						// the detail button, and records its vendorOrderId.
						if(model.getAuto() == 1){
							activity.saveButton.setVisibility(View.INVISIBLE);
							activity.detailButton.setVisibility(View.VISIBLE);
							activity.detailButton.setOnClickListener(activity.clickListener);
							activity.vendorOrderId = model.getVendorOrderId();
						}
					}
				}
				break;
		}
	}
}
