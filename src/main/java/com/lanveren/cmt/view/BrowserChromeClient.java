/*
 * Forwards a web page's window-close request to the listener of the BrowserWebView that created
 * this client.
 */
package com.lanveren.cmt.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
	final BrowserWebView browser;

	BrowserChromeClient(BrowserWebView owner) {
		this.browser = owner;
	}

	/**
	 * window.close() in the page.
	 */
	@Override
	public void onCloseWindow(WebView window) {
		// The listener is read at call time, so one set later is still told; with no listener set,
		// the close request is ignored.
		if (browser.browserListener != null) browser.browserListener.onClose();
	}
}
