/*
 * Turns a share result into a VmtMenuShared event for the page's JavaScript, with data.result set
 * to ok for code 200 and cancel for every other code.
 */
package com.lanveren.cmt.activity;

import org.json.JSONException;
import org.json.JSONObject;

class WebViewShareCallback
        implements
        com.lanveren.cmt.dialog.ShareHelper.ShareResultListener {

    final WebViewActivity activity;

    WebViewShareCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode) {
        try {
            JSONObject jsonObjectData = new JSONObject();
            JSONObject jsonObjectMsg = new JSONObject();
            if (resultCode == 200) {
                // data is attached before result is set, which works because the nested object is
                // held by reference; the message becomes {"data":{"result":"ok"}}.
                jsonObjectMsg.putOpt("data", jsonObjectData);
                jsonObjectData.put("result", "ok");
                activity.dispatchJsEvent("VmtMenuShared",
                        jsonObjectMsg.toString());
            } else {// 取消时
                jsonObjectMsg.putOpt("data", jsonObjectData);
                jsonObjectData.put("result", "cancel");
                activity.dispatchJsEvent("VmtMenuShared",
                        jsonObjectMsg.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
