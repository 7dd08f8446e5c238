package com.lanveren.cmt.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserClient extends WebViewClient {
	final BrowserWebView browser;

	BrowserClient(BrowserWebView owner) {
		this.browser = owner;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (browser.browserListener != null) browser.browserListener.onPageStarted(url);
	}

	/**
	 * The bridge script goes in before the listener hears of the finished page.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		browser.injectBridge();
		if (browser.browserListener != null) browser.browserListener.onPageFinished(url);
	}
}
