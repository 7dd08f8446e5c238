// Stand-in for the Umeng community SDK: login and logout go through the login implementation the app registered
// (LoginSDKManager) and set or clear the logged-in user in CommConfig; the user's id is kept in the stand-in's own
// preferences, so a restart finds the user still logged in. Profile and portrait updates reach no server and succeed.
package com.umeng.comm.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.login.Loginable;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.umeng.comm.core.utils.ResFinder;

public class CommunitySDK {

    static final int NO_LOGINABLE = -1;

    private final SharedPreferences prefs;

    public CommunitySDK(Context context) {
        prefs = context.getSharedPreferences("umeng_comm_user", Context.MODE_PRIVATE);
        ResFinder.setContext(context);
        CommConfig.getConfig().loginedUser = new CommUser(prefs.getString("id", ""));
    }

    /** All set-up happens when the factory creates the SDK. */
    public void initSDK(Context context) {
    }

    public void login(Context context, LoginListener listener) {
        run(context, new UserKeeper(listener, true));
    }

    public void logout(Context context, LoginListener listener) {
        run(context, new UserKeeper(listener, false));
    }

    /** Without a registered login implementation the call ends at once with NO_LOGINABLE (and no user). */
    private void run(Context context, UserKeeper keeper) {
        Loginable loginable = LoginSDKManager.getInstance().getCurrentSDK();
        if (loginable == null) {
            keeper.onStart();
            keeper.onComplete(NO_LOGINABLE, null);
        } else if (keeper.login) {
            loginable.login(context, keeper);
        } else {
            loginable.logout(context, keeper);
        }
    }

    public void updateUserProfile(CommUser user, Listeners.CommListener listener) {
        listener.onStart();
        if (user.id != null && user.id.equals(CommConfig.getConfig().loginedUser.id)) {
            setLoginedUser(user);
        }
        listener.onComplete(new Response());
    }

    public void updateUserProtrait(Bitmap portrait, Listeners.SimpleFetchListener listener) {
        listener.onComplete(new PortraitUploadResponse());
    }

    /** Passes the login implementation's answer on, after keeping the user it logged in, or forgetting it. */
    private class UserKeeper implements LoginListener {
        private final LoginListener listener;
        private final boolean login;

        UserKeeper(LoginListener listener, boolean login) {
            this.listener = listener;
            this.login = login;
        }

        @Override
        public void onStart() {
            listener.onStart();
        }

        @Override
        public void onComplete(int responseCode, CommUser user) {
            if (!login) {
                setLoginedUser(new CommUser(""));
            } else if (responseCode == 200 && user != null) {
                setLoginedUser(user);
            }
            listener.onComplete(responseCode, user);
        }
    }

    private void setLoginedUser(CommUser user) {
        CommConfig.getConfig().loginedUser = user;
        prefs.edit().putString("id", user.id).apply();
    }
}
