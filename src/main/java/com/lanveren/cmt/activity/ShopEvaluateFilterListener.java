/*
 * Maps each checked rating button to one of the activity's filter constants, then starts a refresh
 * so the list reloads under the new filter.
 */
package com.lanveren.cmt.activity;

import android.widget.RadioGroup;

import com.lanveren.cmt.R;

/**
 * A checked rating button sets the filter and reloads the evaluations from the first page.
 */
class ShopEvaluateFilterListener implements RadioGroup.OnCheckedChangeListener {

    final ShopEvaluateActivity activity;

    ShopEvaluateFilterListener(ShopEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbAll:
                activity.filter = ShopEvaluateActivity.FILTER_ALL;
                break;
            case R.id.rbGreet:
                activity.filter = ShopEvaluateActivity.FILTER_GREET;
                break;
            case R.id.rbMiddle:
                activity.filter = ShopEvaluateActivity.FILTER_NORMAL;
                break;
            case R.id.rbBad:
                activity.filter = ShopEvaluateActivity.FILTER_BAD;
                break;
            default:
                // An unknown id returns before setRefreshing, so the filter and the list stay as
                // they were.
                return;
        }
        activity.listView.setRefreshing(true);
    }
}
