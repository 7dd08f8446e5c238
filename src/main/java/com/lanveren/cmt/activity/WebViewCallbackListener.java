/*
 * Ties the browser's page loading to the activity's progress dialog, showing it when a page starts
 * and dismissing it when the page finishes; reload and close events are ignored.
 */
package com.lanveren.cmt.activity;

import com.lanveren.cmt.view.BrowserWebView;

class WebViewCallbackListener implements BrowserWebView.BrowserListener {

    final WebViewActivity activity;

    WebViewCallbackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(String url) {
        activity.showProgressDialog(true);
    }

    @Override
    public void onPageFinished(String url) {
        activity.dismissProgressDialog();
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onClose() {
    }
}
