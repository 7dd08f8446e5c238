/*
 * Click listener that leaves the garage screen through finishWithResult instead of a plain finish,
 * for any click.
 */
package com.lanveren.cmt.activity;

import android.view.View;

class GarageBackClickListener implements View.OnClickListener {

	final GarageActivity_ activity;

	GarageBackClickListener(GarageActivity_ paramGarageActivity_){
		this.activity = paramGarageActivity_;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithResult();
	}

}
