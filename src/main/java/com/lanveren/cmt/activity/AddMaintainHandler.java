/*
 * Handles the messages posted back to AddMaintainActivity after its save and load requests,
 * writing the results into that activity's fields and views. The message's what value picks the
 * case, and its obj carries an ApiResponse whose state code "0" means success. A successful save
 * closes the activity with RESULT_OK. A successful load fills the form from the first record.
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

class AddMaintainHandler extends Handler {
	final AddMaintainActivity activity;
	AddMaintainHandler(AddMaintainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Object obj = msg.obj;
		switch (msg.what) {
		case R.id.data_add_maintain_record:// 添加保养/维修记录
			// The busy flag is cleared before the result is checked, so a failed or empty reply
			// clears it too.
			activity.busy = false;
			if (obj != null) {
				ApiResponse response = (ApiResponse) obj;
				if (response.getStateCode().equals("0")) {
					activity.showShortToast("保存记录成功");
					Intent intent = new Intent();
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else {
					activity.showShortToast(response.getMessage());
				}
			} else {
				// A null reply falls back to the activity's no-argument toast, and the activity
				// stays open.
				activity.showShortToast();
			}
			break;
		// A failed or empty load leaves the form untouched and shows no message.
		case R.id.data_get_record_maintain:// 获取保养/维修记录
			if (obj != null) {
				ApiResponse response = (ApiResponse) obj;
				if (response.getStateCode().equals("0")) {
					@SuppressWarnings("unchecked")
					List<OrderDetail> item = (List<OrderDetail>) response.getContent();
					// The content must be a List<OrderDetail> with at least one entry, because
					// get(0) throws on an empty list. Only the first entry fills the form.
					activity.dateView.setText(item.get(0).getDate());
					activity.feeInput.setText(item.get(0).getCost());
					activity.placeInput.setText(item.get(0).getPlace());
					activity.remarkInput.setText(item.get(0).getMemo());
					activity.maintainInput.setText(item.get(0).getContent());
					activity.mileageInput.setText(String.valueOf(item.get(0).getMileage()));
					// An automatic record (auto exactly 1) swaps the right button for the extra button and
					// records vendorOrderId.
					if (item.get(0).getAuto() == 1) {
						activity.rightButton.setVisibility(View.INVISIBLE);
						activity.extraButton.setVisibility(View.VISIBLE);
						activity.extraButton.setOnClickListener(activity.clickListener);
						activity.vendorOrderId = item.get(0).getVendorOrderId();
					}
				}
			}
			break;
		}
	}
}
