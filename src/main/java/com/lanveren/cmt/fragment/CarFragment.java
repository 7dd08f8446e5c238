/*
 * Shows the car tab as one of three panels: a login prompt, an empty garage, or the current car's
 * card with limit, weather, oil price and cost figures. refreshView picks the panel from the login
 * flag and, when logged in, asks carPresenter for the main-car data with mainHandler as the reply
 * target. bindCarOverview then stores that data, fills the shared header and hands one car to
 * bindCar. viewState, carId and markType are set along this path and decide what the title tap,
 * the tag tap and the record buttons open. The first layout, the pull gesture and results from
 * started screens all reload through refreshListener, which calls refreshView.
 */
package com.lanveren.cmt.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.provider.CalendarContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.AddCarActivity_;
import com.lanveren.cmt.activity.CarRecordActivity_;
import com.lanveren.cmt.activity.LoginActivity_;
import com.lanveren.cmt.activity.MessageActivity_;
import com.lanveren.cmt.activity.RemindActivity_;
import com.lanveren.cmt.adapter.CarMarkAdapter;
import com.lanveren.cmt.adapter.ChooseCarAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.Car;
import com.lanveren.cmt.model.OilItem;
import com.lanveren.cmt.model.ProductDetail;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.dialog.DateUtil;
import com.lanveren.cmt.dialog.SpannableTextBuilder;
import com.lanveren.cmt.dialog.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_car)
public class CarFragment extends BaseFragment {

	@ViewById
	Button btnMessage;

	@ViewById
	Button btnNotice;

	@ViewById
	SwipeRefreshLayout refreshLayout;

	@ViewById
	ScrollView scrollView;

	@Bean
	ApiClient carPresenter;

	/**
	 * Obtained in initView from ImageLoader.getInstance and used by bindCarOverview to load the
	 * weather icon.
	 */
	com.lantemex.cache.ImageLoader imageLoader;

	/**
	 * 当前显示的车ID
	 */
	int carId;

	/**
	 * Looked up in the host activity in onAttach; the mark popup is shown at the bottom of this
	 * view.
	 */
	View rootView;

	@Pref
	SettingsStore userSession;

	/**
	 * Login flag as last read from userSession; onResume compares it with the stored value to
	 * detect a login change made in another screen.
	 */
	boolean loggedIn;

	/**
	 * 视图状态：0未登录，1未添加车，2显示车
	 */
	int viewState;

	/**
	 * Mark type of the bound car, set by bindCar; openMarkRecord converts it with
	 * CommUtil.fromPlatformCode to pick the record tab.
	 */
	int markType;

	/**
	 * Last reply bound by bindCarOverview; the limit, weather and oil dialogs read it, so they
	 * rely on a reply having been bound first.
	 */
	ProductDetail carOverview;

	/**
	 * Holds whichever popup was shown last, the mark grid or the car list; onClickListener
	 * dismisses that one.
	 */
	PopupWindow popupWindow;

	/** 标题 */
	@ViewById
	TextView titleText;

	/** 限行尾号 */
	@ViewById
	TextView plateText;

	/** 日期 */
	@ViewById
	TextView dateText;

	/** 限行信息 */
	@ViewById
	TextView limitText;

	@ViewById
	TextView washIndexText;

	/** 温度 */
	@ViewById
	TextView temperatureText;

	/** 油价 */
	@ViewById
	TextView oilPriceText;

	/** 油品 */
	@ViewById
	TextView oilNameText;

	@ViewById
	TextView costPerMonthText;

	@ViewById
	TextView costSameTypeText;

	@ViewById
	TextView costSameCityText;

	@ViewById
	TextView fuelComsumptionText;

	@ViewById
	TextView fcPercentSameCityText;

	@ViewById
	TextView fcPercentSameTypeText;

	@ViewById
	TextView nowCostText;

	@ViewById
	TextView lastCostText;

	@ViewById
	TextView lastMarkDayText;

	/** 标记文字 */
	@ViewById
	TextView markText;

	/** 限行图标 */
	@ViewById
	ImageView limitImage;

	@ViewById
	ImageView weatherImage;

	/** 车信息的布局 */
	@ViewById
	LinearLayout carInfoLayout;

	@ViewById
	RelativeLayout emptyLayout;

	@ViewById
	RelativeLayout noLoginLayout;

