// Stand-in for the Umeng community SDK's PushSDKManager: plain; the community sends no pushes of its own, so the push
// implementation it is given is not used.
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.push.UmengPushImpl;

public class PushSDKManager {

    private static final PushSDKManager instance = new PushSDKManager();

    public static PushSDKManager getInstance() {
        return instance;
    }

    public void addAndUse(UmengPushImpl pushImpl) {
    }
}
