/*
 * Asks for confirmation before removing an attached image. The clicked remove button is passed to
 * the delete handler, and the cancel button only closes the dialog.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.view.View;

class EvaluateImageAddClickListener implements View.OnClickListener {

    final EvaluateShopActivity activity;

    EvaluateImageAddClickListener(EvaluateShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        new AlertDialog.Builder(activity.context).setTitle("提示").setMessage("是否移除该图片")
                .setPositiveButton("删除", new EvaluateImageRemoveListener(this, v))
                .setNegativeButton("取消", null).show();
    }
}
