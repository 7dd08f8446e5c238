/*
 * Declares, for AndroidAnnotations' @SharedPref, one stored preference per method, typed by that
 * method's return type. Scope.UNIQUE gives one preferences file for the whole application instead
 * of one per activity.
 */
package com.lanveren.cmt.api;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface UserSettings
{
    boolean isFirstLaunch();
    String getToken();
    String getSessionId();
    String getUsername();
    String getAccount();
    int getVersionCode();
    String getLanguage();
    int getRetryCount();
    String getRegion();
    String getTimezone();
    boolean isNotificationsEnabled();
    boolean isDarkMode();
    boolean isAutoUpdate();
    String getLastSyncTime();
    String getDeviceModel();
    String getOsVersion();
    String getAppChannel();
    String getCountryCode();
    String getLocale();
    String getPreferredCurrency();
    int getLaunchCount();
    String getReferrer();
}
