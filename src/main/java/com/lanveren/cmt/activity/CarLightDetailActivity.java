/*
 * Detail screen that loads an image from imgUrl, puts the title in the header, and shows the
 * title, a blank line and the detail text in one text view.
 */
package com.lanveren.cmt.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanveren.cmt.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_car_light_detail)
public class CarLightDetailActivity extends BaseFragmentActivity {
	@ViewById ImageView imageView;
	@ViewById TextView titleView, detailView;
	@Extra String imgUrl, detail, title;
	com.lantemex.cache.ImageLoader imageLoader;

	@AfterViews
	void setupViews() {
		imageLoader = com.lantemex.cache.ImageLoader.getInstance(context);
		imageLoader.display(imgUrl, imageView);
		titleView.setText(title);

		// String.valueOf turns a null title into "null". For title T and detail D the text is
		// "T\n\nD".
		String detailString = new StringBuilder(String.valueOf(title)).append("\n\n").append(detail).toString();

		detailView.setText(detailString);
	}

	@Click
	void onBackClicked() {
		finish();
	}
}
