package com.lanveren.cmt.fragment;

import android.view.View;

/**
 * Forwards taps on the left button to onFriendClick.
 */
class WsqTopicLeftClickListener implements View.OnClickListener {

    final WsqTopicFragment fragment;

    WsqTopicLeftClickListener(WsqTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onFriendClick();
    }

}
