/*
 * Handles the result of saving the user's details to the app server, then mirrors the saved
 * profile into the community SDK. On state code "0" it builds a CommUser from the returned
 * UserInfo2 and calls updateUserProfile, and UserProfileUpdateListener handles that call's
 * outcome. The progress dialog stays up until that listener dismisses it. Server errors and null
 * results dismiss the dialog here and show a toast.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.impl.CommunityFactory;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.UserInfo2;

class UserDetailUpdateHandler extends Handler {

    final UserDetailActivity activity;

    UserDetailUpdateHandler(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_update_userinfo:
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        CommunitySDK commSDK = CommunityFactory
                                .getCommSDK(activity.context);

                        // The community user is keyed by the stored app user id, not by anything
                        // in the response.
                        final CommUser user = new CommUser(
                                activity.userInfo.getUserId().get());
                        user.source = Source.SELF_ACCOUNT;
                        user.name = ((UserInfo2) response.getContent())
                                .getName();
                        user.iconUrl = ((UserInfo2) response.getContent())
                                .getIconUrl();
                        // Only gender 2 becomes FEMALE; any other value, such as 1 or 3, becomes
                        // MALE.
                        user.gender = (((UserInfo2) response.getContent())
                                .getGender() == 2 ? CommUser.Gender.FEMALE
                                : CommUser.Gender.MALE);
                        commSDK.updateUserProfile(user,
                                new UserProfileUpdateListener(this, response,
                                        commSDK));

                    } else {
                        activity.dismissProgressDialog();
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    activity.dismissProgressDialog();
                    activity.showShortToast();
                }
                break;
            default:
                break;
        }
    }
}
