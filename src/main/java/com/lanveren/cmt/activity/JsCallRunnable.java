/*
 * Executes one call that a web page makes into the app through WebViewActivity's script bridge.
 * The handler name picks an action, the JSON data supplies its arguments, and the call id is used
 * to reply to the page through callJsHandler. The actions open native screens, show or hide the
 * web view's menu buttons, store sharing details, or report the login user, city and default car.
 * Names it does not recognise do nothing.
 */
package com.lanveren.cmt.activity;

import android.view.View;

import com.lanveren.cmt.dialog.CommUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * It changes view visibility, so it must be executed on the UI thread.
 */
class JsCallRunnable implements Runnable {

    /**
     * 处理调用
     *
     * @param jsListener 调用者
     * @param handlerName 函数名
     * @param data json字符串
     * @param callId 回调id
     */
    JsCallRunnable(WebViewActivity.JSListener jsListener, String handlerName, String data, String callId) {
        this.listener = jsListener;
        this.handlerName = handlerName;
        this.data = data;
        this.callId = callId;
    }

    final WebViewActivity.JSListener listener;
    private final String handlerName;
    private final String data;
    private final String callId;

    @Override
    public void run() {
        CommUtil.logDebug("JSCALL", "handlerName:" + handlerName + " data:" + data + " callId:" + callId);
        // If data is not valid JSON, the empty object is kept, so every opt lookup returns its
        // default: an empty string, 0 or null.
        JSONObject jo = new JSONObject();
        try {
            jo = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (handlerName.equals("GotoVendor")) {
            String vendorId = jo.optString("vendorId");
            ShopDetailActivity_.builder(listener.activity.context).setShopId(vendorId).start();
        } else if (handlerName.equals("SetMenuFavoritParam")) {
            int type = jo.optInt("type");
            int id = jo.optInt("id");
            // Only a positive id shows the right menu button. A missing id reads as 0 and leaves
            // the button as it is.
            if (id > 0) {
                listener.activity.rightButton.setVisibility(View.VISIBLE);
            }
        } else if (handlerName.equals("SetMenuShareParam")) {
            listener.activity.shareTitle = jo.optString("title");
            listener.activity.shareImageUrl = jo.optString("titlePicUrl");
            listener.activity.shareContent = jo.optString("digest");
            listener.activity.shareUrl = jo.optString("link");
        } else if (handlerName.equals("ShowMenu")) {
            listener.activity.rightButton.setVisibility(View.VISIBLE);
        } else if (handlerName.equals("HideMenu")) {
            // HideMenu uses INVISIBLE, which keeps the button's space in the layout, while
            // HideMenuItems below uses GONE, which removes that space.
            listener.activity.rightButton.setVisibility(View.INVISIBLE);
        } else if (handlerName.equals("ShowMenuItems")) {
            JSONArray ja = jo.optJSONArray("menuList");
            if (ja != null) {
                for (int m = 0; m < ja.length(); m++) {
                    String item = ja.optString(m);
                    // Entries other than the favorite and share items are skipped.
                    if (item.equals("menuItem:favorite")) {
                        listener.activity.collectButton.setVisibility(View.VISIBLE);
                    } else if (item.equals("menuItem:share")) {
                        listener.activity.shareButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (handlerName.equals("HideMenuItems")) {
            JSONArray ja = jo.optJSONArray("menuList");
            if (ja != null) {
                for (int m = 0; m < ja.length(); m++) {
                    String item = ja.optString(m);
                    if (item.equals("menuItem:favorite")) {
                        listener.activity.collectButton.setVisibility(View.GONE);
                    } else if (item.equals("menuItem:share")) {
                        listener.activity.shareButton.setVisibility(View.GONE);
                    }
                }
            }
        } else if (handlerName.equals("GetLoginUser")) {
            if (listener.activity.userInfo.isLoggedIn().get()) {
                listener.activity.callJsHandler(callId, listener.activity.buildUserJson());
            } else {
                // Without a logged-in user, the page receives the string "null" as its reply.
                listener.activity.callJsHandler(callId, "null");
            }
        } else if (handlerName.equals("Login")) {
            if (listener.activity.userInfo.isLoggedIn().get()) {
                listener.activity.callJsHandler(callId, listener.activity.buildUserJson());
            } else {
                // The login screen is started for result with request code 3, and the call id is
                // stored in callbackId instead of being answered now.
                LoginActivity_.newBuilder(listener.activity.context).startForResult(3);
                listener.activity.callbackId = callId;
            }
        } else if (handlerName.equals("GetCity")) {
            try {
                JSONObject obj = new JSONObject();
                // The reply holds the cityCode and cityName stored in userInfo.
                obj.put("cityCode", listener.activity.userInfo.getCityCode().get());
                obj.put("cityName", listener.activity.userInfo.getCityName().get());
                listener.activity.callJsHandler(callId, obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (handlerName.equals("GetDefaultCar")) {
            try {
                int carId = listener.activity.userInfo.getDefaultCarId().get();
                // A default car id of 0 or less counts as none and is answered with "null".
                // Otherwise the reply is {"Id": carId}.
                if (carId > 0) {
                    JSONObject obj = new JSONObject();
                    obj.put("Id", carId);
                    listener.activity.callJsHandler(callId, obj.toString());
                } else {
                    listener.activity.callJsHandler(callId, "null");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (handlerName.equals("Share")) {
            listener.activity.share();
        }
    }

}
