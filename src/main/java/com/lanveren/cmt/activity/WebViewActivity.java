package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.dialog.ShareHelper;
import com.lanveren.cmt.view.BrowserWebView;

import org.a.a.bc;
import org.a.a.c_2;
import org.a.a.f;
import org.a.a.i;
import org.a.a.k;
import org.a.a.u_2;
import org.json.JSONException;
import org.json.JSONObject;

@k(a = R.layout.activity_webview)
public class WebViewActivity extends BaseFragmentActivity {

  private static final int REQUEST_COLLECT = 1;
  private static final int REQUEST_SHARE = 2;
  private final static int REQUEST_LOGIN = 3;

  @org.a.a.c.g SettingsStore userInfo;

  @u_2 String id;
  @u_2 String url;
  @u_2 String title;

  @bc TextView titleText;
  @bc Button rightButton;
  @bc BrowserWebView webView;

  @f ApiClient api;

  View moreMenuView;
  PopupWindow moreMenu;
  Button collectButton;
  Button shareButton;

  String shareUrl;
  String shareContent;
  String shareImageUrl;
  String shareTitle;
  String callbackId = "";

  BrowserWebView.BrowserListener listener = new WebViewCallbackListener(this);

  View.OnClickListener clickListener = new WebViewActionClickListener(this);

  Handler handler = new WebViewHandler(this);

  @c_2 void init() {
    titleText.setText(title);
    webView.loadUrl(url);
    webView.addJavascriptInterface(new JSListener(), "VmtJsCallBridge");
    webView.setBrowserListener(listener);
    rightButton.setVisibility(View.VISIBLE);
    rightButton.setCompoundDrawablesWithIntrinsicBounds(
        getResources().getDrawable(R.drawable.ic_more_btn), null, null, null);
    rightButton.setOnClickListener(clickListener);
    initMoreMenuView();
  }

  @i void onBackClicked() {
    finish();
  }

  void initMoreMenuView() {
    moreMenuView = LayoutInflater.from(context).inflate(R.layout.view_right_top_for_webview, null);
    collectButton = (Button) moreMenuView.findViewById(R.id.btnCollect);
    collectButton.setOnClickListener(clickListener);
    shareButton = (Button) moreMenuView.findViewById(R.id.btnShare);
    shareButton.setOnClickListener(clickListener);
  }

  void collect() {
    api.addFavoriteArticle(handler, id);
  }

  void share() {
    ShareHelper helper = ShareHelper.getInstance();
    helper.setListener(new WebViewShareCallback(this));
    helper.shareToAll(this, shareUrl, shareImageUrl, shareContent, shareTitle);
  }

  void showMoreMenu () {
    if (moreMenu == null) {
      moreMenu = new PopupWindow(moreMenuView,
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      moreMenu.setFocusable(true);
      moreMenu.setOutsideTouchable(true);
      moreMenu.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
      moreMenu.showAsDropDown(rightButton);
    } else {
      moreMenu.showAsDropDown(rightButton);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_COLLECT:
          collect();
          break;
        case REQUEST_SHARE:
          share();
          break;
        case REQUEST_LOGIN:
          callJsHandler(callbackId, buildUserJson());
          break;
      }
    } else if (resultCode == RESULT_CANCELED) {
      switch (requestCode) {
        case REQUEST_LOGIN:
          callJsHandler(callbackId, "null");
          break;
      }
    }
  }

  void callJsHandler (String callId, String params) {
    webView.callJs("VmtJsBridge.callHandlerCallback",
        "\"" + callId + "\"," + params);
  }

  void dispatchJsEvent (String handlerName, String params) {
    webView.callJs("VmtJsBridge.dispatchEvent", "\"" + handlerName + "\"," + params);
  }

  public class JSListener {
    public void call(final String handlerName, final String params, final String callId) {
      WebViewActivity.this.runOnUiThread(new Runnable() {
        @Override public void run() {
          if (handlerName.equals("handleLogin")) {
            Intent i = new Intent(context, LoginActivity_.class);
            callbackId = callId;
            startActivityForResult(i, REQUEST_LOGIN);
          } else if (handlerName.equals("handleVerifyLogin")) {
            if (userInfo.isLoggedIn().e()) {
              callJsHandler(callId, buildUserJson());
            } else {
              callJsHandler(callId, "null");
              dispatchJsEvent("onUserLogout", "null");
            }
          } else if (handlerName.equals("handleOpenArticle")) {
            try {
              JSONObject json = new JSONObject(params);
              Intent i = new Intent(context, WebViewActivity_.class);
              i.putExtra("title", json.getString("Title"));
              i.putExtra("url", json.getString("RefUrl"));
              i.putExtra("id", json.getString("Id"));
              startActivity(i);
            } catch (JSONException e) {
              throw new RuntimeException(e);
            }
          }
        }
      });
    }
  }

  private String buildUserJson() {
    String userJson = "null";
    try {
      JSONObject userObject = new JSONObject();
      userObject.put("AvatarUrl", userInfo.getUserAvatarUrl().e());
      userObject.put("BirthDt", userInfo.getUserBirthday().e());
      userObject.put("Cellphone", userInfo.getUserMobile().e());
      userObject.put("NickName", userInfo.getUserNickName().e());
      userObject.put("Sex", userInfo.getUserSex().e());
      userObject.put("UserToken", userInfo.getCookie().e());
      userJson = userObject.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return userJson;
  }
}
