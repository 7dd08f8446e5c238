/*
 * Routes taps on the ServiceFragment's shortcut views: ivIcon opens its item's URL in a web view,
 * ll07 opens the gas-station screen, and every other view opens the shop screen with a category
 * code.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.GasStationActivity_;
import com.lanveren.cmt.activity.ShopActivity_;
import com.lanveren.cmt.activity.WebViewActivity_;
import com.lanveren.cmt.model.FeedItem;

class ShortcutClickListener implements View.OnClickListener{
final private ServiceFragment owner;
ShortcutClickListener(ServiceFragment o){
	owner = o;
}
@Override
public void onClick(View v) {
	if (v.getId() == R.id.ivIcon) {
		// ivIcon views must carry their FeedItem as the tag, or this cast fails.
		FeedItem itemData = (FeedItem) v.getTag();
		WebViewActivity_.newBuilder(owner.context)
				.withUrl(itemData.getUrl()).start();
	} else if (v.getId() == R.id.ll07) {
		GasStationActivity_.newIntentBuilder(owner.context)
				.start();
	} else {
		// Any id not listed keeps the code "0"; the codes do not follow view order, for example
		// ll01 sends "3" and ll02 sends "2".
		String category = "0";
		switch (v.getId()) {
		case R.id.ll00:
			category = "1";
			break;
		case R.id.ll01:
			category = "3";
			break;
		case R.id.ll02:
			category = "2";
			break;
		case R.id.ll03:
			category = "5";
			break;
		case R.id.ll04:
			category = "4";
			break;
		case R.id.ll05:
			category = "6";
			break;
		case R.id.ll06:
			category = "9";
			break;
		case R.id.ll08:
			category = "8";
			break;
		}

		ShopActivity_.intentBuilder(owner.context)
				.serviceType(category).start();
	}
}
}
