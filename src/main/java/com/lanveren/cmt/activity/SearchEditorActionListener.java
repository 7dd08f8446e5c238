/*
 * Starts a shop search when the keyboard's search action fires on the search field.
 */
package com.lanveren.cmt.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanveren.cmt.dialog.StringUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchActivity activity;
	
  SearchEditorActionListener(SearchActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only IME_ACTION_SEARCH is handled. A keyword that trims to empty shows a toast. Otherwise
    // the keyword is saved to history, then ShopActivity_ opens with it.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      if (StringUtils.isNotEmpty(v.getText().toString().trim())) {
        final String keyword = v.getText().toString().trim();
        activity.saveSearchHistory(keyword);
        ShopActivity_.intentBuilder(activity.context).search(keyword).start();
      } else {
        activity.showShortToast("请输入搜索关键字");
      }
    }
    // Returning false leaves the editor action unconsumed, so default handling still runs.
    return false;
  }
}
