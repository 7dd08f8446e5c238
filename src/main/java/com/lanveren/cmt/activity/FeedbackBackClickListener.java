/*
 * Click listener that calls the feedback activity's onBack for any click, whatever the view.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {

	final FeedbackActivity_ activity;

	FeedbackBackClickListener(FeedbackActivity_ paramFeedbackActivity_){
		this.activity = paramFeedbackActivity_;
	}

	@Override
	public void onClick(View view) {
		activity.onBack();
	}

}