	/**
	 * markNames and markIcons are parallel arrays and must keep the same length and order. A grid
	 * position i opens the add screen of record type i.
	 */
	String[] markNames = { "停车", "加油", "洗车", "过路", "保养", "美容", "保险", "违章", "维修",
			"改装", "其他" };

	int[] markIcons = { R.drawable.ic_mark_park, R.drawable.ic_mark_fuel,
			R.drawable.ic_mark_wash, R.drawable.ic_mark_pass,
			R.drawable.ic_mark_maintain, R.drawable.ic_mark_beauty,
			R.drawable.ic_mark_insurance, R.drawable.ic_mark_violate,
			R.drawable.ic_mark_repair, R.drawable.ic_mark_refitting,
			R.drawable.ic_mark_other };

	/**
	 * Cleared and refilled, not replaced, on each reply; the dropdown adapter is built from it
	 * each time the list opens.
	 */
	List<Car> carList = new ArrayList<Car>();

	/**
	 * Fuel types of the latest reply; bindCar looks up the car's oil price here, so
	 * bindCarOverview refills it before calling bindCar.
	 */
	List<OilItem> oilPriceList = new ArrayList<OilItem>();

	@AfterViews
	void initView() {
		titleText.setText("车");
		loggedIn = userSession.isLoggedIn().getOr(false);
		imageLoader = com.lantemex.cache.ImageLoader.getInstance(context);
		btnNotice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notice,
				0, 0, 0);
		refreshLayout.setColorSchemeResources(R.color.title_bg);
		refreshLayout.setOnRefreshListener(refreshListener);

		if (loggedIn) {
			// Posted so the spinner is set once the layout is attached; setRefreshing does not
			// call the listener, so onRefresh is called by hand to start the load.
			refreshLayout.post(new Runnable() {
				public void run() {
					refreshLayout.setRefreshing(true);
					refreshListener.onRefresh();
				}
			});
		} else {
			// Logged out there is nothing to load, so the panel switches straight to the login
			// prompt.
			refreshView();
		}

