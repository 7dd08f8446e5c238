/*
 * Restarts the shop list with a new keyword when the search action fires on the shop screen's
 * search field.
 */
package com.lanveren.cmt.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanveren.cmt.dialog.StringUtils;

class ShopEditorActionListener implements TextView.OnEditorActionListener {
  final ShopActivity activity;
	
  ShopEditorActionListener(ShopActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      if (StringUtils.isNotEmpty(v.getText().toString().trim())) {
        activity.search = v.getText().toString().trim();
        // The page is reset to 1 before the request, so results for the new keyword start from the
        // first page. An empty keyword only shows a toast.
        activity.pageNumber = 1;
        activity.requestPage(activity.pageNumber);
      } else {
        activity.showShortToast("请输入搜索关键字");
      }
    }
    return false;
  }
}
