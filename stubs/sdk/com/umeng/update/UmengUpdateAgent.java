// Stand-in for the Umeng update SDK's UmengUpdateAgent: plain; a check finds no newer version, so nothing is shown.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }
}
