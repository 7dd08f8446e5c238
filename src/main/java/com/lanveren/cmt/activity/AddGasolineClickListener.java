/*
 * Handles taps on the fuel record editor. The left button closes it, the right button validates
 * the inputs and submits the record through the presenter, and the brand, quality and date views
 * open pickers. Submitting sets the activity's busy flag, and AddGasolineHandler clears it when
 * the save reply arrives, so the editor sends one request at a time.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;

/**
 * 加油记录编辑界面中点击事件的响应者
 */
class AddGasolineClickListener implements View.OnClickListener {

    AddGasolineClickListener(AddGasolineActivity activity) {
        this.activity = activity;
    }

    final AddGasolineActivity activity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                activity.finish();
                break;
            case R.id.btnRight:
                // Mileage, fee, price and surplus fall back to zero when blank. Place and quantity
                // are required, and a blank one stops the save with a toast.
                String mileage = activity.mileageInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(mileage)) {
                    mileage = "0";
                }
                String place = activity.placeInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(place)) {
                    activity.showShortToast("地点不能为空");
                    return;
                }
                String quantity = activity.quantityInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(quantity)) {
                    activity.showShortToast("加油量不能为空");
                    return;
                }
                String fee = activity.feeInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(fee)) {
                    fee = "0.00";
                }
                String price = activity.priceInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(price)) {
                    price = "0.00";
                }
                String surplus = activity.surplusInput.getText().toString();
                if (com.lanveren.cmt.dialog.StringUtils.isEmpty(surplus)) {
                    surplus = "0.00";
                }
                String dateStr = activity.dateView.getText().toString();
                // Busy stays true until the save reply is handled, so taps made while a request is
                // outstanding are ignored instead of sending a duplicate record.
                if (!activity.busy) {
                    activity.busy = true;
                    activity.presenter.addFuelRecord(activity.callbackHandler, activity.carId, activity.recordId, dateStr, mileage,
                            activity.qualityCode, price, fee, quantity, surplus, activity.brandCode, place, activity.remarkInput.getText().toString());
                }
                break;
            case R.id.tvGasStationBrand:
                // AddGasolineBrandListener resolves the chosen dialog position against brands, so
                // brandNames must list the brands in the same order.
                new AlertDialog.Builder(activity.context).setItems(activity.brandNames, new AddGasolineBrandListener(this)).setTitle("选择").create().show();
                break;
            case R.id.tvDate:
                // The calendar result comes back to the activity under request code 104.
                Intent intent = new Intent(activity.context, CalendarActivity_.class);
                activity.startActivityForResult(intent, 104);
                break;
            case R.id.tvQuality:
                // Likewise, qualityNames must follow the order of qualities.
                new AlertDialog.Builder(activity.context).setItems(activity.qualityNames, new AddGasolineQualityListener(this)).setTitle("选择").create().show();
                break;
            default:
                break;
        }
    }

}
