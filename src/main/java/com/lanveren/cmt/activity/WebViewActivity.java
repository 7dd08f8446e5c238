/*
 * Hosts a web page in a BrowserWebView and connects it to the app. The page calls into JSListener,
 * which is exposed as VmtJsCallBridge. Answers go back through callJsHandler and dispatchJsEvent,
 * which run functions on the page's VmtJsBridge. A more button opens a popup with collect and
 * share actions. A login the page asks for goes through LoginActivity_ for a result, and
 * callbackId links that result back to the page's call. User data reaches only pages that
 * ApiClient.isServerPage accepts.
 */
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_webview)
public class WebViewActivity extends BaseFragmentActivity {

  /**
   * These request codes are mapped by onActivityResult back to collect, to share, or to the
   * pending login callback.
   */
  private static final int REQUEST_COLLECT = 1;
  private static final int REQUEST_SHARE = 2;
  private final static int REQUEST_LOGIN = 3;

  @Pref SettingsStore userInfo;

  /**
   * The article id that addFavoriteArticle receives when the user collects the page.
   */
  @Extra String id;
  @Extra String url;
  @Extra String title;

  @ViewById TextView titleText;
  @ViewById Button rightButton;
  @ViewById BrowserWebView webView;

  @Bean ApiClient api;

  View moreMenuView;
  PopupWindow moreMenu;
  Button collectButton;
  Button shareButton;

  /**
   * share() passes these to ShareHelper in the order title, content, image and link.
   */
  String shareUrl;
  String shareContent;
  String shareImageUrl;
  String shareTitle;
  /**
   * Holds the call id of the page's pending login request across the login activity so the result
   * can answer it. It starts empty.
   */
  String callbackId = "";

  BrowserWebView.BrowserListener listener = new WebViewCallbackListener(this);

  /**
   * The same listener is attached to the more button and to both popup buttons.
   */
  View.OnClickListener clickListener = new WebViewActionClickListener(this);

  Handler handler = new WebViewHandler(this);

  @AfterViews void init() {
    titleText.setText(title);
    webView.loadUrl(url);
    // Exposed to page scripts as VmtJsCallBridge. Only methods marked JavascriptInterface, here
    // call, can be reached from the page.
    webView.addJavascriptInterface(new JSListener(), "VmtJsCallBridge");
    webView.setBrowserListener(listener);
    rightButton.setVisibility(View.VISIBLE);
    rightButton.setCompoundDrawablesWithIntrinsicBounds(
        getResources().getDrawable(R.drawable.ic_more_btn), null, null, null);
    rightButton.setOnClickListener(clickListener);
    initMoreMenuView();
  }

  @Click void onBackClicked() {
    finish();
  }

  void initMoreMenuView() {
    // Inflated without a parent and built once in init, then reused by showMoreMenu.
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
    helper.shareToAll(this, shareTitle, shareContent, shareImageUrl, shareUrl);
  }

  void showMoreMenu () {
    // The popup is created on first use, and both branches end by showing it below the right
    // button.
    if (moreMenu == null) {
      moreMenu = new PopupWindow(moreMenuView,
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Making it focusable and outside-touchable, with a background set, lets a touch outside it
      // dismiss the popup.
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
    // Collect and share run only once their request comes back OK. A cancelled login answers the
    // page with null so that its callback still gets a reply.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_COLLECT:
          collect();
          break;
        case REQUEST_SHARE:
          share();
          break;
        case REQUEST_LOGIN:
          // Answers the saved call id with user JSON, or with null when the current page is not a
          // server page.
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
    // The call id is wrapped in quotes and params follows raw, so id abc with params null gives
    // "abc",null. This means params must already be valid JavaScript.
    webView.callJs("VmtJsBridge.callHandlerCallback",
        "\"" + callId + "\"," + params);
  }

  void dispatchJsEvent (String handlerName, String params) {
    webView.callJs("VmtJsBridge.dispatchEvent", "\"" + handlerName + "\"," + params);
  }

  public class JSListener {
    final WebViewActivity activity = WebViewActivity.this;

    @android.webkit.JavascriptInterface
    public void call(final String handlerName, final String params, final String callId) {
      // JavaScript interface calls arrive on a background thread, so all handling is moved to the
      // UI thread.
      WebViewActivity.this.runOnUiThread(new Runnable() {
        @Override public void run() {
          if (handlerName.equals("handleLogin")) {
            Intent i = new Intent(context, LoginActivity_.class);
            // The id is saved before login starts so that onActivityResult can answer this call.
            callbackId = callId;
            startActivityForResult(i, REQUEST_LOGIN);
          } else if (handlerName.equals("handleVerifyLogin")) {
            // When the user is logged out, this call gets null and the page also receives an
            // onUserLogout event.
            if (userInfo.isLoggedIn().get()) {
              callJsHandler(callId, buildUserJson());
            } else {
              callJsHandler(callId, "null");
              dispatchJsEvent("onUserLogout", "null");
            }
          } else if (handlerName.equals("handleOpenArticle")) {
            try {
              // params must be a JSON object with Title, RefUrl and Id. If it is malformed or a
              // key is missing, the error is printed and no page opens.
              JSONObject json = new JSONObject(params);
              Intent i = new Intent(context, WebViewActivity_.class);
              i.putExtra("title", json.getString("Title"));
              i.putExtra("url", json.getString("RefUrl"));
              i.putExtra("id", json.getString("Id"));
              startActivity(i);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            // Any other handler name goes to JsCallRunnable, which is run directly because this
            // code is already on the UI thread.
            new JsCallRunnable(JSListener.this, handlerName, params, callId).run();
          }
        }
      });
    }
  }

  String buildUserJson() {
    String userJson = "null";
    // Pages that fail isServerPage get the string null instead of user data.
    if (!ApiClient.isServerPage(webView.getUrl())) return userJson;
    try {
      JSONObject userObject = new JSONObject();
      userObject.put("AvatarUrl", userInfo.getUserAvatarUrl().get());
      userObject.put("BirthDt", userInfo.getUserBirthday().get());
      userObject.put("Cellphone", userInfo.getUserMobile().get());
      userObject.put("NickName", userInfo.getUserNickName().get());
      userObject.put("Sex", userInfo.getUserSex().get());
      // The stored cookie is sent to the page as UserToken.
      userObject.put("UserToken", userInfo.getCookie().get());
      userJson = userObject.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return userJson;
  }
}
