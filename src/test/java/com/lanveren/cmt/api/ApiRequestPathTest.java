/*
 * Drives one request from ApiClient_ with no active network and checks that the Handler it was
 * given still gets an answer, with a null payload. The handler copies each message it receives
 * into replies, and reply polls that list while running the main looper, so the test thread itself
 * delivers the background result.
 */
package com.lanveren.cmt.api;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request path ApiClient_ -> HttpClientUtil -> ResponseParser -> Handler.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestPathTest {

	private Application app;
	private ApiClient_ api;
	private final List<Message> replies = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain copies the message, because the looper recycles the original once
			// handleMessage returns.
			replies.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Screens.freshApi();
		api = ApiClient_.getInstance(app);
	}

	@Test
	public void withoutNetworkTheHandlerGetsNull() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		api.getCarBrands(handler);
		assertNull(reply(R.id.data_get_car_brand));
	}

	/** Waits for the background request and delivers its reply on the main looper. */
	private Object reply(int what) throws InterruptedException {
		// Polls for up to ten seconds, sleeping 20 ms between rounds; each round first runs
		// whatever the background request has posted to the main looper.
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
}
