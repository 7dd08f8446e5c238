// Stand-in for the Umeng community SDK's login interface: the app's own account system, registered with
// LoginSDKManager, logs the community user in and out; code 200 with a user means logged in.
package com.umeng.comm.core.login;

import android.content.Context;

public interface Loginable {
    void login(Context context, LoginListener listener);

    void logout(Context context, LoginListener listener);
}
