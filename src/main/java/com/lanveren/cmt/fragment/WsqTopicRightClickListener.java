/*
 * Calls onMessageClick on the WsqFragment_ when btnRight is clicked, which starts the message
 * activity.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class WsqTopicRightClickListener implements View.OnClickListener {

    final WsqFragment_ fragment;

    WsqTopicRightClickListener(WsqFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onMessageClick();
    }

}
