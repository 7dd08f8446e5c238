/*
 * Handles clicks on the plate query screen. Tapping the plate field selects its text and raises
 * the soft keyboard, and the confirm button dismisses the activity's confirmDialog.
 */
package com.lanveren.cmt.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanveren.cmt.R;

class QueryCarNoClickListener implements View.OnClickListener {
  final QueryCarNoActivity activity;
	
  QueryCarNoClickListener(QueryCarNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
    case R.id.etPlateNumber:
      activity.plateNumberEdit.setText(activity.plateNumberEdit.getText().toString());
      activity.plateNumberEdit.selectAll();
      // The input service is taken from the field's own context, and showSoftInput targets this
      // field, so typing goes into the plate entry.
      InputMethodManager imm = (InputMethodManager) activity.plateNumberEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(activity.plateNumberEdit, 0);
      break;
    case R.id.btnEnsure:
      activity.confirmDialog.dismiss();
      break;
    }
  }
}
