/*
 * Multi-step screen for adding a car: a ViewAnimator moves through brand, series and type lists to
 * a confirm page, where the plate number, province prefix and fuel type are set. initViews loads
 * the slide animations and province names, sets a default province, wires listeners and requests
 * car brands; API replies arrive on the handler. nextStep and previousStep move one page and set
 * the matching title, while the back key and back click both step back, closing the screen only
 * from the first page. Fuel types are fetched the first time the confirm page is reached and are
 * kept in oilItems.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.ProvinceAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.HomeSection;
import com.lanveren.cmt.model.OilItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_car)
public class AddCarActivity extends BaseFragmentActivity {

	@ViewById TextView titleView;
	@ViewById TextView brandView;
	@ViewById TextView seriesView;
	@ViewById TextView typeView;
	@ViewById TextView provinceView;
	@ViewById TextView fuelTypeView;
	@ViewById ListView brandList;
	@ViewById ListView seriesList;
	@ViewById ListView typeList;
	@ViewById ViewAnimator flipper;
	@ViewById Button ensureButton;
	@ViewById EditText plateNumberEdit;
	@ViewById LinearLayout rightTagContainer;

	@Extra boolean isFromEdit;

	int selectedIndex;
	String selectedId;
	String brandName;
	String seriesName;
	String typeName;
	String provinceName;
	int carTypeIndex;
	String brandUrl;
	PopupWindow provincePopup;
	@Bean ApiClient carService;

	String[] provinces;
	List<OilItem> oilItems = new ArrayList<OilItem>();
	int selectedOilIndex;//选中常用油品的index
	String[] oilNames;//存放所有可用油品的名称
	private Animation slideInLeftAnim;
	private Animation slideInRightAnim;
	private Animation slideOutLeftAnim;
	private Animation slideOutRightAnim;

	/**
	 * The listeners and handler are built when the activity is constructed and are handed this
	 * activity, so they can read and change its fields.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AddCarItemClickListener(this);
	View.OnClickListener clickListener = new AddCarClickListener(this);
	Handler handler = new AddCarHandler(this);

	@AfterViews void initViews() {
		titleView.setText("选择品牌");

		slideInLeftAnim=AnimationUtils.loadAnimation(this, R.anim.i_slide_in_left);
		slideInRightAnim=AnimationUtils.loadAnimation(this, R.anim.i_slide_in_right);
		slideOutLeftAnim=AnimationUtils.loadAnimation(this, R.anim.i_slide_out_left);
		slideOutRightAnim=AnimationUtils.loadAnimation(this, R.anim.i_slide_out_right);

		provinces=getResources().getStringArray(R.array.province_simple);
		// Fixed default province prefix until the user picks one from the popup.
		provinceView.setText("赣");

		ensureButton.setOnClickListener(clickListener);
		provinceView.setOnClickListener(clickListener);
		plateNumberEdit.addTextChangedListener(new AddCarTextWatcher(this));
		carService.getCarBrands(handler);
	}
	/**
	 * Each call builds a new full-width popup anchored to the bottom of llMain. Making it
	 * focusable and outside-touchable with a transparent background lets a touch outside it, or
	 * the back key, dismiss it.
	 */
	void showProvincePopup() {
		View popupView=getLayoutInflater().inflate(R.layout.popupwindow_province, null);
		GridView gvContent=(GridView)popupView.findViewById(R.id.gvContent);
		gvContent.setOnItemClickListener(itemClickListener);
		gvContent.setAdapter(new ProvinceAdapter(context, provinces));
		provincePopup=new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		provincePopup.setFocusable(true);
		provincePopup.setOutsideTouchable(true);
		provincePopup.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
		provincePopup.showAtLocation((View) findViewById(R.id.llMain), Gravity.BOTTOM, 0, 0);
	}

	@Click void onBackPressedStep() {previousStep();}
	void previousStep() {
		// Pages are 0 brand, 1 series, 2 type and 3 confirm. Going back sets the title of the page
		// being returned to and slides in from the right; page 0 finishes the activity instead.
		switch (flipper.getDisplayedChild()) {
			case 0:
				finish();
				break;
			case 1:
				titleView.setText("选择品牌");
				flipper.setInAnimation(slideInRightAnim);
				flipper.setOutAnimation(slideOutRightAnim);
				flipper.showPrevious();
				break;
			case 2:
				titleView.setText("选择车系");
				flipper.setInAnimation(slideInRightAnim);
				flipper.setOutAnimation(slideOutRightAnim);
				flipper.showPrevious();
				break;
			case 3:
				titleView.setText("选择车型");
				flipper.setInAnimation(slideInRightAnim);
				flipper.setOutAnimation(slideOutRightAnim);
				flipper.showPrevious();
				break;
		}
	}
	void nextStep() {
		// Page 3 has no case, so nextStep does nothing on the confirm page. Entering page 3
		// fetches fuel types only while oilItems is empty, so a later visit reuses the list.
		switch (flipper.getDisplayedChild()) {
			case 0:
				titleView.setText("选择车系");
				flipper.setInAnimation(slideInLeftAnim);
				flipper.setOutAnimation(slideOutLeftAnim);
				flipper.showNext();
				break;
			case 1:
				titleView.setText("选择车型");
				flipper.setInAnimation(slideInLeftAnim);
				flipper.setOutAnimation(slideOutLeftAnim);
				flipper.showNext();
				break;
			case 2:
				titleView.setText("确认信息");
				flipper.setInAnimation(slideInLeftAnim);
				flipper.setOutAnimation(slideOutLeftAnim);
				flipper.showNext();
				if (oilItems.isEmpty()) {
					carService.getFuelTypes(handler);
				}
				break;
		}
	}
	/**
	 * Adds one tag view per section, in list order, plus one touch listener for the whole
	 * container; calling it again appends more tags rather than replacing them.
	 */
	void buildRightTags(List<HomeSection> sectionList) {
		for(int i=0;i<sectionList.size();i++){
			View view=LayoutInflater.from(context).inflate(R.layout.item_right_tag,null);
			TextView tvTag=(TextView)view.findViewById(R.id.tvTag);
			tvTag.setTextColor(getResources().getColor(R.color.blue));
			tvTag.setPadding(10, 2, 10, 2);
			tvTag.setText(sectionList.get(i).getTitle());
			rightTagContainer.addView(view);
		}
		rightTagContainer.setOnTouchListener(new AddCarTouchListener(this, sectionList));
	}

	/**
	 * The back key steps back one page instead of closing the screen right away.
	 */
	@Override
	public void onBackPressed() {previousStep();}
	/**
	 * Replaces the cached fuel list and resets the selection to the first item. With an empty
	 * list, the view text, click listener and oilNames stay as they were; with three items, for
	 * example, oilNames gets their three names in order.
	 */
	void showOilItems(List<OilItem> items) {
		oilItems.clear();
		oilItems.addAll(items);
		selectedOilIndex=0;
		if (oilItems.size()>0) {
			fuelTypeView.setText("常用油品："+oilItems.get(selectedOilIndex).getName());
			fuelTypeView.setOnClickListener(clickListener);
			oilNames=new String[oilItems.size()];
			for (int i=0;i<oilItems.size();i++) {
				oilNames[i]=oilItems.get(i).getName();
			}
		}
	}
}
