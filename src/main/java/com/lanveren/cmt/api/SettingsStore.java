package com.lanveren.cmt.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.a.b.b.c;
import org.a.b.b.d;
import org.a.b.b.e;
import org.a.b.b.h;
import org.a.b.b.i;
import org.a.b.b.m;
import org.a.b.b.n;
import org.a.b.b.o;

/**
 * Backed by the private preferences file "InfoFile". Renaming the file or any key string leaves
 * previously stored values unread.
 */
public final class SettingsStore extends m {

    private Context context;

    public SettingsStore(Context context) {
        super(context.getSharedPreferences("InfoFile", Context.MODE_PRIVATE));
        this.context = context;
    }

    /**
     * Builds a new Keys on each call, over the preferences returned by x().
     */
    public Keys keys() {
        return new Keys(x());
    }

    /**
     * String keys here return o, int keys return i, and boolean keys return d. Each key string
     * must stay equal to the one used in Keys.
     */
    public o getJsStr() {
        return a("JSStr", "");
    }

    public o getCityCode() {
        return a("cityCode", "");
    }

    public o getCityName() {
        return a("cityName", "");
    }

    public o getCookie() {
        return a("cookie", "");
    }

    public i getDefaultCarId() {
        return a("defaultCarId", 0);
    }

    public o getDeviceCookie() {
        return a("deviceCookie", "");
    }

    public o getDeviceToken() {
        return a("deviceToken", "");
    }

    /**
     * Method name and key differ: this reads "isLogin", the same key as Keys.isLogin().
     */
    public d isLoggedIn() {
        return a("isLogin", false);
    }

    public o getLatitude() {
        return a("latitude", "");
    }

    public o getLongitude() {
        return a("longitude", "");
    }

    public d isPushEnabled() {
        return a("pushEnable", false);
    }

    public d isPushVibration() {
        return a("pushVibration", false);
    }

    public d isPushVoice() {
        return a("pushVoice", false);
    }

    public o getSearchHistory() {
        return a("searchHistory", "");
    }

    public i getUnReadMsgCount() {
        return a("unReadMsgCount", 0);
    }

    public o getUserAvatarUrl() {
        return a("userAvatarUrl", "");
    }

    public o getUserBirthday() {
        return a("userBirthday", "");
    }

    public o getUserId() {
        return a("userId", "");
    }

    public o getUserMobile() {
        return a("userMobile", "");
    }

    public o getUserNickName() {
        return a("userNickName", "");
    }

    public i getUserSex() {
        return a("userSex", 0);
    }

    public o getUserVersion() {
        return a("userVersion", "");
    }

    /**
     * One method per stored key: b for String keys, a for int keys, c for boolean keys. This
     * matches the accessor types above.
     */
    public static final class Keys extends e<Keys> {
        Keys(SharedPreferences prefs) {
            super(prefs);
        }

        public n<Keys> jsStr() {
            return b("JSStr");
        }

        public n<Keys> cityCode() {
            return b("cityCode");
        }

        public n<Keys> cityName() {
            return b("cityName");
        }

        public n<Keys> cookie() {
            return b("cookie");
        }

        public h<Keys> defaultCarId() {
            return a("defaultCarId");
        }

        public n<Keys> deviceCookie() {
            return b("deviceCookie");
        }

        public n<Keys> deviceToken() {
            return b("deviceToken");
        }

        public c<Keys> isLogin() {
            return c("isLogin");
        }

        public n<Keys> latitude() {
            return b("latitude");
        }

        public n<Keys> longitude() {
            return b("longitude");
        }

        public c<Keys> pushEnable() {
            return c("pushEnable");
        }

        public c<Keys> pushVibration() {
            return c("pushVibration");
        }

        public c<Keys> pushVoice() {
            return c("pushVoice");
        }

        public n<Keys> searchHistory() {
            return b("searchHistory");
        }

        public h<Keys> unReadMsgCount() {
            return a("unReadMsgCount");
        }

        public n<Keys> userAvatarUrl() {
            return b("userAvatarUrl");
        }

        public n<Keys> userBirthday() {
            return b("userBirthday");
        }

        public n<Keys> userId() {
            return b("userId");
        }

        public n<Keys> userMobile() {
            return b("userMobile");
        }

        public n<Keys> userNickName() {
            return b("userNickName");
        }

        public h<Keys> userSex() {
            return a("userSex");
        }

        public n<Keys> userVersion() {
            return b("userVersion");
        }
    }


}
