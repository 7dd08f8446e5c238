/*
 * Routes clicks on the add-car screen to its activity. The province label opens a popup and the
 * fuel-type label opens a choice dialog. The confirm button checks the plate and submits it.
 * Tapped list rows step through brand, then series, then type. Each step stores its pick in the
 * activity's fields and asks the activity's carService for the next list, whose results go to the
 * activity's handler. The final type pick either returns an edit result or fills the summary
 * labels and moves on.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.Brand;
import com.lanveren.cmt.model.CarModel;
import com.lanveren.cmt.model.CarModelTag;

class AddCarClickListener implements View.OnClickListener {
  final AddCarActivity activity;
	
  AddCarClickListener(AddCarActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.tvProvince:
      activity.showProvincePopup();
      break;
    case R.id.btnEnsure:
      String plateNumber = activity.plateNumberEdit.getText().toString();
      // Entries shorter than six characters are rejected before anything is sent. The province
      // prefix is added only after this check, so it does not count toward the six.
      if (plateNumber.length() < 6) {
        activity.showShortToast("请输入正确的车牌号码");
        return;
      }
      plateNumber = activity.provinceView.getText().toString() + plateNumber;
      // When the oil list is empty, the fuel type is sent as an empty string instead of indexing
      // with selectedOilIndex.
      String fuelType = activity.oilItems.size() > 0 ? activity.oilItems.get(activity.selectedOilIndex).getId() : "";
      activity.carService.addCar(activity.handler, activity.carTypeIndex, plateNumber, "", "", "", true, fuelType);
      break;
    case R.id.llTitle:
      // The row tag's type picks the step: Brand, then CarModel, then CarModelTag. The first step
      // must set brandName, because the later requests use it.
      if (v.getTag() instanceof Brand) {
        Brand brand = (Brand) v.getTag();
        activity.brandName = brand.getName();
        activity.brandUrl = brand.getUrl();
        activity.carService.getCarSeries(activity.handler, activity.brandName);
        activity.nextStep();
      } else if (v.getTag() instanceof CarModel) {
        CarModel model = (CarModel) v.getTag();
        activity.seriesName = model.getSeriesName();
        activity.typeName = model.getTypeName();
        activity.carService.getCarTypes(activity.handler, activity.brandName, activity.typeName, activity.seriesName);
        activity.nextStep();
      } else if (v.getTag() instanceof CarModelTag) {
        CarModelTag tag = (CarModelTag) v.getTag();
        activity.provinceName = tag.getName();
        activity.carTypeIndex = tag.getId();
        // When the screen was opened for editing, brand, type and tag name are joined with two
        // spaces and returned with the type id and brand URL instead of advancing.
        if (activity.isFromEdit) {
          String content = activity.brandName + "  " + activity.typeName + "  " + activity.provinceName;
          Intent result = new Intent();
          result.putExtra("content", content);
          result.putExtra("carTypeId", activity.carTypeIndex);
          result.putExtra("brandUrl", activity.brandUrl);
          activity.setResult(Activity.RESULT_OK, result);
          activity.finish();
        } else {
          activity.brandView.setText("品牌：" + activity.brandName);
          activity.seriesView.setText("车系：" + activity.seriesName + "  " + activity.typeName);
          activity.typeView.setText("车型：" + activity.provinceName);
          activity.nextStep();
        }
      }
      break;
    case R.id.tvFuelType:
      // The dialog's item listener is given this listener, which gives it access to the same
      // activity.
      new AlertDialog.Builder(activity.context).setItems(activity.oilNames, new ShopOptionClickListener(this)).setTitle("选择").create().show();
      break;
    }
  }
}
