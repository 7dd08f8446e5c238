/*
 * Checks that CommUtil.applyOptions writes a logged-in user's profile into SettingsStore, and that
 * clearOptions ends the session but leaves the city and the device token alone.
 */
package com.lanveren.cmt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.UserInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommUtilTest {

    @Test
    public void loginStoresTheProfileAndLogoutEndsTheSessionButKeepsCityAndDevice() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore store = new SettingsStore(context);
        // Seeds a running session first, so the later assertions can tell what logout clears from
        // what it keeps.
        store.keys().cityCode().put("360100").deviceToken().put("token").isLogin().put(true)
                .cookie().put("sid=1").apply();
        UserInfo2 user = new UserInfo2();
        user.setUserId("42");
        user.setNickName("小明");
        user.setSex(2);
        CommUtil.applyOptions(context, user);
        assertEquals("42", store.getUserId().get());
        assertEquals("小明", store.getUserNickName().get());
        // The sex is stored as a number, 2 here, and read back as an Integer.
        assertEquals(2, (int) store.getUserSex().get());

        CommUtil.clearOptions(context);
        assertFalse(store.isLoggedIn().get());
        assertFalse(store.getUserId().exists());
        // After logout the cookie reads back as an empty string rather than the seeded sid=1.
        assertEquals("", store.getCookie().get());
        assertEquals("360100", store.getCityCode().get());
        assertEquals("token", store.getDeviceToken().get());
    }
}
