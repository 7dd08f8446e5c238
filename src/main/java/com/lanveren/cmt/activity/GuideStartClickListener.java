/*
 * On the guide's start button, stores the current app version name under userVersion in settings.
 * It then starts the main activity and finishes the guide, so the back button does not return to
 * it.
 */
package com.lanveren.cmt.activity;

import android.view.View;

import com.lanveren.cmt.api.SettingsStore.Keys;
import com.lanveren.cmt.dialog.CommUtil;

class GuideStartClickListener implements View.OnClickListener {

	final GuideActivity activity;

	GuideStartClickListener(GuideActivity paramGuideActivity) {
		this.activity = paramGuideActivity;
	}

	@Override
	public void onClick(View v) {
		Keys keys = activity.settings.keys().userVersion().put(CommUtil.getVersionName(this.activity.context));
		keys.apply();
		
		MainActivity_.intentFor(this.activity.context).start();
		this.activity.finish();
	}

}
