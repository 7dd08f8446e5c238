package com.lanveren.cmt.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar of an activity whose window has FLAG_TRANSLUCENT_STATUS (KitKat and
 * later): a view as tall as the status bar is laid over the top of the window's decor. a(true)
 * shows it, d(colorRes) colours it.
 */
public class z {

	private View tintView;

	public z(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int height = 0;
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			height = activity.getResources().getDimensionPixelSize(id);
		}
		tintView = new View(activity);
		tintView.setVisibility(View.GONE);
		decor.addView(tintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
	}

	public void a(boolean enabled) {
		tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void d(int colorRes) {
		tintView.setBackgroundResource(colorRes);
	}
}
