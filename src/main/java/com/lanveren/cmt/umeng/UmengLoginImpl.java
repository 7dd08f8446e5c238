package com.lanveren.cmt.umeng;

import android.content.Context;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.login.Loginable;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.dialog.StringUtils;

/**
 * The community's login, registered by LoadingActivity: the community user is the app's own logged-in user, with the
 * profile stored at login (CommUtil.applyOptions). With no stored user id the login fails.
 */
public class UmengLoginImpl implements Loginable {

    static final int SUCCESS = 200;
    static final int NO_USER = 401;

    @Override
    public void login(Context context, LoginListener listener) {
        listener.onStart();
        SettingsStore store = new SettingsStore(context);
        String userId = store.getUserId().get();
        if (StringUtils.isEmpty(userId)) {
            listener.onComplete(NO_USER, null);
            return;
        }
        CommUser user = new CommUser(userId);
        user.source = Source.SELF_ACCOUNT;
        user.name = store.getUserNickName().get();
        user.iconUrl = store.getUserAvatarUrl().get();
        // Sex code 2 is female and every other code male, as in the profile update.
        user.gender = store.getUserSex().get() == 2 ? CommUser.Gender.FEMALE : CommUser.Gender.MALE;
        listener.onComplete(SUCCESS, user);
    }

    /** The app clears its own session (CommUtil.clearOptions); the community only has to forget the user. */
    @Override
    public void logout(Context context, LoginListener listener) {
        listener.onStart();
        listener.onComplete(SUCCESS, null);
    }
}
