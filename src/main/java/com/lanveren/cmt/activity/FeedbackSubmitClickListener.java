/*
 * Click listener that calls the feedback activity's onSubmit for any click, whatever the view.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener {

	final FeedbackActivity_ activity;

	FeedbackSubmitClickListener(FeedbackActivity_ paramFeedbackActivity_){
		this.activity = paramFeedbackActivity_;
	}

	@Override
	public void onClick(View view) {
		activity.onSubmit();
	}

}
