package com.lanveren.cmt.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.lanveren.cmt.api.SettingsStore;

/**
 * A WebView with JavaScript on that runs the stored bridge script (SettingsStore jsStr) in every
 * page it finishes, and tells a BrowserListener about page start and finish, reload and the
 * page closing its window.
 */
public class BrowserWebView extends WebView {

	public interface BrowserListener {
		void onPageStarted(String url);

		void onPageFinished(String url);

		void onReload();

		void onClose();
	}

	BrowserListener browserListener;

	@SuppressLint("SetJavaScriptEnabled")
	public BrowserWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new BrowserClient(this));
		setWebChromeClient(new BrowserChromeClient(this));
	}

	public void setBrowserListener(BrowserListener listener) {
		this.browserListener = listener;
	}

	/**
	 * Calls function with args, the text of its argument list, in the page.
	 */
	public void callJs(String function, String args) {
		loadUrl("javascript:" + function + "(" + args + ")");
	}

	@Override
	public void reload() {
		super.reload();
		if (browserListener != null) browserListener.onReload();
	}

	void injectBridge() {
		String script = new SettingsStore(getContext()).getJsStr().get();
		if (script != null && script.length() > 0) {
			loadUrl("javascript:" + script);
		}
	}
}
