package com.lanveren.cmt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lanveren.cmt.activity.LoginActivity_;
import com.lanveren.cmt.api.SettingsStore;

/**
 * Base of the tab fragments: context is the hosting activity from attach on, short toasts with
 * the activities' default text, and navigation that asks for a login first.
 */
public class BaseFragment extends Fragment {
	protected Context context;
	/**
	 * The screen navigate keeps while the login screen it opened is showing.
	 */
	private Class<? extends Activity> targetActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/**
	 * Only msg[0] is shown. With no argument, a fixed network-failure text is used.
	 */
	public void showShortToast(String... msg) {
		Toast.makeText(context, msg == null || msg.length == 0 ? "网络不给力!" : msg[0], Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens target when isLogin is true; otherwise opens the login screen first, and target when
	 * the user comes back logged in.
	 */
	protected void navigate(Class<? extends Activity> target, boolean isLogin) {
		if (isLogin) {
			startActivity(new Intent(context, target));
		} else {
			targetActivity = target;
			startActivity(new Intent(context, LoginActivity_.class));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (targetActivity != null && new SettingsStore(context).isLoggedIn().get()) {
			startActivity(new Intent(context, targetActivity));
		}
		targetActivity = null;
	}
}
