package com.lanveren.cmt.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanveren.cmt.R;

import org.a.a.c_2;

@org.a.a.k(a = R.layout.activity_car_light_detail)
public class CarLightDetailActivity extends BaseFragmentActivity {
	@org.a.a.bc ImageView imageView;
	@org.a.a.bc TextView titleView, detailView;
	@org.a.a.u_2 String imgUrl, detail, title;
	com.a.a.b imageLoader;

	@c_2
	void setupViews() {
		imageLoader = com.a.a.b.a(context);
		imageLoader.a(imgUrl, imageView);
		titleView.setText(title);

		// The title is repeated above the detail, separated by a blank line. A missing title or
		// detail shows up as the text null.
		String detailString = new StringBuilder(String.valueOf(title)).append("\n\n").append(detail).toString();

		detailView.setText(detailString);
	}

	@org.a.a.i
	void onBackClicked() {
		finish();
	}
}
