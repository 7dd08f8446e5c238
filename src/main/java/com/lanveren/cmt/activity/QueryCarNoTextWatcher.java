/*
 * Runs a three-step cycle in the plate field, driven by the activity's selectedIndex. Typed text
 * is captured in upper case, the field is cleared, and the captured text is written back. State 0
 * captures, state 1 appends the capture, and state 2 returns to 0.
 */
package com.lanveren.cmt.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class QueryCarNoTextWatcher implements TextWatcher {
  final QueryCarNoActivity activity;
	
  QueryCarNoTextWatcher(QueryCarNoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Edits made in this method call it again. Typing "a" in state 0 stores "A" and clears the
    // field. That call runs at state 1, which moves to 2 and appends "A". That call resets the
    // state to 0, leaving "A" in the field.
    if (activity.selectedIndex == 0) {
      activity.selectedPlate = s.toString().toUpperCase();
      // An empty field keeps state 0, so clearing it starts no cycle.
      if (s.toString().equals("")) {
        activity.selectedIndex = 0;
      } else {
        activity.selectedIndex = 1;
        //先把软键盘隐藏掉
        View view = activity.getWindow().peekDecorView();
        // peekDecorView returns null when the window has no decor view yet, and the keyboard is
        // then left as it is.
        if (view != null) {
          InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
          inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
      }
      s.clear();
    } else if (activity.selectedIndex == 1) {
      activity.selectedIndex = 2;
      s.append(activity.selectedPlate);
    } else {
      activity.selectedIndex = 0;
    }
  }

}
