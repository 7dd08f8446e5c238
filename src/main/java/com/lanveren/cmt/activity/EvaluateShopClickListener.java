/*
 * Click listener that sends any click on its view to the activity's onBack, without checking which
 * view fired.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class EvaluateShopClickListener implements View.OnClickListener {

	final EvaluateShopActivity_ activity;

	EvaluateShopClickListener(EvaluateShopActivity_ paramEvaluateShopActivity_){
		this.activity = paramEvaluateShopActivity_;
	}

	@Override
	public void onClick(View view) {
		activity.onBack();
	}

}
