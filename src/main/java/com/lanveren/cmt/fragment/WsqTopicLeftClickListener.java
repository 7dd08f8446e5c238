/*
 * Calls onFriendClick on the WsqFragment_ when its btnLeft button is clicked, which starts the
 * friend activity.
 */
package com.lanveren.cmt.fragment;

import android.view.View;

class WsqTopicLeftClickListener implements View.OnClickListener {

    final WsqFragment_ fragment;

    WsqTopicLeftClickListener(WsqFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onFriendClick();
    }

}
