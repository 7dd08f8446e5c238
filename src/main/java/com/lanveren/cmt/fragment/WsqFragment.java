/*
 * Topic screen that hosts a community SDK TopicFragment as a child in flMain and shows the friend
 * and message buttons only to logged-in users. initTopic runs once the views are bound. It sets
 * the title, initialises the share platforms and the SDK, and then reuses an existing
 * TopicFragment child or adds a new one. onResume rechecks login and the unread count every time
 * the screen resumes. The two click methods start the friend and message activities.
 */
package com.lanveren.cmt.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.ui.fragments.TopicFragment;
import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.MessageActivity_;
import com.lanveren.cmt.activity.wsq.FriendActivity_;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.dialog.ShareHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.frgament_wsq)
public class WsqFragment extends BaseFragment {

    /**
     * WsqFragment_ binds this field to flMain, the container that the TopicFragment is placed in.
     */
    @ViewById
    FrameLayout flContainer;

    /**
     * Bound to btnLeft in WsqFragment_.
     */
    @ViewById
    Button btnFriend;

    /**
     * Bound to btnRight in WsqFragment_; its icon reflects the unread count.
     */
    @ViewById
    Button btnMessage;

    @ViewById
    TextView tvTitle;

    FragmentManager childFragmentManager;
    TopicFragment topicFragment;

    /**
     * WsqFragment_ injects this before super.onCreate; onResume reads login state and the unread
     * count from it.
     */
    @Pref
    SettingsStore session;

    @AfterViews
    void initTopic() {
        tvTitle.setText("话题");

        ShareHelper.getInstance().initPlatforms();

        btnFriend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wsq_friend, 0, 0, 0);

        childFragmentManager = getChildFragmentManager();
        CommunityFactory.getCommSDK(context).initSDK(context);

        // Reusing a TopicFragment already attached to flMain avoids adding a second copy when
        // initTopic runs again while the old child is still held by the child fragment manager.
        if (childFragmentManager.findFragmentById(R.id.flMain) instanceof TopicFragment) {
            topicFragment = (TopicFragment) childFragmentManager.findFragmentById(R.id.flMain);
        } else {
            topicFragment = new TopicFragment();
            childFragmentManager.beginTransaction().add(R.id.flMain, topicFragment).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getOr(false) treats a missing login flag as logged out, which hides both buttons.
        if (session.isLoggedIn().getOr(false)) {
            btnMessage.setVisibility(View.VISIBLE);
            btnFriend.setVisibility(View.VISIBLE);

            // Show the unread icon when there are unread messages
            if (session.getUnReadMsgCount().get() > 0) {
                // Any count above zero, for example 1, selects ic_message_unread; 0 selects
                // ic_message.
                btnMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_unread, 0, 0, 0);
            } else {
                btnMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message, 0, 0, 0);
            }
        } else {
            // INVISIBLE instead of GONE keeps the buttons' space, so the title bar layout does not
            // shift when login changes.
            btnMessage.setVisibility(View.INVISIBLE);
            btnFriend.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * WsqFragment_ calls this from WsqTopicRightClickListener, attached to btnRight.
     */
    @Click
    void onMessageClick() {
        MessageActivity_.intentFor(context).start();
    }

    /**
     * WsqFragment_ calls this from WsqTopicLeftClickListener, attached to btnLeft.
     */
    @Click
    void onFriendClick() {
        FriendActivity_.createIntentBuilder(context).startActivity();
    }

}
