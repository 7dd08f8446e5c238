// Stand-in for the Umeng community SDK's FriendsFragment: a plain, empty view where the user's friends would be; with
// no friend to pick, no result is ever reported to the listener.
package com.umeng.comm.ui.fragments;

import com.umeng.comm.core.listeners.Listeners;

public class FriendsFragment extends TopicFragment {

    public static FriendsFragment newFriendsFragment() {
        return new FriendsFragment();
    }

    public void setOnResultListener(Listeners.OnResultListener listener) {
    }
}
