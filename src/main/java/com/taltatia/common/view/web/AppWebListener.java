/*
 * Base class of web-page callbacks whose methods do nothing. Subclasses override only the events
 * they need. onCreateWindow returns false unless overridden.
 */
package com.taltatia.common.view.web;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AppWebListener {

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void receiveTitle(String title) {
    }

    public void progress(int newProgress) {
    }

    public void onPreview(String url) {
    }

    public void saveHtml(String htmlText) {
    }

    public void goBack() {
    }

    /**
     * Show custom view
     */
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    /**
     * Hide custom view
     */
    public void onHideCustomView() {
    }
}
