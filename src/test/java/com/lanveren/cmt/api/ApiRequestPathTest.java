package com.lanveren.cmt.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.activity.DialogActivity_;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Car;
import com.lanveren.cmt.model.CarRecord;
import com.lanveren.cmt.model.Gallery;
import com.lanveren.cmt.model.OrderDetail;
import com.lanveren.cmt.model.ProductDetail;
import com.lanveren.cmt.server.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request path ApiClient2 -> HttpClientUtil -> ResponseParser -> Handler against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestPathTest {

	private StubServer server;
	private Application app;
	private ApiClient2 api;
	private final List<Message> replies = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			replies.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() throws Exception {
		server = StubServer.forTest();
		app = RuntimeEnvironment.getApplication();
		Screens.freshApi();
		api = ApiClient2.getInstance(app);
	}

	@Test
	public void carAddedIsListed() throws Exception {
		logIn("13800000001");
		int carId = addCar("赣A12345");

		api.getUserCars(handler);
		List<Car> cars = content(R.id.data_get_user_cars);
		assertEquals(1, cars.size());
		assertEquals(carId, cars.get(0).getId());
		assertEquals("赣A12345", cars.get(0).getPlateNumber());
	}

	@Test
	public void recordSavedIsReadBackAndCounted() throws Exception {
		logIn("13800000002");
		int carId = addCar("赣A22222");
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

		api.addWashRecord(handler, carId, "0", today, "30", "洁美洗车", "");
		assertEquals("0", response(R.id.data_add_wash_record).getStateCode());
		api.getCarRecordList(handler, 1, 0, carId, 2);
		CarRecord listed = this.<Gallery>content(R.id.data_get_car_record_list).getPhotos().get(0);
		api.getWashRecord(handler, carId, listed.getId());
		OrderDetail current = this.<List<OrderDetail>>content(R.id.data_get_record_wash).get(0);
		assertEquals(today, current.getStatus());
		assertEquals("30", current.getCreateTime());
		assertEquals("洁美洗车", current.getPayTime());

		api.getMainCar(handler, "360100");
		Car overview = this.<ProductDetail>content(R.id.data_get_main_car).getCategories().get(0);
		assertEquals("30", overview.getMileage());
		assertEquals("30", overview.getRecordTitle());
		assertEquals(2, overview.getMarkType());
	}

	@Test
	public void callNeedingLoginAnswers401AndLogsOutWhileLoggedIn() throws Exception {
		api.getUserCars(handler);
		assertEquals("401", response(R.id.data_get_user_cars).getStateCode());

		new SettingsStore(app).keys().isLogin().put(true).apply();
		api.getUserCars(handler);
		Intent dialog = null;
		for (long end = System.currentTimeMillis() + 10000; dialog == null && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			dialog = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(DialogActivity_.class.getName(), dialog.getComponent().getClassName());
		assertEquals(2, dialog.getIntExtra(DialogActivity_.EXTRA_STATE, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(replies.isEmpty());
	}

	@Test
	public void withoutNetworkTheHandlerGetsNull() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		api.getCarBrands(handler);
		assertNull(reply(R.id.data_get_car_brand));
	}

	private void logIn(String cellphone) throws InterruptedException {
		api.sendSmsCode(handler, cellphone);
		assertEquals("0", response(R.id.data_send_mobile_code).getStateCode());
		api.login(handler, cellphone, server.smsCode(cellphone), "");
		assertEquals("0", response(R.id.data_login).getStateCode());
	}

	private int addCar(String plate) throws InterruptedException {
		api.addCar(handler, 1001, plate, "LFV3A21K8F3000001", "E000001", "", true, "92");
		return Integer.parseInt(this.<String>content(R.id.data_add_car));
	}

	/** Waits for the background request and delivers its reply on the main looper. */
	private Object reply(int what) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Message m : replies) {
				if (m.what == what) {
					replies.remove(m);
					return m.obj;
				}
			}
		}
		throw new AssertionError("no reply " + what);
	}

	private ApiResponse<?> response(int what) throws InterruptedException {
		return (ApiResponse<?>) reply(what);
	}

	@SuppressWarnings("unchecked")
	private <T> T content(int what) throws InterruptedException {
		ApiResponse<?> response = response(what);
		assertEquals(response.getMessage(), "0", response.getStateCode());
		return (T) response.getContent();
	}
}
