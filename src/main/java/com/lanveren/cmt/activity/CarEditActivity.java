/*
 * Car editing screen. It receives a Car extra, shows its brand, plate and fuel type, and sends an
 * update through ApiClient on save, with the reply arriving in resultHandler. The plate is split
 * into a one-character province prefix in provinceView and the rest in plateNumberEdit. The prefix
 * can be changed through a popup grid of provinces. The car model is changed through
 * AddCarActivity_, whose request-code-108 result replaces carTypeId, the name text and the brand
 * image. List clicks go to listener objects built around this activity.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.ProvinceAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.Car;
import com.lanveren.cmt.model.OilItem;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_edit_car)
public class CarEditActivity extends BaseFragmentActivity {
	@ViewById TextView titleView;
	@ViewById TextView nameView, provinceView, fuelTypeView;
	@ViewById EditText plateNumberEdit, frameNumberEdit, engineNumberEdit, licenseEdit;
	@ViewById ImageView brandImageView;
	@ViewById Button saveButton;
	@Extra Car car;
	@Bean ApiClient carService;
	com.lantemex.cache.ImageLoader imageLoader;
	/**
	 * Starts as the car's model id and is replaced by the 108 result; this is the id onSaveClicked
	 * sends.
	 */
	int carTypeId;//车型Id
	String[] provinces;
	List<OilItem> fuelTypes;
	String[] fuelTypeNames;
	/**
	 * Both this listener and resultHandler are created at field initialisation and hold this
	 * activity.
	 */
	AdapterView.OnItemClickListener provinceClickListener = new CarEditItemClickListener(this);
	Handler resultHandler = new CarEditHandler(this);
	String fuelTypeCode;
	int selectedIndex;
	String selectedPlate;
	PopupWindow provincePopup;

	@AfterViews
	void setupViews() {
		titleView.setText("车辆编辑");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setCompoundDrawables(null, null, null, null);
		saveButton.setText("保存");
		imageLoader = com.lantemex.cache.ImageLoader.getInstance(context);
		// Province labels come from a string array resource and feed the popup grid's adapter.
		provinces = this.getResources().getStringArray(R.array.province_simple);
		plateNumberEdit.addTextChangedListener(new PlateTextWatcher(this));

		fillCarInfo();
	}

	void fillCarInfo() {
		// Requires the car extra; without it this line fails.
		carTypeId = car.getCarTypeId();
		fuelTypes = car.getOilItems();
		fuelTypeCode = car.getFuelTypeCode();

		// fuelTypeNames follows fuelTypes index for index and supplies the items for
		// showFuelTypeDialog.
		fuelTypeNames = new String[fuelTypes.size()];

		for (int i = 0; i < fuelTypes.size(); i++) {
			fuelTypeNames[i] = fuelTypes.get(i).getName();
		}

		imageLoader.display(car.getBrandUrl(), brandImageView);

		// Brand, series and type are joined by two spaces; Java string concatenation prints a null
		// part as "null".
		String brandString = car.getBrandName() + "  " + car.getSeriesName() + "  " + car.getTypeName();

		nameView.setText(brandString);

		String number = car.getPlateNumber();
		// The plate must have at least one character. For a seven-character plate, the first
		// character goes to provinceView and the other six to the edit box.
		provinceView.setText(number.substring(0, 1));

		plateNumberEdit.setText(number.subSequence(1, number.length()));

		fuelTypeView.setText(car.getFuelTypeName());
	}

	@Click
	void onBackClicked() {
		finish();
	}

	/**
	 * 点击保存车辆信息
	 */
	@Click
	void onSaveClicked() {
		String plateNumber = plateNumberEdit.getText().toString();

		// Only a minimum length is checked: five typed characters are rejected, and six or more
		// are accepted.
		if (plateNumber.length() < 6) {
			showShortToast("请输入正确的车牌号码");
		} else {
			// The province prefix is put back in front, so six typed characters plus the prefix
			// make seven.
			plateNumber = provinceView.getText().toString() + plateNumber;
			// The reply is delivered through resultHandler. fuelTypeCode is the value read from
			// the car, because the result of code 108 does not update it.
			carService.updateCar(resultHandler, car.getId(), carTypeId, plateNumber, frameNumberEdit.getText().toString(), engineNumberEdit.getText().toString(),
					licenseEdit.getText().toString(), true, fuelTypeCode);
		}
	}

	/**
	 * 点击重新选择车辆型号
	 */
	@Click
	void onBrandClicked() {
		// Request code 108 matches the case handled in onActivityResult.
		AddCarActivity_.createIntentBuilder(context).withIsFromEdit(true).startActivityForResult(108);
	}

	@Click
	void onProvinceClicked() {
		showProvincePopup();
	}

	@Click
	void showFuelTypeDialog() {
		// The dialog lists fuelTypeNames in fuelTypes order, so the index it reports lines up with
		// fuelTypes.
		new AlertDialog.Builder(context).setItems(fuelTypeNames, new CarTypeSelectListener(this)).setTitle("选择").create().show();
	}

	void showProvincePopup() {
		// A new view, adapter and PopupWindow are built on every call; provincePopup always refers
		// to the most recent one.
		View popupView = getLayoutInflater().inflate(R.layout.popupwindow_province, null);
		GridView gvContent = (GridView) popupView.findViewById(R.id.gvContent);

		gvContent.setOnItemClickListener(provinceClickListener);
		gvContent.setAdapter(new ProvinceAdapter(context, provinces));

		provincePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
		provincePopup.setFocusable(true);
		// 设置允许在外点击消失
		provincePopup.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		provincePopup.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
		// 第一个是父控件，那么就是在这个父控件里显示
		//第2个参数可以设置pop显示的位置 Gravity，BOTTOM表示在屏幕的下方
		//第3， 4个参数是x、y方向的偏移
		provincePopup.showAtLocation((View) findViewById(R.id.llMain), Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 选择车辆型号回传
			case 108:
				// Reads the extras the model picker returns; a missing carTypeId becomes 0.
				String brandString = data.getStringExtra("content");
				String brandUrl = data.getStringExtra("brandUrl");
				carTypeId = data.getIntExtra("carTypeId", 0);
				nameView.setText(brandString);
				imageLoader.display(brandUrl, brandImageView);
				break;
			}
		}
	}
}
