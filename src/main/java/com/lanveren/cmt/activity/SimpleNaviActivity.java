/*
 * Full-screen GPS navigation: onCreate sets the layout, hands the saved state to the navigation
 * map view and starts navigation in GPS mode. Each lifecycle step is forwarded to the map view,
 * and ActivityTracker is started at creation and stopped on destroy. Cancelling navigation or
 * pressing back finishes the activity.
 */
package com.lanveren.cmt.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.ActivityTracker;

public class SimpleNaviActivity extends BaseFragmentActivity
		implements AMapNaviViewListener {

	private AMapNaviView mAMapNaviView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_navi);
		initNavi(savedInstanceState);
	}

	private void initNavi(Bundle savedInstanceState) {
		mAMapNaviView = (AMapNaviView) findViewById(R.id.simplenavimap);
		// The map view must receive onCreate with the saved state before it is used.
		// onSaveInstanceState later writes its state back into the same kind of bundle.
		mAMapNaviView.onCreate(savedInstanceState);
		mAMapNaviView.setAMapNaviViewListener(this);

		// Paired with the stop call in onDestroy.
		ActivityTracker.getInstance(this).start();
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}

	@Override
	public void onLockMap(boolean isLock) {
	}

	@Override
	public void onNaviCancel() {
		this.finish();
	}

	@Override
	public void onNaviMapMode(int mode) {
	}

	@Override
	public void onNaviSetting() {
	}

	@Override
	public void onNaviTurnClick() {
	}

	@Override
	public void onNextRoadClick() {
	}

	@Override
	public void onScanViewButtonClick() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishing here still passes the event on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mAMapNaviView.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		mAMapNaviView.onResume();
		// Navigation stopped on pause starts again.
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}

	@Override
	public void onPause() {
		super.onPause();
		mAMapNaviView.onPause();
		// Navigation stops on every pause and starts again on resume.
		AMapNavi.getInstance(this).stopNavi();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAMapNaviView.onDestroy();
		ActivityTracker.getInstance(this).stop();
	}
}
