// Stand-in for the Umeng community SDK's LoginListener: told when a login or logout starts and how it ended.
package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

public interface LoginListener {
    void onStart();

    void onComplete(int responseCode, CommUser user);
}
