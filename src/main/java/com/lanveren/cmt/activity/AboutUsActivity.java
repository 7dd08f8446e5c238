/*
 * Shows the about screen: once views are bound it sets a fixed title and fills the version line
 * with the app name followed by the installed package's versionName, and the back click just
 * closes the screen.
 */
package com.lanveren.cmt.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lanveren.cmt.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BaseFragmentActivity {

	@ViewById TextView titleView;
	@ViewById TextView versionView;

	@AfterViews void initViews() {
		titleView.setText("关于示例应用");

		PackageManager packageManager=getPackageManager();
		try {
			// If the lookup of this app's own package fails, the version line keeps whatever text
			// the layout gave it, and the exception is only printed.
			PackageInfo packInfo=packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
			String version=packInfo.versionName;
			versionView.setText(getResources().getString(R.string.app_name)+version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

    @Click void onBackClicked() {
		finish();
	}
}
