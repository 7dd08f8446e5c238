/*
 * Base activity for the app's screens. Each instance registers itself with the application object
 * when created and unregisters when destroyed, reports resume and pause to the Umeng analytics
 * agent, and offers toast and progress-dialog helpers. It also puts a login step in front of
 * navigation. startActivityOrLogin either opens the target directly with request code 1, or
 * remembers the target and its extras and opens the login screen with request code 200.
 * onActivityResult then forwards a successful login result to the remembered target.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Looked up from the application only when still null, so a value set earlier by a subclass is
	 * kept.
	 */
	protected ActivityApp_ app;
	protected Context context;
	/**
	 * Evaluated per instance from the runtime class, so it holds the subclass name, not this
	 * class's.
	 */
	protected String className = getClass().getName();
	/**
	 * Together with targetExtras, holds the destination between startActivityOrLogin and the
	 * request-code-200 result; each new login detour overwrites both.
	 */
	private Class<? extends Activity> targetActivity;
	private Bundle targetExtras;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (app == null) {
			app = (ActivityApp_) getApplication();
		}

		// Registering here and removing in onDestroy keeps the application's list equal to the
		// live activities that exitApp finishes.
		app.addActivity(this);
		context = this;
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
	}

	@Override
	protected void onDestroy() {
		app.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟的统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟的统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	public void showLongToast(String... msg) {
		// With no argument or a null array the fixed fallback text is shown; when several strings
		// are passed, only the first is used.
		if (msg == null || msg.length == 0) {
			Toast.makeText(context, "网络不给力!", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, msg[0], Toast.LENGTH_LONG).show();
		}
	}

	public void showShortToast(String... msg) {
		if (msg == null || msg.length == 0) {
			Toast.makeText(context, "网络不给力!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, msg[0], Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 如果progressDialog不存在,创建progressDialog
	 */
	public void showProgressDialog(boolean cancelable, String... msg) {
		// The dialog is built once per activity, so cancelable takes effect only on the first
		// call; later calls just change the message and show it again.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(cancelable);
		}

		if (msg == null || msg.length == 0) {
			progressDialog.setMessage("数据加载中");
		} else {
			progressDialog.setMessage(msg[0]);
		}

		progressDialog.show();
	}

	/**
	 * 如果progressDialog存在,关闭progressDialog
	 */
	public void dismissProgressDialog() {
		// No-op before the first show or when the dialog is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void exitApp() {
		app.finishAllActivities();
	}

	/**
	 * 跳转到指定Activity，如果没有登陆到登陆页面
	 */
	protected void startActivityOrLogin(
			Class<? extends Activity> targetActivity, boolean isLogin,
			Bundle extras) {
		if (isLogin) {
			Intent intent = new Intent();
			intent.putExtras(extras);
			intent.setClass(context, targetActivity);
			startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent();
			// Saved so onActivityResult can reach the target after login succeeds.
			this.targetActivity = targetActivity;
			this.targetExtras = extras;
			intent.setClass(context, LoginActivity_.class);
			startActivityForResult(intent, 200);
		}
	}

	/**
	 * 登陆成功后跳转到之前指定的Activity
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results with request code 200 are handled; the login screen's returned
		// intent is reused, gets the saved extras added, and is pointed at the saved target.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 200:
				data.putExtras(targetExtras);
				startActivityForResult(data.setClass(context, targetActivity), 1);
				break;
			}
		}
	}
}
