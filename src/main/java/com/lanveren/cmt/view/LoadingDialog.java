/*
 * A dialog in the loadingDialogStyle theme whose layout shows a fixed "loading..." label. The
 * content view is set in onCreate, so the label exists only after the dialog is first shown.
 */
package com.lanveren.cmt.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lanveren.cmt.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.loadingDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.view_loading_dialog);

		TextView tv = (TextView) this.findViewById(R.id.tv);
		tv.setText("loading...");
	}
}
