/*
 * Static Android helpers: log wrappers switched by one constant, density conversions, network,
 * process-importance and keyboard queries, a ListView height adjustment, and saving or wiping a
 * UserInfo2 profile in SettingsStore. The methods share no state apart from the DEBUG constant,
 * and each context-based helper works only on the Context passed to it. applyOptions and
 * clearOptions write and remove the same six profile keys, and clearOptions also drops session
 * keys. toPlatformCode and fromPlatformCode translate between two numbering schemes and undo each
 * other for types 0 to 10.
 */
package com.lanveren.cmt.dialog;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.UserInfo2;

import java.io.IOException;
import java.util.List;

public class CommUtil {
    /**
     * Compile-time switch for the five log wrappers below: each forwards to android.util.Log only
     * when this is true, and chmod's failure report also goes through logError.
     */
    private static final boolean DEBUG = false;

    /**
     * Runs chmod as a separate process, with s as the mode argument and filePath as the target.
     * exec returns once the process has started, so only an IOException raised while starting it
     * is caught and logged.
     */
    public static void chmod(String s, String filePath) {
        try {
            String cmd = "chmod " + s + " " + filePath;
            Runtime.getRuntime().exec(cmd);
        } catch (IOException localIOException) {
            logError("CommUtil (chmod) --> ", localIOException.toString());
        }
    }

    public static void logVerbose(String paramString1, String paramString2) {
        if (DEBUG)
            Log.v(paramString1, paramString2);
    }

    public static void logDebug(String paramString1, String paramString2) {
        if (DEBUG)
            Log.d(paramString1, paramString2);
    }

    public static void logInfo(String paramString1, String paramString2) {
        if (DEBUG)
            Log.i(paramString1, paramString2);
    }

    public static void logWarning(String paramString1, String paramString2) {
        if (DEBUG)
            Log.w(paramString1, paramString2);
    }

    public static void logError(String paramString1, String paramString2) {
        if (DEBUG)
            Log.e(paramString1, paramString2);
    }

    public static int dipToPx(Context paramContext, float paramFloat) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: at density
        // 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which truncates to 21.
        return (int) (paramFloat * paramContext.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int pxToDip(Context paramContext, float paramFloat) {
        // Inverse of dipToPx with the same rounding: 21 px at density 2.0 gives 10.5 + 0.5 = 11.
        return (int) (paramFloat / paramContext.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static boolean isNetworkConnected(Context paramContext) {
        // The literal is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService("connectivity");
        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo returns null, which is reported as not
        // connected rather than dereferenced.
        return (localNetworkInfo != null) && (localNetworkInfo.isConnected());
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the list's layout params are left untouched.
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); ++i) {
                // Passing null as convertView asks the adapter for a new row view for each
                // position instead of reusing one.
                View itemView = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0 on both axes, so each
                // row reports its natural height regardless of the list's current size.
                itemView.measure(0, 0);
                totalHeight += itemView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Adds one divider between each pair of rows: 3 rows of 40 px with 2 px dividers give
            // 120 + 2 * 2 = 124. Math.max keeps an empty adapter at height 0 instead of
            // subtracting a divider.
            layoutParams.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
            listView.setLayoutParams(layoutParams);
        }
    }

    public static String getVersionName(Context context) {
        // Stays the empty string if the package lookup throws, because the exception is only
        // printed.
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // Only the entry whose process name equals the package name decides the result, and if
        // none matches the loop falls through to false.
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_BACKGROUND counts as background. Any other importance level
                // returns false, including levels that are not foreground.
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("后台", info.processName);
                    return true;
                } else {
                    Log.i("前台", info.processName);
                    return false;
                }
            }
        }
        return false;
    }

    public static void hideKeyboard(FragmentActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The decor view's token belongs to the activity's whole window, so the keyboard is hidden
        // whichever view holds focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void applyOptions(Context context, UserInfo2 userInfo) {
        SettingsStore store = new SettingsStore(context);
        // The six profile fields are chained through store.keys() and written by the final apply()
        // call, so a later clearOptions removes exactly these keys and more.
        store.keys().userAvatarUrl().put(userInfo.getUserAvatarUrl())
                .userId().put(userInfo.getUserId())
                .userBirthday().put(userInfo.getUserBirthday())
                .userMobile().put(userInfo.getUserMobile())
                .userNickName().put(userInfo.getUserNickName())
                .userSex().put(userInfo.getUserSex())
                .apply();
    }

    public static void clearOptions(Context context) {
        SettingsStore store = new SettingsStore(context);
        // Removes the six profile keys that applyOptions writes, plus cookie, deviceCookie,
        // isLogin, unReadMsgCount and searchHistory, in one chain ending in apply().
        store.keys().userId().remove()
                .userAvatarUrl().remove()
                .userBirthday().remove()
                .userMobile().remove()
                .userNickName().remove()
                .userSex().remove()
                .cookie().remove()
                .deviceCookie().remove()
                .isLogin().remove()
                .unReadMsgCount().remove()
                .searchHistory().remove()
                .apply();
    }

    /*
    * 类型编号转平台编号，未知类型返回0
    * */
    public static int toPlatformCode(int type) {
        // Unmatched types keep this 0, and every type from 0 to 10 has a case. Example: type 5
        // maps to 4, and fromPlatformCode(4) returns 5.
        int result = 0;
        switch (type) {
            case 0:
                result = 8;
                break;
            case 3:
                result = 7;
                break;
            case 1:
                result = 1;
                break;
            case 6:
                result = 9;
                break;
            case 2:
                result = 2;
                break;
            case 5:
                result = 4;
                break;
            case 7:
                result = 10;
                break;
            case 10:
                result = 13;
                break;
            case 9:
                result = 6;
                break;
            case 4:
                result = 3;
                break;
            case 8:
                result = 5;
                break;
        }
        return result;
    }

    /*
    * 平台编号转类型编号，未知编号返回0
    * */
    public static int fromPlatformCode(int type) {
        // Code 8 has no case and falls back to 0, which is the type that toPlatformCode sends to
        // 8. Every unlisted code also returns 0, so a result of 0 cannot tell unknown input from
        // type 0.
        int result = 0;
        switch (type) {
            case 7:
                result = 3;
                break;
            case 1:
                result = 1;
                break;
            case 9:
                result = 6;
                break;
            case 2:
                result = 2;
                break;
            case 4:
                result = 5;
                break;
            case 10:
                result = 7;
                break;
            case 13:
                result = 10;
                break;
            case 6:
                result = 9;
                break;
            case 3:
                result = 4;
                break;
            case 5:
                result = 8;
                break;
        }
        return result;
    }
}