		scrollView.setOnTouchListener(onScrollTouchListener);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	void updateNoticeIcon() {
		// Any calendar event whose title starts with the fixed prefix counts as a reminder;
		// moveToFirst is true only when the query returned at least one row.
		Cursor cursor = context.getContentResolver().query(
				CalendarContract.Events.CONTENT_URI, null,
				"title like '车名堂-%'",
				null, null);
		boolean hasNotice = cursor.moveToFirst();
		cursor.close();

		if (hasNotice) {
			btnNotice.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_notice_has, 0, 0, 0);
		} else {
			btnNotice.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_notice, 0, 0, 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The panels are rebuilt only when the stored flag differs from the cached one, so a plain
		// resume does not trigger a reload.
		if (loggedIn != userSession.isLoggedIn().getOr(false)) {
			loggedIn = userSession.isLoggedIn().getOr(false);
			refreshView();
		}
		// While logged in, the message and reminder icons are refreshed on every resume; the
		// calendar check runs only on API 14 and up, where CalendarContract exists.
		if (userSession.isLoggedIn().get()) {
			if (userSession.getUnReadMsgCount().get() > 0) {
				btnMessage.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_message_unread, 0, 0, 0);
			} else {
				btnMessage.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_message, 0, 0, 0);
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				updateNoticeIcon();
			}
		}
	}

	void refreshView() {
		// All three panels are hidden first so that only the one picked afterwards is visible: the
		// login panel here, or the car or empty panel once the reply reaches bindCarOverview.
		carInfoLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		noLoginLayout.setVisibility(View.GONE);
		// 未登录
		if (!loggedIn) {
			noLoginLayout.setVisibility(View.VISIBLE);

			viewState = 0;
			// 顶部按钮
			btnMessage.setVisibility(View.GONE);
			btnNotice.setVisibility(View.GONE);
			// 标题
			titleText.setText("车");
			titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			titleText.setCompoundDrawablePadding(0);
			// Pull-to-refresh stays off while logged out; the scroll touch listener also
			// re-enables it only when loggedIn is true.
			refreshLayout.setEnabled(false);
		}
		else {
			// The state is set to 1 before the reply arrives, so a tap on the tag meanwhile opens the
			// add-car screen. A fixed default city code is sent when none is saved.
			viewState = 1;
			carPresenter.getMainCar(mainHandler,
					userSession.getCityCode().getOr("360100"));
			// 顶部按钮
			btnMessage.setVisibility(View.VISIBLE);
			btnNotice.setVisibility(View.VISIBLE);
			refreshLayout.setEnabled(true);
		}
	}

	@Click
	void openMessage() {
		MessageActivity_.intentFor(context).start();
	}

	@Click
	void openRemind() {
		RemindActivity_.intentBuilder(context).start();
	}

	@Click
	void openMarkPopup() {
		if (loggedIn) {
			showMarkPopup();
		}
	}

	/**
	 * 车库中添加车
	 */
	@Click
	void addCar() {
		if (loggedIn) {
			AddCarActivity_.createIntentBuilder(context).startActivityForResult(102);
		}
	}

	@Click
	void openLogin() {
		LoginActivity_.newBuilder(context).start();
	}

	@Click
	void showCarDropDown() {
		if (viewState == 2) {
			showCarDropDownList();
		}
	}

	@Click
	void onChooseCarClick() {
		// With no car bound the title acts as a shortcut: logged out it opens login (105), with an
		// empty garage it opens add-car (102); with a car shown the tap does nothing here and the
		// dropdown opens through showCarDropDown.
		switch (viewState) {
		case 0:
			LoginActivity_.newBuilder(context).startForResult(105);
			break;
		case 1:
			AddCarActivity_.createIntentBuilder(context).startActivityForResult(102);
			break;

		default:
			break;
		}
	}

	@Click
	void openMaintainRecord() {
		// Each record opener sends carId of the bound car with request code 103, so a successful
		// result reloads the tab; index 11 and index 1 pick fixed tabs, while openMarkRecord
		// derives one from markType.
		CarRecordActivity_.intentBuilder(context).setCarId(carId).setIndex(11)
				.startActivityForResult(103);
	}

	@Click
	void openFuelRecord() {
		CarRecordActivity_.intentBuilder(context).setCarId(carId).setIndex(1)
				.startActivityForResult(103);
	}

	@Click
	void openMarkRecord() {
		CarRecordActivity_.intentBuilder(context).setCarId(carId)
				.setIndex(CommUtil.fromPlatformCode(markType))
				.startActivityForResult(103);
	}

	@Click
	void showLimitInfo() {
		new AlertDialog.Builder(context)
				.setTitle("限行信息")
				.setMessage(
						"限行说明：" + carOverview.getLimitRemark() + "\n\n" + "限行时段："
								+ carOverview.getLimitTime() + "\n\n" + "限行区域："
								+ carOverview.getLimitRegion() + "\n\n" + "限行处罚："
								+ carOverview.getLimitPenalty()).show();
	}

	@Click
	void showWeatherInfo() {
		new AlertDialog.Builder(context).setTitle("天气信息")
				.setMessage(
						"温度：" + carOverview.getLowTemperature() + "℃~"
								+ carOverview.getHighTemperature() + "℃"
								+ "\n\n洗车说明：" + carOverview.getWashDetail()).show();
	}

	@Click
	void showOilPriceInfo() {
		StringBuffer buffer = new StringBuffer();
		int size = carOverview.getFuelTypes().size();
		// Entries are joined by a blank line with none after the last: for two fuel types, i + 1 <
		// size holds only at i = 0, so exactly one separator is written.
		for (int i = 0; i < size; i++) {
			OilItem item = carOverview.getFuelTypes().get(i);
			buffer.append(item.getName() + "：￥" + item.getPrice() + "元/每升"
					+ (i + 1 < size ? "\n\n" : ""));
		}
		new AlertDialog.Builder(context).setTitle("油价信息")
				.setMessage(buffer.toString()).show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		rootView = activity.findViewById(R.id.llMain);
	}

	/**
	 * 创建车辆辅助信息
	 */
	void bindCarOverview(ProductDetail data) {
		carOverview = data;

		Date now = new Date();
		dateText.setText(DateUtil.formatDate(now, "MM月dd日") + "  "
				+ DateUtil.weekdayName(now));

		String platNumber = data.getLimitNumbers();
		// Only the numbers are coloured: for "4和9" the span covers the first 3 characters of "4和9
		// 尾号限行". When the reply has no numbers, plateText keeps its earlier text.
		if (StringUtils.isNotEmpty(platNumber)) {
			SpannableTextBuilder builder = new SpannableTextBuilder(context,
					platNumber + " 尾号限行");
			builder.setForegroundColor(0, platNumber.length(), R.color.blue);
			plateText.setText(builder.getText());
		}

		washIndexText.setText(data.getWashIndex());
		imageLoader.display(data.getWeatherIconUrl(), weatherImage);

		temperatureText.setText(data.getWeather() + " " + data.getTemperature() + "℃");

		oilPriceList.clear();
		oilPriceList.addAll(data.getFuelTypes());

		carList.clear();
		carList.addAll(data.getCars());

		// 显示正常的页面或空车库
		if (carList.isEmpty()) {
			viewState = 1;
			carInfoLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			noLoginLayout.setVisibility(View.GONE);
		} else {
			titleText.setCompoundDrawablePadding(CommUtil.dipToPx(context, 5.0F));
			titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_arrow_down_white, 0);
			carInfoLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			noLoginLayout.setVisibility(View.GONE);
			// 上次选中的车
			int lastDefaultCarId = userSession.getDefaultCarId().getOr(0);
			if (lastDefaultCarId != 0) {
				for (int i = 0; i < carList.size(); i++) {
					Car car = carList.get(i);
					if (lastDefaultCarId == car.getId()) {
						// 绑定车辆
						bindCar(car);
						return;
					}
				}
			}
			// 绑定默认车辆
			bindCar(carList.get(0));
		}
	}

	/**
	 * 绑定车
	 */
	void bindCar(Car car) {
		titleText.setText(car.getName());
		// carId is what the record buttons send, and viewState 2 is what lets a title tap open the
		// car dropdown.
		carId = car.getId();
		markType = car.getMarkType();
		viewState = 2;
		// 限行信息图标
		limitText.setText(car.getLimitState() == 0 ? "不限行" : "限行");
		limitImage
				.setImageResource(car.getLimitState() == 0 ? R.drawable.ic_car_no_limit
						: R.drawable.ic_car_limit);
		// 其他
		costPerMonthText.setText(car.getTotalMoneyPerMonth());
		costSameCityText.setText(car.getTmpmPercentCity() + "%");
		costSameTypeText.setText(car.getTmpmPercentCarType() + "%");
		fuelComsumptionText.setText(car.getFuelComsumption());
		fcPercentSameCityText.setText(car.getFcPercentCity() + "%");
		fcPercentSameTypeText.setText(car.getFcPercentCarType() + "%");
		nowCostText.setText(car.getLatestCost());
		lastCostText.setText(car.getLatestBeforeCost());
		lastMarkDayText.setText(car.getLatestBeforeDays() + "");
		markText.setText(car.getMarkName());
		setMarkIcon(car.getMarkType());
		// With an oil type, the matching fuel entry is shown and both fields stay blank if none
		// matches; without one, the first fuel entry is shown, which needs oilPriceList to hold at
		// least one item.
		if (StringUtils.isNotEmpty(car.getOilType())) {
			oilPriceText.setText("");
			oilNameText.setText("");
			for (Iterator<OilItem> itemIter = oilPriceList.iterator(); itemIter
					.hasNext();) {
				OilItem item = itemIter.next();
				if (car.getOilType().equals(item.getType())) {
					oilPriceText.setText(item.getPrice());
					oilNameText.setText(item.getName());
					break;
				}
			}
		} else {
			oilPriceText.setText(oilPriceList.get(0).getPrice());
			oilNameText.setText(oilPriceList.get(0).getName());
		}
	}

	/**
	 * 设定标记的图标
	 */
	void setMarkIcon(int type) {
		// Codes without a case, such as 0, 2 or 11, keep the wash icon; this numbering differs
		// from the markNames order used by the popup grid, where index 3 is 过路 but code 3 shows
		// the maintain icon.
		int drawableId = R.drawable.ic_mark_wash;
		switch (type) {
		case 1:
			drawableId = R.drawable.ic_mark_fuel;
			break;
		case 3:
			drawableId = R.drawable.ic_mark_maintain;
			break;
		case 4:
			drawableId = R.drawable.ic_mark_beauty;
			break;
		case 5:
			drawableId = R.drawable.ic_mark_repair;
			break;
		case 6:
			drawableId = R.drawable.ic_mark_refitting;
			break;
		case 7:
			drawableId = R.drawable.ic_mark_pass;
			break;
		case 8:
			drawableId = R.drawable.ic_mark_park;
			break;
		case 9:
			drawableId = R.drawable.ic_mark_insurance;
			break;
		case 10:
			drawableId = R.drawable.ic_mark_violate;
			break;
		case 12:
			drawableId = R.drawable.ic_mark_inspection;
			break;

		case 13:
			drawableId = R.drawable.ic_mark_other;
			break;
		}
		// The icon goes in the top slot, so it is drawn above the mark text.
		markText.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
	}

	void showMarkPopup() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View popupView = inflater.inflate(R.layout.popupwindow_mark, null);
		GridView contentView = (GridView) popupView
				.findViewById(R.id.gvContent);
		// The grid shares onItemClickListener with the car dropdown list.
		contentView.setOnItemClickListener(onItemClickListener);
		contentView.setAdapter(new CarMarkAdapter(context, markNames,
				markIcons));
		// 点击取消
		RelativeLayout rootLayout = (RelativeLayout) popupView
				.findViewById(R.id.rlMain);
		// rlMain is the full-screen backdrop; a tap on it reaches onClickListener and dismisses
		// the popup.
		rootLayout.setOnClickListener(onClickListener);
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// On older Android releases a PopupWindow without a background drawable ignores outside
		// touches and back, hence the transparent one.
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.transparent));
		popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * The cars come from carList. A footer row labelled "车辆管理" closes the popup and opens the garage.
	 */
	void showCarDropDownList() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View popupView = inflater.inflate(R.layout.choose_car_drop_down_list,
				null);
		RelativeLayout rootLayout = (RelativeLayout) popupView
				.findViewById(R.id.rlMain);
		rootLayout.setOnClickListener(onClickListener);
		ListView listView = (ListView) popupView.findViewById(R.id.lvDropDown);

		View item = LayoutInflater.from(context).inflate(
				R.layout.item_choose_car_drop_down, null);
		item.setOnClickListener(new CarGarageClickListener(this));
		TextView carNameView = (TextView) item.findViewById(R.id.tvName);
		carNameView.setText("车辆管理");
		item.findViewById(R.id.ivBrand).setVisibility(View.GONE);
		// The footer is added before setAdapter, which older ListView releases require, and stays
		// below the car rows.
		listView.addFooterView(item);

		listView.setAdapter(new ChooseCarAdapter(context, carList));
		listView.setOnItemClickListener(onItemClickListener);

		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.transparent));
		// Dropped below the title, the view whose tap opened it.
		popupWindow.showAsDropDown(titleText);
	}

	SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		public void onRefresh() {
			refreshView();
		}
	};

	/**
	 * Keeps a pull inside the scroll view from refreshing at once: refresh is off from finger-down
	 * until the finger has moved more than 80 px below where it went down. Moves short of that
	 * return true, so the ScrollView's own handling does not receive them. From a down at y = 100,
	 * a move to y = 190 (90 px) re-enables refresh, while a move to y = 150 is consumed.
	 */
	View.OnTouchListener onScrollTouchListener = new View.OnTouchListener() {
		float downX;
		float downY;

		public boolean onTouch(View v, MotionEvent event) {
			boolean stopPropagation = false;
			Log.e("touch", event.getAction() + "");
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				downY = event.getY();

				refreshLayout.setEnabled(false);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (event.getY() - downY > 80) {
					refreshLayout.setEnabled(loggedIn);
				} else {
					stopPropagation = true;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// On lift-up refresh is restored, but only while logged in.
				refreshLayout.setEnabled(loggedIn);
			}

			return stopPropagation;
		}
	};

	AdapterView.OnItemClickListener onItemClickListener = new CarItemClickListener(this);

	/**
	 * Replies of carPresenter.getMainCar are delivered to this handler.
	 */
	Handler mainHandler = new CarHandler(this);

	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rlMain:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results for requests 101 to 103 reload; any other code or a cancelled
		// result leaves the tab as it is. The reload is posted the same way as in initView.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
			case 102:
			case 103:
				if (userSession.isLoggedIn().get()) {
					refreshLayout.post(new Runnable() {
						public void run() {
							refreshLayout.setRefreshing(true);
							refreshListener.onRefresh();
						}
					});
				}
				break;
			}
		}
	}
}
