/*
 * Typed access to the private preferences file "InfoFile". Each accessor returns a field object
 * bound to one key and its default value, which is used to read that key. keys() returns a Keys
 * editor whose methods name the same keys, so several writes can be chained and saved together.
 */
package com.lanveren.cmt.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SettingsStore extends SharedPreferencesHelper {

    private Context context;

    public SettingsStore(Context context) {
        // With MODE_PRIVATE, only this app can open the file. Every SettingsStore made with the
        // same file name works on the same preferences, so the one built by ApiClient_ and any
        // other store see the same values.
        super(context.getSharedPreferences("InfoFile", Context.MODE_PRIVATE));
        this.context = context;
    }

    /**
     * Builds a new Keys on each call, over the preferences returned by getSharedPreferences().
     */
    public Keys keys() {
        return new Keys(getSharedPreferences());
    }

    /**
     * String keys here return StringPrefField, int keys IntPrefField, and boolean keys BooleanPrefField. Each key string
     * must stay equal to the one used in Keys.
     */
    public StringPrefField getJsStr() {
        // A key that was never written reads as the default given here: "" for strings, 0 for ints
        // and false for booleans, as in every accessor below.
        return stringField("JSStr", "");
    }

    public StringPrefField getCityCode() {
        return stringField("cityCode", "");
    }

    public StringPrefField getCityName() {
        return stringField("cityName", "");
    }

    public StringPrefField getCookie() {
        return stringField("cookie", "");
    }

    public IntPrefField getDefaultCarId() {
        // An unset defaultCarId reads as 0 and cannot be told apart from a stored 0.
        return intField("defaultCarId", 0);
    }

    public StringPrefField getDeviceCookie() {
        return stringField("deviceCookie", "");
    }

    public StringPrefField getDeviceToken() {
        return stringField("deviceToken", "");
    }

    public BooleanPrefField isLoggedIn() {
        // The method name isLoggedIn differs from the key "isLogin"; renaming the key would lose
        // values saved under the old one.
        return booleanField("isLogin", false);
    }

    public StringPrefField getLatitude() {
        // latitude and longitude are stored as text, not as numbers.
        return stringField("latitude", "");
    }

    public StringPrefField getLongitude() {
        return stringField("longitude", "");
    }

    public BooleanPrefField isPushEnabled() {
        // The key is "pushEnable" even though the method is named isPushEnabled; Keys.pushEnable
        // writes the same key.
        return booleanField("pushEnable", false);
    }

    public BooleanPrefField isPushVibration() {
        return booleanField("pushVibration", false);
    }

    public BooleanPrefField isPushVoice() {
        return booleanField("pushVoice", false);
    }

    public StringPrefField getSearchHistory() {
        // The whole search history is kept in one string value.
        return stringField("searchHistory", "");
    }

    public IntPrefField getUnReadMsgCount() {
        // To change the count, read it here and write the new value through Keys.unReadMsgCount();
        // these are two separate calls.
        return intField("unReadMsgCount", 0);
    }

    public StringPrefField getUserAvatarUrl() {
        return stringField("userAvatarUrl", "");
    }

    public StringPrefField getUserBirthday() {
        return stringField("userBirthday", "");
    }

    public StringPrefField getUserId() {
        return stringField("userId", "");
    }

    public StringPrefField getUserMobile() {
        return stringField("userMobile", "");
    }

    public StringPrefField getUserNickName() {
        return stringField("userNickName", "");
    }

    public IntPrefField getUserSex() {
        // userSex is an int with default 0; Keys.userSex must also use intField, or reads and
        // writes would disagree on the type.
        return intField("userSex", 0);
    }

    public StringPrefField getUserVersion() {
        return stringField("userVersion", "");
    }

    /**
     * One method per stored key: stringField for String keys, intField for int keys, booleanField for boolean keys. This
     * matches the accessor types above.
     */
    public static final class Keys extends EditorHelper<Keys> {
        /**
         * Package-private constructor, so instances come only from SettingsStore.keys().
         */
        Keys(SharedPreferences prefs) {
            super(prefs);
        }

        /**
         * Each editor field's put returns this Keys, so writes chain, for example
         * keys().cityCode().put(a).cityName().put(b).apply() saves both values at once.
         */
        public StringPrefEditorField<Keys> jsStr() {
            return stringField("JSStr");
        }

        public StringPrefEditorField<Keys> cityCode() {
            return stringField("cityCode");
        }

        public StringPrefEditorField<Keys> cityName() {
            return stringField("cityName");
        }

        public StringPrefEditorField<Keys> cookie() {
            return stringField("cookie");
        }

        public IntPrefEditorField<Keys> defaultCarId() {
            // intField here matches getDefaultCarId's IntPrefField; the two must keep the same
            // type for the key.
            return intField("defaultCarId");
        }

        public StringPrefEditorField<Keys> deviceCookie() {
            return stringField("deviceCookie");
        }

        public StringPrefEditorField<Keys> deviceToken() {
            return stringField("deviceToken");
        }

        public BooleanPrefEditorField<Keys> isLogin() {
            // Writes the key "isLogin", which SettingsStore.isLoggedIn reads.
            return booleanField("isLogin");
        }

        public StringPrefEditorField<Keys> latitude() {
            return stringField("latitude");
        }

        public StringPrefEditorField<Keys> longitude() {
            return stringField("longitude");
        }

        public BooleanPrefEditorField<Keys> pushEnable() {
            return booleanField("pushEnable");
        }

        public BooleanPrefEditorField<Keys> pushVibration() {
            return booleanField("pushVibration");
        }

        public BooleanPrefEditorField<Keys> pushVoice() {
            return booleanField("pushVoice");
        }

        public StringPrefEditorField<Keys> searchHistory() {
            return stringField("searchHistory");
        }

        public IntPrefEditorField<Keys> unReadMsgCount() {
            // intField, matching getUnReadMsgCount, which reads 0 when the key is unset.
            return intField("unReadMsgCount");
        }

        public StringPrefEditorField<Keys> userAvatarUrl() {
            return stringField("userAvatarUrl");
        }

        public StringPrefEditorField<Keys> userBirthday() {
            return stringField("userBirthday");
        }

        public StringPrefEditorField<Keys> userId() {
            return stringField("userId");
        }

        public StringPrefEditorField<Keys> userMobile() {
            return stringField("userMobile");
        }

        public StringPrefEditorField<Keys> userNickName() {
            return stringField("userNickName");
        }

        public IntPrefEditorField<Keys> userSex() {
            return intField("userSex");
        }

        public StringPrefEditorField<Keys> userVersion() {
            return stringField("userVersion");
        }
    }


}
