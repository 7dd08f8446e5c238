/*
 * Handles taps in two adapter views of CarFragment's popup: the gvContent grid opens one of eleven
 * record-entry activities, and the lvDropDown list selects a car. Either way, the popup is
 * dismissed first. Record screens start for result with request code 103, the fragment's carId and
 * record id "0". A car choice is stored as defaultCarId in the settings store and then bound to
 * the fragment.
 */
package com.lanveren.cmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.AddBeautyActivity_;
import com.lanveren.cmt.activity.AddGasolineActivity_;
import com.lanveren.cmt.activity.AddInsuranceActivity_;
import com.lanveren.cmt.activity.AddMaintainActivity_;
import com.lanveren.cmt.activity.AddOtherActivity_;
import com.lanveren.cmt.activity.AddParkActivity_;
import com.lanveren.cmt.activity.AddPassActivity_;
import com.lanveren.cmt.activity.AddRefittingActivity_;
import com.lanveren.cmt.activity.AddRepairActivity_;
import com.lanveren.cmt.activity.AddRuleBreakActivity_;
import com.lanveren.cmt.activity.AddWashActivity_;
import com.lanveren.cmt.model.Car;

class CarItemClickListener implements AdapterView.OnItemClickListener {
    final CarFragment fragment;

    CarItemClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Dismissing before branching closes the popup even when the adapter view id matches
        // neither branch or the grid position has no case.
        this.fragment.popupWindow.dismiss();

        if (adapterView.getId() == R.id.gvContent) {
            // Grid positions map to screens by order: 0 park, 1 gasoline, 2 wash, 3 pass, 4
            // maintain, 5 beauty, 6 insurance, 7 rule break, 8 repair, 9 refitting, 10 other. Any
            // other position starts nothing, so reordering the grid items means reordering these
            // cases.
            switch (position) {
                case 0:
                    AddParkActivity_.intentBuilder(this.fragment.context).setCarId(this.fragment.carId).setRecordId("0").startForResult(103);
                    break;

                case 1:
                    AddGasolineActivity_.builder(this.fragment.context).withCarId(this.fragment.carId).withRecordId("0").startForResult(103);
                    break;

                case 2:
                    AddWashActivity_.newBuilder(this.fragment.context).withCarId(this.fragment.carId).withRecordId("0").startForResult(103);
                    break;

                case 3:
                    AddPassActivity_.intentBuilder(this.fragment.context).setCarId(this.fragment.carId).setRecordId("0").startForResult(103);
                    break;

                case 4:
                    AddMaintainActivity_.intentBuilder(this.fragment.context).setCarId(this.fragment.carId).setRecordId("0").startForResult(103);
                    break;

                case 5:
                    // The beauty screen's builder uses startActivityForResult instead of
                    // startForResult, with the same request code 103.
                    AddBeautyActivity_.createIntentBuilder(this.fragment.context).withCarId(this.fragment.carId).withRecordId("0").startActivityForResult(103);
                    break;

                case 6:
                    AddInsuranceActivity_.builder(this.fragment.context).withCarId(this.fragment.carId).withRecordId("0").startForResult(103);
                    break;

                case 7:
                    AddRuleBreakActivity_.newBuilder(this.fragment.context).withCarId(this.fragment.carId).withRecordId("0").startForResult(103);
                    break;

                case 8:
                    AddRepairActivity_.newBuilder(this.fragment.context).withCarId(this.fragment.carId).withRecordId("0").startForResult(103);
                    break;

                case 9:
                    AddRefittingActivity_.newBuilder(this.fragment.context).withCarId(this.fragment.carId).withRecordId("0").startForResult(103);
                    break;

                case 10:
                    AddOtherActivity_.intentBuilder(this.fragment.context).setCarId(this.fragment.carId).setRecordId("0").startForResult(103);
                    break;

            }
        } else if (adapterView.getId() == R.id.lvDropDown) {
            // position indexes carList directly, so the dropdown's adapter must list cars in the
            // same order as carList.
            Car car = fragment.carList.get(position);
            // Storing the chosen id as defaultCarId before bindCar keeps the saved default and the
            // displayed car the same.
            fragment.userSession.keys().defaultCarId().put(car.getId()).apply();
            fragment.bindCar(car);
        }
    }
}
