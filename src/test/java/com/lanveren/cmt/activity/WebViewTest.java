/*
 * Tests WebViewActivity by calling its JavaScript interface object the way page script would,
 * through bridge, and reading back the javascript: URL the activity loads as its answer. bridge
 * always passes callback id "7", so answers look like callHandlerCallback("7", ...). The tests
 * cover opening an article from a page, favouriting after a login, sharing, showing and hiding
 * menu items, and handing the logged-in user only to pages on the stub server's base URL.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Page;
import com.lanveren.cmt.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A web page and the articles it opens through the JS bridge: favourite (after logging in) and share. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * Rebuilt before every test; its baseUrl is what counts as the app's own pages.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
    }

    @Test
    public void articleFromPageFavouritedAfterLoginAndShared() throws Exception {
        // The first page is loaded from the stub server's base URL.
        Activity page = open(WebViewActivity_.newBuilder(RuntimeEnvironment.getApplication())
                .withUrl(server.baseUrl() + "article/A101").getIntent());
        // handleOpenArticle opens a new web screen that takes its title from Title and loads
        // RefUrl.
        bridge(page, "handleOpenArticle", "{\"Id\":\"A103\",\"Title\":\"轮胎多久换一次？看这三个信号\",\"RefUrl\":\""
                + server.baseUrl() + "article/A103\"}");
        final WebViewActivity_ article = (WebViewActivity_) Screens.next();
        assertEquals("轮胎多久换一次？看这三个信号", ((TextView) article.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(server.baseUrl() + "article/A103", shadowOf(web(article)).getLastLoadedUrl());

        // logged out, favouriting asks for the login first
        article.findViewById(R.id.btnRight).performClick();
        // The favourite button is used after the right button has opened the menu.
        article.collectButton.performClick();
        // While logged out, favouriting starts the login screen for a result instead of saving
        // anything.
        Intent login = shadowOf(article).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        // The user is logged in on the stub first, so that when RESULT_OK arrives the favourite is
        // saved for that user.
        Screens.logIn(server, "13800000901");
        shadowOf(article).receiveResult(login, Activity.RESULT_OK, new Intent());
        Screens.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A one-element array carries the reply out of the handler's lambda; the callback returns
        // true once the reply is stored.
        final Object[] favourites = new Object[1];
        ApiClient_.getInstance(article).getFavoriteArticleList(new Handler(Looper.getMainLooper(), m -> (favourites[0] = m.obj) != null), 1, 10);
        Screens.await(() -> favourites[0]);
        // The first favourite article in the first page of ten is A103, the one just saved.
        assertEquals("A103", ((Page) ((ApiResponse) favourites[0]).getContent()).getArticles().get(0).getId());

        // the page gives what to share; the share reports back to the page
        bridge(article, "SetMenuShareParam", "{\"title\":\"轮胎\",\"digest\":\"三个信号\",\"link\":\"" + server.baseUrl() + "article/A103\"}");
        // Sharing goes through the same right-button menu as favouriting.
        article.findViewById(R.id.btnRight).performClick();
        article.shareButton.performClick();
        // After the share the page is sent a VmtMenuShared event whose result is ok.
        assertEquals("javascript:VmtJsBridge.dispatchEvent(\"VmtMenuShared\",{\"data\":{\"result\":\"ok\"}})",
                shadowOf(web(article)).getLastLoadedUrl());
    }

    @Test
    public void bridgeAnswersThePage() throws Exception {
        WebViewActivity_ page = (WebViewActivity_) open(WebViewActivity_.newBuilder(RuntimeEnvironment.getApplication())
                .withUrl(server.baseUrl() + "article/A102").getIntent());
        // With no user logged in, GetLoginUser answers null.
        bridge(page, "GetLoginUser", "{}");
        assertEquals("javascript:VmtJsBridge.callHandlerCallback(\"7\",null)", shadowOf(web(page)).getLastLoadedUrl());
        // With no city chosen, GetCity answers with empty code and name.
        bridge(page, "GetCity", "{}");
        assertEquals("javascript:VmtJsBridge.callHandlerCallback(\"7\",{\"cityCode\":\"\",\"cityName\":\"\"})",
                shadowOf(web(page)).getLastLoadedUrl());
        // Login opens the login screen; a cancelled result still answers the page, with null.
        bridge(page, "Login", "{}");
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:VmtJsBridge.callHandlerCallback(\"7\",null)", shadowOf(web(page)).getLastLoadedUrl());

        // Hiding share leaves favourite visible and sets share to GONE.
        bridge(page, "HideMenuItems", "{\"menuList\":[\"menuItem:share\"]}");
        assertTrue(page.collectButton.getVisibility() == View.VISIBLE && page.shareButton.getVisibility() == View.GONE);
        bridge(page, "HideMenuItems", "{\"menuList\":[\"menuItem:favorite\"]}");
        // Hiding favourite and showing share again swaps the two buttons.
        bridge(page, "ShowMenuItems", "{\"menuList\":[\"menuItem:share\"]}");
        assertTrue(page.collectButton.getVisibility() == View.GONE && page.shareButton.getVisibility() == View.VISIBLE);
        // HideMenu makes the right button INVISIBLE rather than GONE.
        bridge(page, "HideMenu", "{}");
        assertEquals(View.INVISIBLE, page.rightButton.getVisibility());
    }

    @Test
    public void onlyTheServersPagesAreHandedTheUser() throws Exception {
        // Logged in before either page opens, so the only difference between the two checks is the
        // page's host.
        Screens.logIn(server, "13800000902");
        Activity own = open(WebViewActivity_.newBuilder(RuntimeEnvironment.getApplication())
                .withUrl(server.baseUrl() + "article/A102").getIntent());
        bridge(own, "handleVerifyLogin", "{}");
        String answer = shadowOf(web(own)).getLastLoadedUrl();
        // The answer for a page on the base URL carries the user's phone number and a UserToken
        // field.
        assertTrue(answer, answer.contains("\"Cellphone\":\"13800000902\"") && answer.contains("\"UserToken\""));
        // The same article path on a host other than the stub server's base URL gets null instead
        // of the user.
        Activity other = open(WebViewActivity_.newBuilder(RuntimeEnvironment.getApplication())
                .withUrl("http://pages.example/article/A102").getIntent());
        bridge(other, "handleVerifyLogin", "{}");
        assertEquals("javascript:VmtJsBridge.callHandlerCallback(\"7\",null)", shadowOf(web(other)).getLastLoadedUrl());
    }

    static Activity open(Intent intent) throws Exception {
        // The screen is set up, then passed through Screens.show before the test uses it.
        return Screens.show(Robolectric.buildActivity(WebViewActivity_.class, intent).setup().get());
    }

    static WebView web(Activity page) {
        // Every bridge answer is read from this view's last loaded URL.
        return (WebView) page.findViewById(R.id.wvContent);
    }

    /** The page calls the app through the bridge script, as VmtJsBridge.callHandler does. */
    static void bridge(Activity page, String handler, String data) throws Exception {
        ((WebViewActivity.JSListener) shadowOf(web(page)).getJavascriptInterface("VmtJsCallBridge")).call(handler, data, "7");
        Screens.await(() -> true);
    }
}
