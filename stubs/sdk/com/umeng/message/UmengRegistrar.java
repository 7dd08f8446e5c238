// Stand-in for the Umeng push SDK's UmengRegistrar: the device gets a registration id when push is first enabled (a
// random token, kept in the stand-in's own preferences so it stays the same on this install); empty before that.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {

    private static final String PREFS = "umeng_push_registrar";
    private static final String KEY = "registration_id";

    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY, "");
    }

    static void register(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY)) {
            String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
            prefs.edit().putString(KEY, token).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
