/*
 * Handles a tap on an evaluation thumbnail by starting PictureViewerActivity_ with all photo URLs
 * of the evaluation, using the adapter's context.
 */
package com.lanveren.cmt.adapter;

import android.view.View;

import com.lanveren.cmt.activity.PictureViewerActivity_;
import com.lanveren.cmt.model.Evaluation;

 class PhotoClickListener implements View.OnClickListener {
	final EvaluateAdapter adapter;
	private final Evaluation evaluation;

	 PhotoClickListener(EvaluateAdapter adapter, Evaluation evaluation) {
		this.adapter = adapter;
		this.evaluation = evaluation;
	}

	@Override
	public void onClick(View view) {
		PictureViewerActivity_
			.intentBuilder(adapter.context)
			.setUrls(evaluation.getPhotoUrls())
			.start();
	}
}
