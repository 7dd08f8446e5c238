/*
 * Shows a FriendsFragment in the llMain container and finishes this activity once that fragment
 * reports a result, through a FriendResultListener that holds this activity. A fragment restored
 * by the FragmentManager is reused instead of adding a second one.
 */
package com.lanveren.cmt.activity.wsq;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.umeng.comm.ui.fragments.FriendsFragment;
import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.BaseFragmentActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_friend)
public class FriendActivity extends BaseFragmentActivity {

    /**
     * Run by FriendActivity_ from its onViewChanged(...) override. Adds a FriendsFragment to llMain unless one
     * was already restored there.
     */
    @AfterViews
    void addFriendsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment restored = fragmentManager.findFragmentById(R.id.llMain);
        // The listener is set again so that the restored fragment finishes this activity instance
        // and not one from before the restore.
        if (restored instanceof FriendsFragment) {
            ((FriendsFragment) restored).setOnResultListener(new FriendResultListener(this));
            return;
        }

        FriendsFragment friendsFragment = FriendsFragment.newFriendsFragment();
        friendsFragment.setOnResultListener(new FriendResultListener(this));

        // commit() only schedules the add, so the fragment is attached later on the main thread,
        // not before this method returns.
        fragmentManager.beginTransaction().add(R.id.llMain, friendsFragment).commit();
    }
}
